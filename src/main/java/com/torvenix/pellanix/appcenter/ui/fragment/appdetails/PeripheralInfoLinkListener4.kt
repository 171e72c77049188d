/*
 * On click, uses JumpRouter to open the link built from AppConstants.LINK_BASE and LINK_PATH, with
 * this entity's appId appended. The activity given at construction is the context.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import app.core.common.jump.JumpRouter
import app.constants.AppConstants

class PeripheralInfoLinkListener4(
    private val entity: PeripheralInformationEntity,
    private val activity: FragmentActivity,
    private val fragment: AppDetailsTailFragment,
    private val peripheralInfo: PeripheralInformationEntity
) : OnClickListener {

    override fun onClick(view: View) {
        // Plain string concatenation, so appId's string form follows the built link directly with
        // no separator added.
        JumpRouter.navigate(activity,AppConstants.buildLink(AppConstants.LINK_BASE, AppConstants.LINK_PATH)+entity.appId,1,"")
    }
}
