package app.download.install

import android.content.Context
import app.shared.download.manager.AppIdUtils
import app.shared.download.task.DownloadTaskManager
import com.torvenix.downframework.data.entity.AppInfo

/**
 * 重新下载: starts the stored task of an app over from the beginning, as not installed.
 */
object RedownloadHelper {

    fun redownload(context: Context?, appInfo: AppInfo?) {
        val info = AppIdUtils.find(appInfo) ?: return
        info.appstatus = 0
        DownloadTaskManager.getInstance().startTask(context, info, true)
    }
}
