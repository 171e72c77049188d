// Stand-in for KLog (com.socks.library, not served): one log call per level, written through android.util.Log.
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    /** Logcat cuts longer entries, so a longer message goes out in pieces of this size. */
    private static final int MAX_LENGTH = 4000;

    private KLog() {
    }

    public static void v(String tag, Object msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, Object msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, Object msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int priority, String tag, Object msg) {
        String name = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            Log.println(priority, name, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
