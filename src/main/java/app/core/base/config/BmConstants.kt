package app.core.base.config

import app.config3.EnvManager
import app.prefs.UserManager

/**
 * Constants of the app's screens: extras keys, the third-party login types, the user source
 * type that sees the card exchange, and the addresses of the app's own web pages (on the H5
 * domain of the settings).
 */
object BmConstants {
    const val QQ_KEY = "qq"
    const val DEFAULT_OUT_ID = 0L
    const val TYPE_QQ = "qq"
    const val TYPE_SINA = "sina"
    const val TYPE_WECHAT = "wechat"

    /** The user source type that is shown the card exchange when bmbCard is [BMB_CARD_ENABLED]. */
    const val TARGET_SOURCE_TYPE = 1
    const val BMB_CARD_ENABLED = "1"

    private fun page(path: String): String = EnvManager.getValue("BAMEN_H5_DOMAIN") + path

    @JvmStatic val GIFT_APPLY_URL: String get() = page("gift/apply")
    @JvmStatic val GUIDE_REBATES_URL: String get() = page("help/rebate-guide")
    @JvmStatic val CARD_VOUCHER_EXPLAIN_URL: String get() = page("help/card-voucher")
    @JvmStatic val ZK_DISCOUNTGAME: String get() = page("discount-game")
    @JvmStatic val CLOUD_PHONE_APPOINTMENT: String get() = page("cloud-phone/appointment")
    @JvmStatic val BM_DOU_MALL: String get() = page("mall")

    /** The signed-in user's access token ("" when signed out). */
    @JvmStatic
    val ACCESSTOKEN: String
        get() = UserManager.getInstance().accessToken ?: ""

    /** The token of the last sign-in. */
    @JvmStatic
    var token: String? = null
}
