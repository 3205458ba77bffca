/*
 * Runs bookkeeping for one campaign against the DAO from j.a. When dao.a finds nothing for the
 * campaign id, it inserts a new record built from the id, the campaign's fca and fcb values, the
 * fixed values 0 and 1, and the current time. Otherwise it calls dao.b with the id. It then passes
 * the campaign's unit id and the campaign to access$11900 on the outer c, and this happens even
 * when the DAO is null.
 */
package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.db.j;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.f;
import com.mbridge.msdk.foundation.tools.v;

final class OperateViewsTask implements Runnable {
    final CampaignEx campaign;
    final c outer;

    OperateViewsTask(c outer, CampaignEx campaignEx) {
        this.outer = outer;
        this.campaign = campaignEx;
    }

    @Override
    public final void run() {
        try {
            j dao = j.a(g.a(com.mbridge.msdk.foundation.controller.a_2.e().g()));
            if (dao != null) {
                if (!dao.a(this.campaign.getId())) {
                    f record = new f();
                    record.a(this.campaign.getId());
                    record.a(this.campaign.getFca());
                    record.b(this.campaign.getFcb());
                    record.d(0);
                    record.c(1);
                    record.a(System.currentTimeMillis());
                    dao.a(record);
                } else {
                    dao.b(this.campaign.getId());
                }
            }
            c.access$11900(this.outer, this.campaign.getCampaignUnitId(), this.campaign);
        } catch (Throwable th) {
            v.a("OperateViews", th.getMessage(), th);
        }
    }
}
