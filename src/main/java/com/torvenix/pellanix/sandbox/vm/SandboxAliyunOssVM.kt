/*
 * Fetches upload settings from SandboxRepo into LiveData, builds an OSS client from them, and then
 * uploads local screenshots and reports each object key. initOSS must run before
 * uploadArchiveScreenshot because it sets bucket, uploadPath and the client. Until then an upload
 * is skipped without notice because oss is null. Results reach observers through postValue, so
 * these methods can be called from background threads.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SandboxAliyunOssVM : BaseViewModel() {
    /**
     * Set by initOSS from imagesBucket. Each upload request targets this bucket.
     */
    var bucket: String? = null
    var uploadPath: String? = null
    /**
     * Stays null until initOSS runs. While it is null, uploadImgOss sends nothing and posts no
     * result.
     */
    private var oss: OSS? = null
    /**
     * A null value means that fetching the upload settings failed.
     */
    val mGVUploadInfoData = MutableLiveData<GVUploadInfo?>()
    /**
     * Receives the uploaded object key on success, or an empty string on failure.
     */
    val mStrData = MutableLiveData<String>()


    fun getUploadInfo(userId: String, systemModule: String) {
        viewModelScope.launch {
            // On a repo error mGVUploadInfoData receives null, so observers still get a signal
            // on failure.
            SandboxRepo.getUploadInfo(userId, systemModule).catch {
                // 获取失败时发送null
                mGVUploadInfoData.postValue(null)
            }.collect {
                // Every value the repo flow emits is posted, so a flow that emits several times
                // updates observers several times.
                mGVUploadInfoData.postValue(it)
            }
        }
    }

    /**
     * 初始化阿里云
     */
    fun initOSS(gvUploadInfo: GVUploadInfo) {
        bucket = gvUploadInfo.imagesBucket
        uploadPath = gvUploadInfo.imagesUploadPath
        // 仅支持STS鉴权模式:
        val conf = ClientConfiguration()
        // Both timeouts are in milliseconds: 15 * 1000 = 15000 ms. At most five requests run at
        // once, and a failed request is retried up to two times.
        conf.setConnectionTimeout(15 * 1000)
        conf.setSocketTimeout(15 * 1000)
        conf.setMaxConcurrentRequest(5)
        conf.setMaxErrorRetry(2)
        conf.setIpWithHeader(app.config3.EnvManager.getValue("OSS_HOST")) // the store is reached by its IP: the SDK sends this Host header
        // Each time the client asks for a token, it gets one built from the gvUploadInfo passed to
        // this call. New credentials therefore need another initOSS call.
        oss = OSSClient(
            BaseApplication.Companion.newInstance(), app.config3.EnvManager.getValue("OSS_ENDPOINT"),
            object : OSSFederationCredentialProvider() {
                override fun getFederationToken(): OSSFederationToken {
                    return OSSFederationToken(
                        gvUploadInfo.accessKeyId,
                        gvUploadInfo.accessKeySecret,
                        gvUploadInfo.securityToken,
                        gvUploadInfo.expiration
                    )
                }
            },
            conf
        )
    }


    /**
     * 压缩包截图
     *
     * @param url
     */
    fun uploadArchiveScreenshot(url: String) {
        // A random UUID plus ".jpg" names each object, so uploading the same local file twice
        // gives two distinct keys.
        uploadImgOss(UUID.randomUUID().toString() + JPG_SUFFIX, url)
    }

    /**
     * 上传图片到阿里云OSS中
     * @param objectName
     * @param localFile
     */
    private fun uploadImgOss(objectName: String, localFile: String) {
        val uploadRequest =
            PutObjectRequest(bucket, "$uploadPath/$objectName", localFile)
        oss?.asyncPutObject(uploadRequest, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                // Posts the object key that was stored, not a URL.
                mStrData.postValue(request.getObjectKey())
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException,
                serviceException: ServiceException
            ) {
                // The empty string posted after handlerError tells observers that this upload
                // failed.
                clientException.printStackTrace()
                handlerError(clientException)
                mStrData.postValue("")
            }
        })
    }

    companion object {
        private const val JPG_SUFFIX = ".jpg"
    }
}
