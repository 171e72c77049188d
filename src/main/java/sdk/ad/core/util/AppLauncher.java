package sdk.ad.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Opens an app installed on the device by its package name (its launcher activity).
 */
public final class AppLauncher {

    private static volatile AppLauncher instance;

    private Context context;

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        if (instance == null) {
            synchronized (AppLauncher.class) {
                if (instance == null) {
                    instance = new AppLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * The launcher that launch(packageName) starts apps from this context with.
     */
    public static AppLauncher getInstance(Context context) {
        AppLauncher launcher = getInstance();
        if (context != null) {
            launcher.context = context.getApplicationContext();
        }
        return launcher;
    }

    /**
     * Opens the game of appInfo from the given activity. Returns false when it isn't installed.
     */
    public boolean launch(Activity activity, AppInfo appInfo) {
        if (activity == null || appInfo == null) {
            return false;
        }
        return start(activity, appInfo.getApppackagename());
    }

    public boolean launch(String packageName) {
        return context != null && start(context, packageName);
    }

    private static boolean start(Context from, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = from.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return true;
    }
}
