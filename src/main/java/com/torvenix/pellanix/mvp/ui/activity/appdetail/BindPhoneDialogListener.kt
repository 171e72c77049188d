/*
 * Dialog click handler that opens the bind-phone route when view id 3 is clicked and ignores every
 * other id.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.common.util.RouteNavigator
import app.dialog.CommonDialog

class BindPhoneDialogListener: CommonDialog.DialogClickListener{
    override fun onViewClick(dialog: CommonDialog?, viewId: Int) {
        when (viewId) {
            3 -> {
                RouteNavigator.navigation("/userCenter/BindTelActivity")
            }
        }
    }
}
