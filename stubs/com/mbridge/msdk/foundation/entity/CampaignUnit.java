// Mintegral SDK stand-in: a frame per entry of `frames` in a response's data.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Frame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUnit {
    private final List<Frame> frames = new ArrayList<>();
    private String msg;

    public static CampaignUnit parseCampaignUnit(JSONObject data, String unitId) {
        if (data == null) {
            return null;
        }
        CampaignUnit unit = new CampaignUnit();
        unit.msg = data.optString("msg");
        JSONArray frames = data.optJSONArray("frames");
        for (int i = 0; frames != null && i < frames.length(); i++) {
            unit.frames.add(new Frame(frames.optJSONObject(i).optJSONArray("ads"), unitId));
        }
        return unit;
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject data, String unitId) {
        return parseCampaignUnit(data, unitId);
    }

    public List<Frame> getListFrames() {
        return frames;
    }

    public String getMsg() {
        return msg;
    }
}
