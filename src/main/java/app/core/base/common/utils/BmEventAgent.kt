package app.core.base.common.utils

import android.content.Context
import app.common.util.EventReporter

/**
 * Reports a user action as an analytics event ([EventReporter]).
 */
object BmEventAgent {
    @JvmStatic
    fun trackEvent(context: Context?, eventId: String?, label: String?) = EventReporter.sendEvent(context, eventId, label)
}
