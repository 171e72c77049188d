package com.torvenix.pellanix.appcenter.ui.view

import android.view.View
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBinding

/**
 * Click on the apply rebate button: it opens the rebate page by route, then reports the event
 * tagged with the current app name.
 */
class ApplyRebateClickListener(val binding: ViewAppDetailsHeaderBinding,
                               val header: AppDetailsHeaderView,
                               val rebateType: Int,
                               val highestRebate: String?
) : View.OnClickListener{
    override fun onClick(v: View) {
        RouteNavigator.navigate("/userCenter/RebateActivity")
        EventReporter.tracker.trackEvent(header.context,"应用详情-申请返利",binding.tvAppName.text.toString())
    }

}
