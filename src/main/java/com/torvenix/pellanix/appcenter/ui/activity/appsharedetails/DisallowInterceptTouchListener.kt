/*
 * Touch listener that stops parent views from intercepting touches while the view is pressed and
 * releases that hold when the finger lifts.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.MotionEvent
import android.view.View

object DisallowInterceptTouchListener : View.OnTouchListener {
    /**
     * The value is false, so the event is not consumed and the view's own handling still runs.
     */
    override fun onTouch(v: View, event: MotionEvent) = false.apply {
        v.parent.requestDisallowInterceptTouchEvent(true)

        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
