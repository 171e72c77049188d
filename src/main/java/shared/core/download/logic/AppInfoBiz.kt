package shared.core.download.logic

import android.content.Context
import android.view.View
import app.base.common.data.callback.IDownloadCallBack
import app.download.install.AppDownloadHelper
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

/**
 * Builds a game's download record from its package (see AppDownloadHelper.createFromPackageEntity).
 */
object AppInfoBiz {
    fun buildAppInfo(appPackage: AppPackageEntity, appName: String?, iconUrl: String?, modFlag: Int): AppInfo =
        AppDownloadHelper.createFromPackageEntity(appPackage, appName, iconUrl, modFlag)

    /** Remembers the app's page (appUrl) and starts its download; the button follows it when it can. */
    fun startDownload(context: Context, appInfo: AppInfo, button: View?, appUrl: String?) {
        AppDownloadHelper.openDownload(context, appInfo, button as? IDownloadCallBack, appUrl)
    }
}
