package lib.common.base.constant

import app.config3.EnvManager

/**
 * The app's own web pages that the trade opens, on the H5 domain of the settings.
 */
enum class URLConstant(private val path: String) {
    WEB_SERVICE("customer-service");

    val url: String
        get() = EnvManager.getValue("BAMEN_H5_DOMAIN") + path
}
