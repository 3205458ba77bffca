// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.entity;

import org.json.JSONObject;

public class CampaignEx {
    private final String id;
    private final int fca;
    private final int fcb;
    private final String campaignUnitId;

    public CampaignEx(JSONObject ad, String unitId) {
        id = ad.optString("id");
        fca = ad.optInt("fca");
        fcb = ad.optInt("fcb");
        campaignUnitId = unitId;
    }

    public String getId() {
        return id;
    }

    public int getFca() {
        return fca;
    }

    public int getFcb() {
        return fcb;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }
}
