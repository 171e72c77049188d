package app.config.web

import android.content.Context
import app.config3.EnvManager

/**
 * Which web view the app uses: the X5 (TBS) core only when the settings turn it on (X5_ENABLED
 * true); otherwise the system web view.
 */
class WebViewSettings private constructor() {

    /** Whether the X5 core stays off (the url, when given, makes no difference here). */
    fun isX5Disabled(context: Context?, url: String?): Boolean = EnvManager.getValue("X5_ENABLED") != "true"

    companion object {
        private val instance = WebViewSettings()

        @JvmStatic
        fun getInstance(): WebViewSettings = instance
    }
}
