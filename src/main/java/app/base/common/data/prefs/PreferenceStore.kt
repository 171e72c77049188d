package app.base.common.data.prefs

import android.content.Context
import app.prefs.ApiRequests
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * The app's default key-value cache ([ApiRequests]) under the name some callers use.
 */
object PreferenceStore {

    @JvmStatic
    val instance: ApiRequests
        get() = ApiRequests.getInstance(BaseApplication.getAppContext())

    @JvmStatic
    fun getInstance(context: Context): ApiRequests = ApiRequests.getInstance(context)
}
