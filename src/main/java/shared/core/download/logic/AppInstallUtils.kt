package shared.core.download.logic

import android.content.Context
import app.download.install.AppInstallChecker

/** Whether a package is installed on the device (see AppInstallChecker). */
object AppInstallUtils {
    fun isInstalled(context: Context?, packageName: String?): Boolean =
        AppInstallChecker.isInstalled(context, packageName)
}
