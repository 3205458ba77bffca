// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.db;

import android.database.DatabaseUtils;

import com.mbridge.msdk.foundation.entity.f;

public class j {
    private final g helper;

    private j(g helper) {
        this.helper = helper;
    }

    public static j a(g helper) {
        return helper == null ? null : new j(helper);
    }

    public boolean a(String id) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "frequency", "id = ?", new String[]{id}) > 0;
    }

    public void b(String id) {
        helper.getWritableDatabase().execSQL("UPDATE frequency SET impressions = impressions + 1, time = ? WHERE id = ?",
                new Object[]{System.currentTimeMillis(), id});
    }

    public void a(f record) {
        helper.getWritableDatabase().execSQL("INSERT INTO frequency VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{record.id, record.fca, record.fcb, record.impressions, record.clicks, record.time});
    }
}
