package app.share.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import app.config.check.AppCheckHelpers
import app.prefs.UserManager
import h.d.b.a.a.e.a_2
import h.d.b.a.a.h.h0
import h.d.b.a.a.h.i0
import io.reactivex.functions.Consumer
import java.io.File
import java.util.UUID
import org.greenrobot.eventbus.EventBus

internal class IconUploadConsumer(
    private val bucketName: String?,
    private val folder: String?,
    private val ossClient: h.d.b.a.a.b,
    private val packageName: String?
) : Consumer<File> {

    override fun accept(t: File) {
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val request = h0(bucketName, "$folder/$fileName", t.path)
        request.a(IconProgressListener)
        ossClient.a(
            request,
            object : a_2<h0, i0> {
                override fun onSuccess(
                    request: h0?,
                    result: i0?
                ) {
                    val shareInfo = ShareUploadManager.appShareInfoDao?.queryBuilder()
                        ?.where(
                            AppShareInfoDao.Properties.PackageName.eq(packageName),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
                        )?.unique()
                    if (!AppCheckHelpers.AppPackageChecker.check(shareInfo)) {
                        shareInfo?.uploadImgIcon = request?.f()
                        ShareUploadManager.appShareInfoDao?.update(shareInfo)
                        EventBus.getDefault().post(request?.f()?.let {
                            AppIconUpdateEvent(it)
                        })
                    }
                }

                override fun onFailure(
                    request: h0?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                }
            })
    }
}
