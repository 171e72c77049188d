package shared.core.download.logic

import app.download.install.AppDownloadHelper
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

/**
 * Builds a game's download record from its package (see AppDownloadHelper.createFromPackageEntity).
 */
object AppInfoBiz {
    fun buildAppInfo(appPackage: AppPackageEntity, appName: String?, iconUrl: String?, modFlag: Int): AppInfo =
        AppDownloadHelper.createFromPackageEntity(appPackage, appName, iconUrl, modFlag)
}
