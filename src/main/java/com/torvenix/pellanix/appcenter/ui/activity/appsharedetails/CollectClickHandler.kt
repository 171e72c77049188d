/*
 * Toggles the favorite state of the shown app. It builds the shared public request parameters,
 * adds the activity's appId, and then asks the bound ViewModel to collect or cancel based on the
 * activity's current isFavorite flag. If the binding has no ViewModel set, the click does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import com.torvenix.pellanix.appcenter.databinding.ActivityAppShareDetailsBinding
import app.common.util.CommonParams

/**
 * 收藏点击事件处理
 */
internal class CollectClickHandler(
    private val binding: ActivityAppShareDetailsBinding,
    private val activity: BmAppShareDetailActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val map = CommonParams.getPublicParamsText(activity)
        map["appId"] = activity.appId.toString()
        if (activity.isFavorite) {
            binding.vm?.cancelCollect(map)
        } else {
            binding.vm?.collect(map)
        }
    }
}
