package app.base.download.manager;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

/**
 * The download button's entry to the download service: starts, or pauses, info's download.
 */
public class DownloadDispatcher {

    private static final DownloadDispatcher instance = new DownloadDispatcher();

    public static DownloadDispatcher getInstance() {
        return instance;
    }

    public void startDownload(Context context, AppInfo info, boolean from) {
        BMDownloadService.getDownloadManager(context).startDownload(context, info, from);
    }
}
