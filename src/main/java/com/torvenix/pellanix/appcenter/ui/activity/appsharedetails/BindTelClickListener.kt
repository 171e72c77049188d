/*
 * Dialog click handler that opens the phone-binding screen through RouteNavigator when the button
 * at index 3 is pressed; other indices do nothing.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import app.common.util.RouteNavigator
import app.dialog.CommonDialog

class BindTelClickListener : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, index: Int) {
        if (index == 3) {
            RouteNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
