package com.torvenix.pellanix.appcenter.ui.view

import android.view.View
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBinding

/** The header's 自动返利 label: opens the rebate screen and reports the tap with the app's name. */
class AutoRebateClickListener(
    private val binding: ViewAppDetailsHeaderBinding,
    private val headerView: AppDetailsHeaderView,
    private val rebateType: Int,
    private val highestRebate: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        RouteNavigator.navigate("/userCenter/RebateActivity")
        EventReporter.trackEvent(headerView.context, "应用详情-自动返利", binding.tvAppName.text?.toString() ?: "")
    }
}
