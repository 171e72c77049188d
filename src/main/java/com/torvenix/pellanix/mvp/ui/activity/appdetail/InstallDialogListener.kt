/*
 * Confirm-dialog handler for the install prompt: on view id 3 it has the activity update the
 * bottom download button for the given package, and it ignores other ids.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.dialog.CommonDialog
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

class InstallDialogListener(private val entity: AppPackageEntity, private val owner: BottomButtonClick): CommonDialog.DialogClickListener{
    override fun onViewClick(dialog: CommonDialog?, viewId: Int) {
        when (viewId) {
            3 -> {
                owner.activity.updateDownloadButton(entity, owner.binding.relativeProgress.appDetailBottomDown)
            }
        }
    }
}
