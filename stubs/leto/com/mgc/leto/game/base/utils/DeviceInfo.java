// Stand-in for the mini-game SDK (not served): device facts.
package com.mgc.leto.game.base.utils;

import android.content.Context;

public class DeviceInfo {
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent", "Android");
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
