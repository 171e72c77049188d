package app.core.download.info

import app.shared.download.manager.AppIdUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * The app infos of the download list as the link check (UpdateDownloadUrlService) last answered
 * them: each answered info's download link goes onto the download of the same app.
 */
class AppInfoManager private constructor() {

    private val appInfos = HashMap<Long, AppInfo>()

    @Synchronized
    fun updateAppInfos(infos: List<AppInfo>) {
        val downloads = BMDownloadService.getDownloadManager(BaseApplication.getContext()).appInfoList
        for (info in infos) {
            appInfos[info.appid] = info
            for (download in downloads) {
                if (download.appid == info.appid) download.downloadUrl = info.downloadUrl
            }
            AppIdUtils.get(info.appid)?.let {
                it.downloadUrl = info.downloadUrl
                AppIdUtils.save(it)
            }
        }
    }

    @Synchronized
    fun clearAppInfos() {
        appInfos.clear()
    }

    companion object {
        private val instance = AppInfoManager()

        @JvmStatic
        fun getInstance(): AppInfoManager = instance
    }
}
