// Mintegral SDK stand-in.
package com.mbridge.msdk.foundation.same.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b {
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    public static ExecutorService a() {
        return background;
    }

    public static Handler d() {
        return new Handler(Looper.getMainLooper());
    }
}
