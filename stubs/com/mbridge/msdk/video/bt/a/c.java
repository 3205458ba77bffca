// Mintegral SDK stand-in.
package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.f.b;
import com.mbridge.msdk.foundation.tools.v;

import java.util.HashMap;
import java.util.Map;

public class c {
    public final Map<String, CampaignEx> recorded = new HashMap<>();

    public void a(CampaignEx campaign) {
        b.a().execute(new OperateViewsTask(this, campaign));
    }

    static void access$11900(c controller, String unitId, CampaignEx campaign) {
        v.d("c", "views recorded for " + campaign.getId() + " in " + unitId);
        controller.recorded.put(unitId, campaign);
    }
}
