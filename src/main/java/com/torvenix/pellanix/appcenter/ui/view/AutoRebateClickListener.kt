package com.torvenix.pellanix.appcenter.ui.view

import android.view.View
import app.common.util.EventReporter
import com.torvenix.pellanix.appcenter.data.event.RebateEvent
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBinding
import org.greenrobot.eventbus.EventBus

/**
 * Click on the auto rebate button: it reports the event with the app name from the header, then
 * posts a sticky RebateEvent, so a subscriber registered later still receives it.
 */
class AutoRebateClickListener(val binding: ViewAppDetailsHeaderBinding,
                              val header: AppDetailsHeaderView,
                              val rebateType: Int,
                              val highestRebate: String?
) : View.OnClickListener{
    override fun onClick(v: View) {
        EventReporter.tracker.trackEvent(header.context,"应用详情-自动返利",binding.tvAppName.text.toString())
        EventBus.getDefault().postSticky(
            RebateEvent()
        )
    }

}
