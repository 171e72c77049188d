/*
 * Dismisses the given update dialog on click, whichever view was clicked.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.view.View
import com.torvenix.pellanix.sandbox.dialog.BmUpdateGoogleDialog

//关闭谷歌更新弹窗
class GoogleDialogDismissListener(private val dialog: BmUpdateGoogleDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
