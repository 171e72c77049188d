package app.share.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.db.AppShareInfoDao
import app.prefs.UserManager
import h.d.b.a.a.e.a_2
import h.d.b.a.a.h.h0
import h.d.b.a.a.h.i0
import org.greenrobot.eventbus.EventBus

internal class IconUploadCallback(private val packageName: String?) :
   a_2<h0, i0> {
    override fun onSuccess(
        request: h0?,
        result: i0?
    ) {
        val shareInfo = ShareUploadManager.appShareInfoDao?.queryBuilder()
            ?.where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
            )?.unique()
        shareInfo?.uploadImgIcon = request?.f()
        if (shareInfo != null) {
            ShareUploadManager.appShareInfoDao?.update(shareInfo)
        }
        if (shareInfo?.status == 3) {
            EventBus.getDefault().post(shareInfo)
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
}
