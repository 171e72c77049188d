/*
 * Switches the action-bar title as the app bar scrolls. Once the header has scrolled fully out of
 * view, the app's name is shown; otherwise, the generic details title is shown.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import com.google.android.material.appbar.AppBarLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppShareDetailsBinding

internal class TitleOffsetListener(
    private val binding: ActivityAppShareDetailsBinding,
    private val activity: BmAppShareDetailActivity
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val headHeight = binding.headView.height
        // verticalOffset is 0 when the bar is expanded and grows negative as it collapses; for
        // example, a 300px header switches the title at offset -300 or below, and falls back to
        // the generic title while app is null.
        if (verticalOffset <= -headHeight) {
            if (activity.app != null) {
                binding.actionBar.setMiddleTitle(activity.app?.name, R.color.black)
            } else {
                binding.actionBar.setMiddleTitle(
                    activity.getString(R.string.game_details),
                    R.color.black
                )
            }
        } else {
            binding.actionBar.setMiddleTitle(activity.getString(R.string.game_details), R.color.black)
        }
    }
}
