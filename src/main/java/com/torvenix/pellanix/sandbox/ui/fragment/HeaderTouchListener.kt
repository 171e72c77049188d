/*
 * Posts a delete-mode event on each finger-down on the header. Returning false leaves the touch
 * unconsumed, so the view's own handling continues.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.view.MotionEvent
import android.view.View
import app.base.core.common.event.DeleteModeEvent
import org.greenrobot.eventbus.EventBus

object HeaderTouchListener:View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(DeleteModeEvent())
        }
        return false
    }
}
