package lib.ext.core.init

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts the libraries the whole app needs at once: the router (ARouter), which the screens'
 * @Route annotations register with.
 */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        try {
            ARouter.init(application)
        } catch (e: Exception) {
            // Without generated route tables ARouter has nothing to load; RouteNavigator opens
            // the screens from its own table.
        }
    }
}
