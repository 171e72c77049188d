package com.torvenix.pellanix.forum.utils;

import android.util.Log;

/**
 * Log lines for the forum and the screens beside it. With one part, the part is the message;
 * with more, the first is the tag and the rest, arrays spread out, make the message.
 */
public final class BmLogUtils {
    private static final String DEFAULT_TAG = "BmLogUtils";

    private BmLogUtils() {
    }

    public static void log(Object... parts) {
        print(Log.DEBUG, parts);
    }

    public static void d(Object... parts) {
        print(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        print(Log.DEBUG, parts);
    }

    public static void info(Object... parts) {
        print(Log.INFO, parts);
    }

    public static void a(Object... parts) {
        print(Log.ASSERT, parts);
    }

    public static void c(Object... parts) {
        print(Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        print(Log.ERROR, parts);
    }

    private static void print(int priority, Object... parts) {
        if (parts == null || parts.length == 0) {
            Log.println(priority, DEFAULT_TAG, "null");
            return;
        }
        String tag = parts.length > 1 ? String.valueOf(parts[0]) : DEFAULT_TAG;
        StringBuilder message = new StringBuilder();
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
            append(message, parts[i]);
        }
        Log.println(priority, tag, message.toString());
    }

    private static void append(StringBuilder message, Object part) {
        if (part instanceof Object[]) {
            for (Object item : (Object[]) part) {
                append(message, item);
            }
            return;
        }
        if (message.length() > 0) {
            message.append(' ');
        }
        message.append(part);
    }
}
