/*
 * A single instance made at class load passes start requests to the download service's manager for
 * the given context. The install check is a static pass-through to AppInstallChecker and needs no
 * instance.
 */
package app.shared.download.task;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import app.download.install.AppInstallChecker;

/**
 * Restarts a download from the beginning through the download service.
 */
public class DownloadTaskManager {

    private static final DownloadTaskManager instance = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return instance;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName);
    }

    /**
     * The boolean goes to the service's startTask unchanged; its meaning lies in that manager.
     */
    public void startTask(Context context, AppInfo info, boolean from) {
        BMDownloadService.getDownloadManager(context).startTask(context, info, from);
    }
}
