package app.download.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Asks the package manager whether an app is installed on the device, reads an APK's package
 * name, and hands an uninstall to the system. The names below are the callers' names for these.
 */
public class AppInstallChecker {

    /** True when packageName is installed on the device (not the sandbox). */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean checkerInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /** The package name inside the APK at apkPath, or null when it can't be read. */
    public static String resolvePackageName(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static String getApkPackageName(Context context, String apkPath) {
        return resolvePackageName(context, apkPath);
    }

    /** Asks the system to uninstall packageName. */
    public static void uninstallApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
