// Stand-in for the mini-game SDK (not served): app facts; the channel id is the app id that the host gave Leto.init.
package com.mgc.leto.game.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ledong.lib.leto.Leto;

public class BaseAppUtil {
    public static String getChannelID(Context context) {
        return Leto.getAppId() != null ? Leto.getAppId() : "";
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
