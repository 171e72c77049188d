/*
 * A singleton front for installing a downloaded APK; each call passes its arguments unchanged to
 * ApkInstaller's shared instance.
 */
package lib.core.download.install;

import android.content.Context;

import app.base.download.manager.ApkInstaller;

/**
 * Hands a downloaded APK to the system installer (see ApkInstaller).
 */
public class ApkInstallManager {

    private static final ApkInstallManager instance = new ApkInstallManager();

    public static ApkInstallManager getInstance() {
        return instance;
    }

    /**
     * All five arguments go on as given; this class adds no checks of its own.
     */
    public void installApk(Context context, String path, String packageName, String downloadUrl, long appId) {
        ApkInstaller.getInstance().install(context, path, packageName, downloadUrl, appId);
    }
}
