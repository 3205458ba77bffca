// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class g extends SQLiteOpenHelper {
    private static g instance;

    private g(Context context) {
        super(context, "mbridge.db", null, 1);
    }

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE frequency (id TEXT PRIMARY KEY, fca INTEGER, fcb INTEGER,"
                + " impressions INTEGER, clicks INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
