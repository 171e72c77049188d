/*
 * Dialog callback that removes an app from the sandbox home fragment once the user confirms.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import app.common.util.EventReporter
import app.dialog.CommonDialog
import com.bamen.bean.AppData

class DeleteAppClickListener(
    private val context: Context,
    private val fragment: SandboxHomeFragment,
    private val format: String,
    private val data: AppData
) : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, button: Int) {
        // Only button code 3 acts. It logs the app's name to tracking and then removes the item,
        // so any other button leaves the list unchanged.
        if (button == 3) {
            EventReporter.tracker.trackEvent(context, fragment.getClassName(), "${data.getName(context)}被删除")
            fragment.removeItem(data)
        }
    }
}
