/*
 * Navigates to the /userCenter/BindTelActivity route when a CommonDialog reports click type 3;
 * every other type is ignored.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import app.common.util.RouteNavigator
import app.dialog.CommonDialog

class BindTelDialogClickListener: CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, type: Int) {
        if (type == 3) {
            RouteNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
