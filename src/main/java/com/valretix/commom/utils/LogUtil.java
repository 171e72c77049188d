/*
 * Thin static wrappers over android.util.Log at five levels. Each one-argument form passes TAG to
 * its two-argument form, and log() writes at the debug level.
 */
package com.valretix.commom.utils;

import android.util.Log;

/** The ad module's log: Android's log under the given tag, or "ValretixAds" without one. */
public class LogUtil {
    public static final String TAG = "ValretixAds";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log never gets a null
        // message; the other four levels do the same.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A plain alias of d(tag, msg) that adds nothing of its own.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
