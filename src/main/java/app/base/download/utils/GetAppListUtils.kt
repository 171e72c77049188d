package app.base.download.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import app.download.install.AppInstallHelper
import com.torvenix.downframework.data.entity.AppInfo

/**
 * The apps the user has installed on the device (system apps left out), by package name, with
 * their versions: what the update check compares the server's packages against.
 */
object GetAppListUtils {

    @JvmField
    val packageMd5: MutableMap<String, AppInfo> = AppInstallHelper.packageMd5

    /** Reads the installed apps again. */
    fun refresh(context: Context) {
        val packages = context.packageManager.getInstalledPackages(0)
            .filter { (it.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map { it.packageName }
        AppInstallHelper.syncInstalledApps(packages, context)
    }
}
