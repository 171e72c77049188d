/*
 * Listener for the close-upload dialog built by ShowCancelDialogLambda. On index 3 it removes any
 * pending upload, clears the activity's APK and share info, and swaps the app-info panel back to
 * the add-APK view.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import app.dialog.CommonDialog
import app.share.upload.ApkUploadManager

class ShareCancelDialogListener(val outer: ShowCancelDialogLambda) : CommonDialog.DialogClickListener {
    override fun onViewClick(dialog: CommonDialog?, index: Int) {
        if (index == 3) {
            // Removal happens only when upload info exists. The package name is taken from APK
            // info when present, otherwise from share info, and is passed with the intent's sign
            // extra.
            if (SharingApplicationActivity.getApkInfo(outer.activity) != null && SharingApplicationActivity.getUploadInfo(outer.activity) != null) {
                ApkUploadManager.getInstance()?.removeUpload(SharingApplicationActivity.getApkInfo(outer.activity)?.packageName, outer.activity.intent.getStringExtra("sign"))
            } else if (SharingApplicationActivity.getUploadInfo(outer.activity) != null) {
                ApkUploadManager.getInstance()?.removeUpload(SharingApplicationActivity.getShareInfo(outer.activity)?.packageName, outer.activity.intent.getStringExtra("sign"))
            }
            SharingApplicationActivity.setApkInfo(outer.activity, null)
            SharingApplicationActivity.setShareInfo(outer.activity, null)
            outer.binding.linearAppInfo.visibility = View.GONE
            outer.binding.llAddApk.visibility = View.VISIBLE
        }
    }
}
