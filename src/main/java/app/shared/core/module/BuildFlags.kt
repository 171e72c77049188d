package app.shared.core.module

import android.content.pm.ApplicationInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * Build and session flags: isDebug is true in a debuggable build; needReloadUser asks the "mine"
 * page to load the user's data again on its next resume.
 */
object BuildFlags {

    val isDebug: Boolean
        get() = (BaseApplication.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmField
    var needReloadUser = false
}
