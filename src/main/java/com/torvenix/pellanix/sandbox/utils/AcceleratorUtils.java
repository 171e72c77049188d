package com.torvenix.pellanix.sandbox.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The game accelerator of the sandbox runs while the app is in the background: this tells
 * whether the app has gone there.
 */
public class AcceleratorUtils {

    private static final AcceleratorUtils INSTANCE = new AcceleratorUtils();

    public static AcceleratorUtils getInstance() {
        return INSTANCE;
    }

    /** The package whose process runs a game: this app's, or the 64-bit companion's for a 64-bit game. */
    public String getPackageName(Context context, boolean is64Apk) {
        if (is64Apk) {
            return Mod64Utils.VIRTUAL_PACKAGE;
        }
        return context == null ? null : context.getPackageName();
    }

    /**
     * Stand-in: the sandbox engine's accelerator (not rebuilt here) sets the game's speed-up style
     * in that process; with no engine there is nothing to set.
     */
    public void checkGameStyle(boolean isAccelerator, String packageName, boolean is64Apk) {
    }

    /**
     * True when this app's process is no longer in the foreground, i.e. this app has been sent to
     * the background.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
