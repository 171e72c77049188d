package app.base.download.utils;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.download.bean.AppListInfo;

import app.download.install.AppDownloadHelper;

/**
 * The file name and mod mark of a download record (see AppDownloadHelper).
 */
public class AppInfoHelper {

    public static String sanitizeFileName(String appName, long appId) {
        return AppDownloadHelper.sanitizeFileName(appName, appId);
    }

    public static void markModApp(AppListInfo appBean, AppInfo appInfo) {
        AppDownloadHelper.markModApp(appBean, appInfo);
    }
}
