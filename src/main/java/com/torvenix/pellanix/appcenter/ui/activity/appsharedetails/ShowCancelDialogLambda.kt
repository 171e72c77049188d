/*
 * Click handler that shows the close-upload confirmation dialog, passing itself to
 * ShareCancelDialogListener so the listener can reach the same binding and activity.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import app.dialog.DialogFactory
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

class ShowCancelDialogLambda(val binding: ActivitySharingApplicationBinding,
                             val activity: SharingApplicationActivity) : (View) -> Unit {
    override operator fun invoke(it: View) {
        DialogFactory.createDialog(
                activity, activity.getString(com.torvenix.pellanix.appcenter.R.string.close_upload), "不了", "确认", ShareCancelDialogListener(this)
        ).show()
    }
}
