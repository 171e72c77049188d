/*
 * Finishes an OSS icon upload started from a Drawable by saving the uploaded object key as the
 * icon of the current user's share record for one package. The record is found by package name and
 * current user id. If it exists it is updated in the database. Failures only print their stack
 * traces.
 */
package app.share.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.db.AppShareInfoDao
import app.prefs.UserManager
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import org.greenrobot.eventbus.EventBus

internal class IconUploadCallback(private val packageName: String?) :
   OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(
        request: PutObjectRequest?,
        result: PutObjectResult?
    ) {
        val shareInfo = ShareUploadManager.appShareInfoDao?.queryBuilder()
            ?.where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
            )?.unique()
        shareInfo?.uploadImgIcon = request?.getObjectKey()
        if (shareInfo != null) {
            ShareUploadManager.appShareInfoDao?.update(shareInfo)
        }
        // Status 3 is what uploadApk sets when the APK upload succeeds, so the record is posted
        // only if the APK was already finished.
        if (shareInfo?.status == 3) {
            EventBus.getDefault().post(shareInfo)
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        clientException?.printStackTrace()
        serviceException?.printStackTrace()
    }
}
