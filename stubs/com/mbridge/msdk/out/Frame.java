// Mintegral SDK stand-in.
package com.mbridge.msdk.out;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Frame {
    private final List<CampaignEx> campaigns = new ArrayList<>();

    public Frame(JSONArray ads, String unitId) {
        for (int i = 0; ads != null && i < ads.length(); i++) {
            campaigns.add(new CampaignEx(ads.optJSONObject(i), unitId));
        }
    }

    public List<CampaignEx> getCampaigns() {
        return campaigns;
    }
}
