/*
 * Forwards a restart of an app's download to the engine that BMDownloadService hands out for the
 * given context.
 */
package app.core.download.manager;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

/**
 * Restarts a download from the beginning through the download service.
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Holds no state of its own; each call asks the service for its engine again.
     */
    public void startTask(Context context, AppInfo info, boolean from) {
        BMDownloadService.getDownloadManager(context).startTask(context, info, from);
    }
}
