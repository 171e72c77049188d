package sdk.ad.core.util;

import android.content.Context;

import ad.sdk.core.util.PackageUtils;

/** Whether an ad's app is on the device. */
public class AppUtils {
    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtils.isInstalled(context, packageName);
    }
}
