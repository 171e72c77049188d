/*
 * Singleton listener that posts a close-menu event and then a delete-mode event on the default
 * EventBus, in that order.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.view.View
import app.base.core.common.event.CloseMenuEvent
import app.base.core.common.event.DeleteModeEvent
import org.greenrobot.eventbus.EventBus

object HeaderMenuClickListener:View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(CloseMenuEvent())
        EventBus.getDefault().post(DeleteModeEvent())
    }
}
