package app.core.base.common.constant

import lib.common.base.constant.URLConstant

/**
 * The app's web pages under the name that the purchase page reads them by.
 */
object UrlConstants {
    enum class Url(private val page: URLConstant) {
        CUSTOMER_SERVICE(URLConstant.WEB_SERVICE);

        fun getUrl(): String = page.url
    }
}
