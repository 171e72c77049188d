/*
 * Builds the share button handler, which toggles an upload. Once the button reads the
 * upload-complete text it ignores taps. Otherwise it looks up the stored AppShareInfo for this
 * package and user. If that record's status is 1 it cancels the upload; if not, it starts one when
 * upload info is present.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import app.prefs.UserManager
import app.share.upload.ApkUploadManager
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

typealias ShareButtonClickLambda = (View) -> Unit

fun ShareButtonClickLambda(binding: ActivitySharingApplicationBinding, activity: SharingApplicationActivity): ShareButtonClickLambda {
    return {
        val shareButton = binding.progress.tvShareButton

        if (shareButton.text.toString() == "上传完成") {
            // 上传完成后不再响应点击
        } else {
            // The package is picked as in the save handler: APK info first, share info as the
            // fallback.
            val packageName = if (SharingApplicationActivity.getApkInfo(activity) != null) { SharingApplicationActivity.getApkInfo(activity)?.packageName } else SharingApplicationActivity.getShareInfo(activity)?.packageName

            val status: AppShareInfo? = activity.appShareInfoDao.queryBuilder().where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.id)
            ).unique()

            // If there is no record, or the status is anything other than 1, control falls through
            // to the upload branch, which does nothing while the upload info is null.
            if (status != null && status.status == 1) {
                ApkUploadManager.getInstance()?.cancelUpload(packageName)
            } else {
                if (SharingApplicationActivity.getUploadInfo(activity) != null) {
                    SharingApplicationActivity.uploadApk(activity)
                }
            }
        }
    }
}
