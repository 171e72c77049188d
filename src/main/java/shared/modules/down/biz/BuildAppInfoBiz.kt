package shared.modules.down.biz

import android.content.Context
import android.view.View
import app.base.common.data.callback.IDownloadCallBack
import app.download.install.AppDownloadHelper
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

/**
 * Builds a game's download record and starts its download from a details page's download button
 * (the button itself follows the task through the page's download observer).
 */
object BuildAppInfoBiz {

    fun initAppInfo(packageEntity: AppPackageEntity?, appName: String?, iconUrl: String?, modFlag: Int): AppInfo =
        if (packageEntity == null) AppInfo()
        else AppDownloadHelper.createFromPackageEntity(packageEntity, appName, iconUrl, modFlag)

    fun initAppInfo(
        gameSize: Long, downloadUrl: String?, appName: String?, icon: String?, appId: Long,
        appPackage: String?, appVersionCode: String?, appMd5: String?, speedUp: String?,
        appVersion: String?, fileMd5: String?
    ): AppInfo = AppDownloadHelper.createAppInfoFull(
        gameSize, downloadUrl, appName, icon, appId, appPackage, appVersionCode, appMd5, speedUp,
        appVersion, fileMd5
    )

    /** Remembers the app's page and starts (or pauses, or installs) its download. */
    fun openDownload(context: Context, appInfo: AppInfo, button: View?, callBack: IDownloadCallBack?) {
        AppDownloadHelper.openDownload(context, appInfo, callBack, null)
    }

    fun startDownload(context: Context, appInfo: AppInfo, button: View?, callBack: IDownloadCallBack?) {
        AppDownloadHelper.startDownloadTask(context, appInfo, callBack)
    }
}
