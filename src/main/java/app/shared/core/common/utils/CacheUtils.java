package app.shared.core.common.utils;

import android.content.SharedPreferences;

import app.common.util.PrefsCache;

/**
 * Numbers kept across starts, such as the time the user last chose "not today" in a reminder.
 */
public class CacheUtils {

    private static final String NAME = "cache_utils";

    public static final LongCache longCache = new LongCache();

    /** The number under key, or -1 when none was put. */
    public static long getLong(String key) {
        return prefs().getLong(key, -1L);
    }

    private static SharedPreferences prefs() {
        return PrefsCache.Companion.getSharedPreferences(NAME);
    }

    public static class LongCache {
        public void put(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }
    }
}
