/*
 * Turns a JSON campaign response into calls on the subclass: a parsed CampaignUnit together with
 * the list in response.c.d, a list of Frame objects, or a status code with a message. The branch
 * taken depends on requestType. In branch 0, a status of 1 sends parsing to a task given to
 * com.mbridge.msdk.foundation.same.f.b.a(), and the result is delivered through
 * com.mbridge.msdk.foundation.same.f.b.d().post. Branch 1 parses inline and treats a unit with no
 * frames as a failure. Both error responses and statuses other than 1 end in b(code, message).
 */
package com.mbridge.msdk.reward.c;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.f_2;
import com.mbridge.msdk.foundation.same.net.k;
import com.mbridge.msdk.foundation.tools.v;
import com.mbridge.msdk.out.Frame;

import java.util.List;

import org.json.JSONObject;

public abstract class c extends f_2<JSONObject> {
    private static final String TAG = "c";
    private int requestType;
    private String unitId;

    public abstract void a(List<com.mbridge.msdk.foundation.same.net.c.b> headers, CampaignUnit campaignUnit);

    public abstract void b(int code, String message);

    public abstract void a(List<Frame> frames);

    /**
     * Stores the unit id that both CampaignUnit parsers receive. It must be set before a response
     * arrives, otherwise the parsers are given null.
     */
    public final void a(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void a(k<JSONObject> response) {
        super.a(response);
        // A null response, or one whose response.c is null, triggers no callback at all.
        if (response != null && response.c != null) {
            int type = this.requestType;
            if (type == 0) {
                final JSONObject json = response.a;
                final List<com.mbridge.msdk.foundation.same.net.c.b> headers = response.c.d;
                // optInt returns 0 when status is missing, so such a body ends in b(0, msg).
                int status = json.optInt("status");
                if (1 == status) {
                    a(System.currentTimeMillis());
                    final String version = json.optString("version");
                    // Parse the campaign unit off the main thread, then deliver it on the main thread
                    Runnable parseTask = new Runnable() {
                        @Override
                        public final void run() {
                            // Only a version of exactly "v5" selects the V5 parser; any other or
                            // missing version uses the older parser. The unit is forwarded even
                            // when it is null.
                            final CampaignUnit unit = "v5".equals(version) ? CampaignUnit.parseV5CampaignUnit(json.optJSONObject("data"), c.this.unitId) : CampaignUnit.parseCampaignUnit(json.optJSONObject("data"), c.this.unitId);
                            com.mbridge.msdk.foundation.same.f.b.d().post(new Runnable() {
                                @Override
                                public final void run() {
                                    c.this.a(headers, unit);
                                }
                            });
                        }
                    };
                    com.mbridge.msdk.foundation.same.f.b.a().execute(parseTask);
                    return;
                }
                b(status, json.optString("msg"));
            } else if (type == 1) {
                JSONObject json = response.a;
                List<com.mbridge.msdk.foundation.same.net.c.b> headers = response.c.d;
                int status = json.optInt("status");
                if (1 != status) {
                    b(status, json.optString("msg"));
                    return;
                }
                a(System.currentTimeMillis());
                CampaignUnit unit = "v5".equals(json.optString("version")) ? CampaignUnit.parseV5CampaignUnit(json.optJSONObject("data"), this.unitId) : CampaignUnit.parseCampaignUnit(json.optJSONObject("data"), this.unitId);
                // A missing unit or an empty frame list counts as a failure. The message prefers
                // the unit's own msg and falls back to the JSON msg. For example, a unit with an
                // empty msg and a body msg of "no fill" gives b(1, "no fill"), so status 1 is
                // still reported.
                if (unit == null || unit.getListFrames() == null || unit.getListFrames().size() <= 0) {
                    String message = null;
                    if (unit != null) {
                        message = unit.getMsg();
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = json.optString("msg");
                    }
                    b(status, message);
                    return;
                }
                List<Frame> listFrames = unit.getListFrames();
                a(listFrames);
                // The frames go to the subclass first, and then their count goes to the inherited
                // a(int).
                a(listFrames.size());
            }
        }
    }

    @Override
    public final void a(com.mbridge.msdk.foundation.same.net.a.a_2 error) {
        // Logs the error code under TAG, then reports the same code with a message built from the
        // error object.
        v.d(TAG, "errorCode = " + error.a);
        b(error.a, com.mbridge.msdk.foundation.same.net.f.a_2.a(error));
    }
}
