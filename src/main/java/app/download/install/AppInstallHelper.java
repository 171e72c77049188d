package app.download.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps a download record's install state (appstatus) in step with the device and the sandbox,
 * and the list of installed packages that the update check compares against.
 */
public class AppInstallHelper {

    /** Installed apps by package name: their version code and version, for the update check. */
    public static final Map<String, AppInfo> packageMd5 = new ConcurrentHashMap<>();
    /** Packages handed to the system installer and not yet seen installed. */
    public static final Set<String> pendingInstalls = ConcurrentHashMap.newKeySet();

    /**
     * appstatus becomes 2 (installed) when the app is on the device or in the sandbox, unless an
     * update (3) is pending; an app recorded as installed that is on neither goes back to 0.
     */
    public static void updateAppStatus(Context context, AppInfo info, boolean sandboxInstalled) {
        if (info == null) {
            return;
        }
        boolean installed = sandboxInstalled || AppInstallChecker.isInstalled(context, info.getApppackagename());
        if (installed) {
            pendingInstalls.remove(info.getApppackagename());
            if (info.getAppstatus() != 3) {
                info.setAppstatus(2);
            }
        } else if (info.getAppstatus() == 2) {
            info.setAppstatus(0);
        }
    }

    public static void install(Context context, AppInfo info, boolean sandboxInstalled) {
        updateAppStatus(context, info, sandboxInstalled);
    }

    public static void initAppStatus(Context context, AppInfo info, boolean sandboxInstalled) {
        updateAppStatus(context, info, sandboxInstalled);
    }

    public static void startInstall(Context context, AppInfo info, boolean sandboxInstalled) {
        updateAppStatus(context, info, sandboxInstalled);
    }

    public static void checkAndInstall(Context context, AppInfo info, boolean sandboxInstalled) {
        updateAppStatus(context, info, sandboxInstalled);
    }

    public static void onDownloadStarted(Context context, AppInfo info, boolean sandboxInstalled) {
        updateAppStatus(context, info, sandboxInstalled);
    }

    public static void updateInstallState(Context context, AppInfo info, boolean sandboxInstalled) {
        updateAppStatus(context, info, sandboxInstalled);
    }

    /** Records the version of each of packages that is installed on the device. */
    public static void syncInstalledApps(List<String> packages, Context context) {
        for (String packageName : packages) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                AppInfo info = new AppInfo();
                info.setApppackagename(packageName);
                info.setVersioncode(packageInfo.versionCode);
                info.setVersion(packageInfo.versionName);
                packageMd5.put(packageName, info);
            } catch (PackageManager.NameNotFoundException e) {
                packageMd5.remove(packageName);
            }
        }
    }

    /** The MD5 of the file at path in lower-case hex, or fallback when it can't be read. */
    public static String getFileMd5(Context context, String path, String fallback) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return fallback;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return fallback;
        }
    }
}
