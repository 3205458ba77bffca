// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class a_2 {
    private static final a_2 instance = new a_2();
    private Context context;

    public static a_2 e() {
        return instance;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context g() {
        return context;
    }
}
