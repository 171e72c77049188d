package lib.ext.core.init

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Starts the libraries the whole app needs at once: the router (ARouter), which the screens'
 * @Route annotations register with, and threetenabp's time-zone data (org.threeten.bp dates).
 */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        AndroidThreeTen.init(application)
        try {
            ARouter.init(application)
        } catch (e: Exception) {
            // Without generated route tables ARouter has nothing to load; RouteNavigator opens
            // the screens from its own table.
        }
    }
}
