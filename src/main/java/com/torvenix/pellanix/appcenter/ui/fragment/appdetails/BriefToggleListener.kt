package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import app.constants.AppConstants
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBinding

class BriefToggleListener(
    private val binding: FragmentAppShareDetailsBinding,
    private val fragment: AppShareDetailsFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Flips between the two modes. If the current mode matches neither, a click changes
        // nothing.
        when {
            // Alt mode is checked first, so if both mode values are equal, every click collapses.
            AppShareDetailsFragment.getCurrentMode(fragment) == AppShareDetailsFragment.getAltMode(fragment) -> {
                // Switch to default mode with limited lines
                binding.productBriefContent.maxLines = AppConstants.COLLAPSED_MAX_LINES
                binding.productBriefContent.requestLayout()
                AppShareDetailsFragment.setCurrentMode(fragment, AppShareDetailsFragment.getDefaultMode(fragment)) // Mark as default mode
                binding.viewAllBrief.text = "查看全部" // Change button text to "View All"
            }

            AppShareDetailsFragment.getCurrentMode(fragment) == AppShareDetailsFragment.getDefaultMode(fragment) -> {
                // Switch to alternate mode with unlimited lines
                binding.productBriefContent.maxLines = Int.MAX_VALUE
                binding.productBriefContent.requestLayout()
                AppShareDetailsFragment.setCurrentMode(fragment, AppShareDetailsFragment.getAltMode(fragment)) // Mark as alternate mode
                binding.viewAllBrief.text = "收起" // Change button text to "Collapse"
            }
        }
    }
}
