package com.torvenix.pellanix.sandbox.utils

import app.prefs.UserManager
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Asks the backend for the object storage's upload grant of cloud archives for the signed-in user,
 * and hands it on (null when the request failed).
 */
object OSSCloudHttpUtils {

    const val SYSTEM_MODULE = "CLOUD_ARCHIVE"

    @JvmStatic
    fun initHttpOss(callback: UploadInfoCallback) {
        MainScope().launch {
            var delivered = false
            SandboxRepo.getUploadInfo(UserManager.getInstance().userId.toString(), SYSTEM_MODULE)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect {
                    delivered = true
                    callback.onUploadInfo(it)
                }
            if (!delivered) {
                callback.onUploadInfo(null)
            }
        }
    }

    fun interface UploadInfoCallback {
        fun onUploadInfo(info: GVUploadInfo?)
    }
}
