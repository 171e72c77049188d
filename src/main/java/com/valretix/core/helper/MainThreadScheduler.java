package com.valretix.core.helper;

import android.os.Handler;
import android.os.Looper;

/** Runs the ad callbacks on the main thread. */
public class MainThreadScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Runs the task later on the main thread. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /** Runs the task now when on the main thread, else later on it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
