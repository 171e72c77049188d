package app.core.common.lib.util

import android.content.Context
import android.os.Bundle
import app.core.common.jump.JumpRouter

/**
 * Opens a page of the app from a link: a web page, or an app's details from its jump rule.
 */
object PageJumpUtils {

    @JvmStatic
    fun openUrl(context: Context?, url: String?, jumpType: Int, title: String?) = JumpRouter.jump(context, url, jumpType, title)

    /** The details of the app with appId, through its jump rule. */
    @JvmStatic
    fun openGameDetail(context: Context?, jumpRule: String?, appId: String?) {
        val bundle = Bundle()
        bundle.putString("appId", appId)
        JumpRouter.jump(context, jumpRule, bundle)
    }
}
