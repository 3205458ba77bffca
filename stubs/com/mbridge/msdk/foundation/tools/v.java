// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class v {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void a(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
