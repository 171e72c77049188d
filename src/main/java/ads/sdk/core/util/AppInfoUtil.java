/*
 * Reads this app's own PackageInfo and label. When the package info can't be read, the version
 * code falls back to 0 and the version name to null.
 */
package ads.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's name and version. */
public class AppInfoUtil {
    private static PackageInfo info(Context context) {
        try {
            // Flags 0 are enough because only the version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null ? null : info.versionName;
    }

    public static String getAppName(Context context) {
        // The label comes from the package manager as a CharSequence and is turned into plain
        // text.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
