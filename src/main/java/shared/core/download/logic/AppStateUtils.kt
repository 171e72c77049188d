package shared.core.download.logic

import android.content.Context
import app.download.install.AppInstallHelper
import com.torvenix.downframework.data.entity.AppInfo

/**
 * Brings a download record's install state up to date (see AppInstallHelper.updateAppStatus).
 */
object AppStateUtils {
    fun refreshState(context: Context?, info: AppInfo?, sandboxInstalled: Boolean) {
        AppInstallHelper.updateAppStatus(context, info, sandboxInstalled)
    }
}
