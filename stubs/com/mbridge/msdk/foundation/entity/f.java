// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.entity;

public class f {
    public String id;
    public int fca;
    public int fcb;
    public int impressions;
    public int clicks;
    public long time;

    public void a(String id) {
        this.id = id;
    }

    public void a(int fca) {
        this.fca = fca;
    }

    public void b(int fcb) {
        this.fcb = fcb;
    }

    public void c(int impressions) {
        this.impressions = impressions;
    }

    public void d(int clicks) {
        this.clicks = clicks;
    }

    public void a(long time) {
        this.time = time;
    }
}
