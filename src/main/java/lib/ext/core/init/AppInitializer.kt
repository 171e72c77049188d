package lib.ext.core.init

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Starts the libraries the whole app needs at once: threetenabp's time-zone data (org.threeten.bp
 * dates). The screens' @Route paths open through RouteNavigator's table, not through ARouter, whose
 * generated route tables this build doesn't have.
 */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) {
        AndroidThreeTen.init(application)
    }
}
