package app.datacollect.report

import android.content.Context
import app.common.util.EventReporter
import app.prefs.UserManager

/**
 * Reports the user's actions (ad clicks, searches, sign-ins, logins) as analytics events through
 * [EventReporter].
 */
class DataReporter private constructor() {

    /** A click on an advertised app: where it was (source) and which app. */
    fun reportAdClick(context: Context?, adId: String?, source: String?, appId: String?, appName: String?) {
        EventReporter.sendEvent(context, "ad_click", listOf(adId, source, appId, appName).joinToString("|") { it ?: "" })
    }

    /** A search; found is "YES" or "NO". */
    fun reportSearch(context: Context?, keyword: String?, found: String?) {
        EventReporter.sendEvent(context, "search", (keyword ?: "") + "|" + (found ?: ""))
    }

    fun reportSignIn(context: Context?, result: String?, handling: String?) {
        EventReporter.sendEvent(context, "sign_in", (result ?: "") + "|" + (handling ?: ""))
    }

    /** The signed-in user, once after a login or at the start. */
    fun reportUserInfo(context: Context?) {
        val user = UserManager.getInstance()
        if (user.isLogin()) {
            EventReporter.sendEvent(context, "user_info", user.userId.toString())
        }
    }

    fun report(context: Context?) = reportUserInfo(context)

    companion object {
        private val instance = DataReporter()

        @JvmStatic
        fun getInstance(): DataReporter = instance
    }
}
