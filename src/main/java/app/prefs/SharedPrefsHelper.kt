package app.prefs

import android.content.Context

/**
 * The app's default key-value cache ([ApiRequests]) under the name the web bridge uses.
 */
object SharedPrefsHelper {
    @JvmStatic
    fun getInstance(context: Context): ApiRequests = ApiRequests.getInstance(context)
}
