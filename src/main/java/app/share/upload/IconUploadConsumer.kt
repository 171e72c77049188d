/*
 * Uploads an already compressed icon file to OSS as the last step of uploadIconFile's Rx chain,
 * then records the resulting object key on the current user's share record for the package. Each
 * accepted file is sent under a freshly generated random name. When the upload succeeds and
 * AppCheckHelpers.AppPackageChecker.check returns false for the record, the record is updated and
 * an AppIconUpdateEvent carrying the key is posted. Failures only print stack traces.
 */
package app.share.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import io.reactivex.functions.Consumer
import java.io.File
import java.util.UUID
import org.greenrobot.eventbus.EventBus

internal class IconUploadConsumer(
    private val bucketName: String?,
    private val folder: String?,
    private val ossClient: com.alibaba.sdk.android.oss.OSS,
    private val packageName: String?
) : Consumer<File> {

    override fun accept(t: File) {
        val fileName = UUID.randomUUID().toString() + ".jpg"
        // The key joins folder and name with a slash, e.g. folder icons gives icons/<uuid>.jpg; a
        // null folder becomes the text null in the key.
        val request = PutObjectRequest(bucketName, "$folder/$fileName", t.path)
        request.setProgressCallback(IconProgressListener)
        // asyncPutObject returns at once and the outcome arrives in the callback below; the
        // returned task is not stored in uploadTasks, so pauseUpload and cancelUpload cannot reach
        // this upload.
        ossClient.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    val shareInfo = ShareUploadManager.appShareInfoDao?.queryBuilder()
                        ?.where(
                            AppShareInfoDao.Properties.PackageName.eq(packageName),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
                        )?.unique()
                    // Nothing is saved or posted when the check returns true.
                    if (!AppCheckHelpers.AppPackageChecker.check(shareInfo)) {
                        shareInfo?.uploadImgIcon = request?.getObjectKey()
                        ShareUploadManager.appShareInfoDao?.update(shareInfo)
                        EventBus.getDefault().post(request?.getObjectKey()?.let {
                            AppIconUpdateEvent(it)
                        })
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
            })
    }
}
