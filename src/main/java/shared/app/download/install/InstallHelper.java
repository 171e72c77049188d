/*
 * A single shared instance whose install hands the APK path, package name, download link and app
 * id, unchanged, to ApkInstaller's shared instance, which does the work.
 */
package shared.app.download.install;

import android.content.Context;

import app.base.download.manager.ApkInstaller;

/**
 * Hands a downloaded APK to the system installer (see ApkInstaller).
 */
public class InstallHelper {

    private static final InstallHelper instance = new InstallHelper();

    public static InstallHelper getInstance() {
        return instance;
    }

    public void install(Context context, String path, String packageName, String downloadUrl, long appId) {
        ApkInstaller.getInstance().install(context, path, packageName, downloadUrl, appId);
    }
}
