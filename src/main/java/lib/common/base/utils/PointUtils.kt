package lib.common.base.utils

import android.content.Context
import app.common.util.EventReporter

/**
 * Reports a tap on a page, as the analytics event of the page with the action as its label.
 */
object PointUtils {
    @JvmStatic
    fun point(context: Context?, page: String?, action: String?) {
        EventReporter.trackEvent(context, page, action)
    }
}
