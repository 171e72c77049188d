/*
 * Handles clicks in the phone-binding confirm dialog: only button code 3 routes to the
 * phone-binding screen, and every other code does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import app.common.util.RouteNavigator
import app.dialog.CommonDialog

/** 发表评论需要绑定手机号的弹窗按钮处理 */
internal class BindPhoneDialogListener : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, which: Int) {
        if (which == 3) {
            RouteNavigator.navigate("/userCenter/BindTelActivity")
        }
    }
}
