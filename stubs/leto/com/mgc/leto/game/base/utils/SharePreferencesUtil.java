// Stand-in for the mini-game SDK (not served): the SDK's preferences.
package com.mgc.leto.game.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("leto_sdk", Context.MODE_PRIVATE);
    }

    public static boolean loadBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
