/*
 * Posts a delete-mode event whenever a touch starts on the launchpad. It returns false so that
 * scrolling and clicks still reach the view.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.view.MotionEvent
import android.view.View
import app.base.core.common.event.DeleteModeEvent
import org.greenrobot.eventbus.EventBus

object LaunchpadTouchListener:View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(DeleteModeEvent())
        }
        return false
    }
}
