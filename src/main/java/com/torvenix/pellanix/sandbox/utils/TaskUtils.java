package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;

/**
 * Records how the last start of each game in the sandbox went (kept by package in the app's
 * preferences): "success" or "fail", whether it ran as 32- or 64-bit, its app id and name.
 */
public class TaskUtils {

    public static void recordStartStatus(Context context, String appId, String gameName, String packageName, String status, String abi) {
        if (context == null || packageName == null) {
            return;
        }
        context.getSharedPreferences("mod_start_status", Context.MODE_PRIVATE).edit()
                .putString(packageName, status + "," + abi + "," + appId + "," + gameName).apply();
    }
}
