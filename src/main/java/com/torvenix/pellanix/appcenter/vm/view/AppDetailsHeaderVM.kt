/*
 * Click handlers that each route to one fixed destination through JumpRouter, using the clicked
 * view's context; nothing is stored.
 */
package com.torvenix.pellanix.appcenter.vm.view

import android.view.View
import app.core.common.jump.JumpRouter
import app.core.base.config.BmConstants
import com.torvenix.pellanix.basecommons.base.BaseViewModel

class AppDetailsHeaderVM : BaseViewModel()
{
    fun onDiscountGameClick(view: View) {

       // Passes 1 and an empty string, the same as the other handler.
       JumpRouter.jump(view.context, BmConstants.ZK_DISCOUNTGAME,1,"")
    }

    fun onCloudPhoneAppointmentClick(view: View){

        JumpRouter.jump(view.context, BmConstants.CLOUD_PHONE_APPOINTMENT,1,"")
    }
}
