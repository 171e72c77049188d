/*
 * Blocks parent interception during a touch and releases it on lift, the same as
 * DisallowInterceptTouchListener but with a block body.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.MotionEvent
import android.view.View

object DisallowInterceptTouchListenerAlt : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)

        // Masking removes the pointer-index bits before the comparison, so ACTION_UP is matched on
        // its action code alone.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }

        return false
    }
}
