package app.common.util

import android.content.Context
import com.tendcloud.tenddata.TCAgent
import java.util.HashMap

/**
 * @desc: 数据埋点工具类
 */
class EventReporter(private val context: Context) {

    /**
     * Extras build up across calls on one reporter. Each trackEvent also leaves its eventId→label
     * entry behind for every later event.
     */
    private val extras: MutableMap<String, Any> = HashMap()

    fun putExtra(key: String, obj: Any): EventReporter {
        extras[key] = obj
        return this
    }

    fun trackEvent(eventId: String, label: String) {
        extras[eventId] = label
        TCAgent.onEvent(context, eventId, label, extras)
    }

    fun sendEmptyEvent() {
        TCAgent.onEvent(context, "", "", extras)
    }

    companion object PageTracker {
        @JvmStatic
        fun sendEvent(context: Context?, eventId: String?, label: String?) {
            // If any argument is null, the event is silently dropped.
            if (context != null && eventId != null && label != null) {
                val extras = HashMap<String, Any>()
                extras[eventId] = label
                TCAgent.onEvent(context, eventId, label, extras)
            }
        }

        fun trackPageStart(context: Context?, pageId: String?) {
            if (context != null && pageId != null) {
                TCAgent.onPageStart(context, pageId)
            }
        }

        fun trackPageEnd(context: Context?, pageId: String?) {
            if (context != null && pageId != null) {
                TCAgent.onPageEnd(context, pageId)
            }
        }
    }
}
