package app.prefs

import android.content.Context

/**
 * The app's default file cache ([ApiRequests]) under the name some callers use.
 */
class Prefs private constructor() {

    companion object {
        /** The name of the default cache. */
        const val SHARED_PREFS_NAME = "ApiRequests"

        /** The cache of the given name. */
        @JvmStatic
        fun getInstance(name: String?, context: Context): ApiRequests =
            if (name == SHARED_PREFS_NAME) ApiRequests.getInstance(context) else ApiRequests.getInstance(name, context)

        @JvmStatic
        fun prefs(context: Context): ApiRequests = ApiRequests.getInstance(context)

        @JvmStatic
        fun getInstance(context: Context): ApiRequests = ApiRequests.getInstance(context)
    }
}
