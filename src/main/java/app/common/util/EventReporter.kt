/*
 * Sends analytics events and page start/end marks to TCAgent, either through an instance that
 * keeps one extras map for its whole life or through the stateless companion. On an instance,
 * putExtra and trackEvent both write into that same map, so every event sent carries all extras
 * and all event ids added before it. The companion's many alias names all funnel into sendEvent,
 * trackPageStart or trackPageEnd, which drop the call when any argument is null.
 */
package app.common.util

import android.content.Context
import com.tendcloud.tenddata.TCAgent
import java.util.HashMap

/**
 * @desc: 数据埋点工具类
 */
class EventReporter(private val context: Context) {

    /**
     * Never cleared, so entries stay for as long as the reporter lives.
     */
    private val extras: MutableMap<String, Any> = HashMap()

    /**
     * Chainable; putting a key that is already present overwrites its earlier value.
     */
    fun putExtra(key: String, obj: Any): EventReporter {
        extras[key] = obj
        return this
    }

    fun trackEvent(eventId: String, label: String) {
        // The event id itself becomes a key, so the map grows: trackEvent("pay", "ok") then
        // trackEvent("share", "wx") sends {pay=ok, share=wx} on the second call.
        extras[eventId] = label
        TCAgent.onEvent(context, eventId, label, extras)
    }

    fun sendEmptyEvent() {
        TCAgent.onEvent(context, "", "", extras)
    }

    companion object PageTracker {
        /** The companion itself, for callers that reach it as INSTANCE. */
        @JvmField
        val INSTANCE: PageTracker = this

        @JvmField
        val tracker: PageTracker = this

        @JvmField
        val instance: PageTracker = this

        @JvmField
        val EventTracker: PageTracker = this

        // The names under which the screens send an event.
        @JvmStatic fun trackEvent(context: Context?, eventId: String?, label: String?) = sendEvent(context, eventId, label)
        @JvmStatic fun onEvent(context: Context?, eventId: String?, label: String?) = sendEvent(context, eventId, label)
        @JvmStatic fun report(context: Context?, eventId: String?, label: String?) = sendEvent(context, eventId, label)
        @JvmStatic fun appTracker(context: Context?, eventId: String?, label: String?) = sendEvent(context, eventId, label)
        @JvmStatic fun bmEvent(context: Context?, eventId: String?, label: String?) = sendEvent(context, eventId, label)
        @JvmStatic fun reportEvent(context: Context?, eventId: String?, label: String?) = sendEvent(context, eventId, label)
        @JvmStatic fun onPageStart(context: Context?, pageId: String?) = trackPageStart(context, pageId)
        @JvmStatic fun onPageEnd(context: Context?, pageId: String?) = trackPageEnd(context, pageId)

        @JvmStatic
        fun sendEvent(context: Context?, eventId: String?, label: String?) {
            // If any argument is null, the event is dropped silently, so a screen without a
            // context reports nothing.
            if (context != null && eventId != null && label != null) {
                // A fresh map on each call, so companion events never share extras with each other
                // or with an instance.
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
