/*
 * Robolectric tests of the ad SDK that collect callback output in one list and compare it with
 * expected strings. The first feeds a listener a success JSON, a failure JSON and an error, then
 * checks that both failures are recorded before the main looper runs and the success, carrying
 * campaign id and unit, only after it, on the main thread. The second shows one campaign twice and
 * checks that the frequency table keeps a single row whose impressions rise from 1 to 2.
 */
package com.mbridge.msdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.a_2;
import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.f.b;
import com.mbridge.msdk.foundation.same.net.k;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.reward.c.c;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * The order of entries shows the order in which callbacks were delivered.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void rewardResponsesReachTheirCallbacks() throws Exception {
        c listener = new c() {
            @Override
            public void a(List<com.mbridge.msdk.foundation.same.net.c.b> headers, CampaignUnit unit) {
                CampaignEx campaign = unit.getListFrames().get(0).getCampaigns().get(0);
                results.add(campaign.getId() + " " + campaign.getCampaignUnitId() + " " + (Looper.myLooper() == getMainLooper()));
            }

            @Override
            public void b(int code, String message) {
                results.add(code + " " + message);
            }

            @Override
            public void a(List<Frame> frames) {
            }
        };
        // unit-1 is not in either JSON, yet the success entry expects it as the campaign's unit.
        listener.a("unit-1");
        // Going by the expected results, the status 1 response reaches the success callback and
        // the status -1 one reaches the failure callback with its msg.
        for (String json : new String[]{"{status:1,data:{frames:[{ads:[{id:a}]}]}}", "{status:-1,msg:'no fill'}"}) {
            listener.a(new k<>(new JSONObject(json), new com.mbridge.msdk.foundation.same.net.c.c(List.of())));
        }
        listener.a(new com.mbridge.msdk.foundation.same.net.a.a_2(10, "timeout"));
        b.a().submit(() -> { }).get();
        // Both failures are in, while the success is still waiting on the main looper.
        assertEquals(List.of("-1 no fill", "10 timeout"), results);
        shadowOf(getMainLooper()).idle();
        // Idling the main looper delivers the success last, on the main thread.
        assertEquals(List.of("-1 no fill", "10 timeout", "a unit-1 true"), results);
    }

    @Test
    public void shownCampaignIsInsertedThenCountedUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        a_2.e().a(context);
        CampaignEx campaign = new CampaignEx(new JSONObject("{id:camp,fca:3,fcb:60}"), "unit-1");
        com.mbridge.msdk.video.bt.a.c controller = new com.mbridge.msdk.video.bt.a.c();
        for (int impressions = 1; impressions <= 2; impressions++) {
            controller.a(campaign);
            b.a().submit(() -> { }).get();
            // Folds count, id, fca, fcb and impressions into one string, for example "1 camp 3 60
            // 1" after the first pass.
            results.add(DatabaseUtils.stringForQuery(g.a(context).getReadableDatabase(),
                    "SELECT count(*) || ' ' || id || ' ' || fca || ' ' || fcb || ' ' || impressions FROM frequency", null));
            // Removing the entry means the second pass must record the campaign again for this
            // check to see it.
            results.add(controller.recorded.remove("unit-1"));
        }
        // The count stays 1 while impressions go from 1 to 2, so the second show updates the row
        // instead of adding one.
        assertEquals(List.of("1 camp 3 60 1", campaign, "1 camp 3 60 2", campaign), results);
    }
}
