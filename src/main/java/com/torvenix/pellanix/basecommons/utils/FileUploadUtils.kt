/*
 * Uploads local image files to Alibaba Cloud OSS one after another, compressing each file first
 * and collecting the resulting object keys. Construction builds an OSS client whose credentials
 * come from a per-user, per-module endpoint. It then blocks while it fetches the bucket and upload
 * path for the module. upload walks the path list recursively, and each file's next step starts
 * from its upload's success callback, so files are handled in list order. uploadedKeys and
 * objectKeys persist across calls on one instance, and clearUploadedKeys resets only the first, so
 * paths uploaded earlier are still answered from the cache.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.repo.ImageUploadRepo
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.prefs.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.UUID

/**
 * module goes into the credentials URL query and into getUploadInfo; init overwrites bucket and
 * uploadPath when the repo emits a non-null item.
 */
class FileUploadUtils(val module: String, var bucket: String = "", var uploadPath: String = "") {

    companion object {
        const val TYPE_USER = "USER" // 用户模块
        const val TYPE_COMMENT = "COMMENT" // 评论模块
        const val TYPE_ACCOUNT_TRANSACTION = "ACCOUNT_TRANSACTION" // 账号交易模块

    }

    private val application: Application = BaseApplication.getApplication()

    /**
     * Holds object keys in the order they were added, across every upload call until
     * clearUploadedKeys; onComplete receives this same list instance.
     */
    private val uploadedKeys = mutableListOf<String>()
    /**
     * Maps a local path to the object key it was stored under, so a repeated path is not uploaded
     * again; nothing here ever clears it.
     */
    private val objectKeys = mutableMapOf<String,String>()

    // 阿里云OSS客户端
    private var ossClient: OSS

    /**
     * The credentials URL carries the current userId, or 0 when there is no user.
     */
    init {
        // 生成阿里云OSS授权
        val credentialProvider: OSSAuthCredentialsProvider = OSSAuthCredentialsProvider("${
            app.config3.EnvManager.getValue("API_DOMAIN")
        }api/public/v1/aliyun/oss/get-upload-info?userId=${
            UserManager.getInstance()?.userId ?: 0L
        }&systemModule=$module")

        // Timeouts are in milliseconds, so 15 * 1000 gives 15000 ms.
        val conf = ClientConfiguration().apply {
            setConnectionTimeout(15 * 1000)              // 连接超时15秒
            setSocketTimeout(15 * 1000)              // socket超时15秒
            setMaxConcurrentRequest(5)                    // 最大并发请求数5个
            setMaxErrorRetry(2)                    // 失败后最大重试次数2次
        }

        conf.setIpWithHeader(app.config3.EnvManager.getValue("OSS_HOST")) // the store is reached by its IP: the SDK sends this Host header
        // 初始化OSSClient
        ossClient = OSSClient(
            BaseApplication.getApplication(),
            app.config3.EnvManager.getValue("OSS_ENDPOINT"),
            credentialProvider,
            conf
        )


        // 从网络获取上传的bucket和路径
        runBlocking {
            // Here a missing userId becomes an empty string rather than 0. Errors are only printed
            // and leave bucket and uploadPath at their constructor values.
            ImageUploadRepo.get().getUploadInfo(UserManager.getInstance()?.userId?.toString() ?: "", module).catch {
                it.printStackTrace()
            }.collect {
                // A null item keeps the previous bucket and uploadPath.
                if (it != null) {
                    bucket = it.imagesBucket?:""
                    uploadPath = it.imagesUploadPath?:""
                }
            }
        }
    }

    /**
     * Naming onComplete and onError leaves the vararg empty, so no path is ever skipped by a
     * condition.
     */
    fun uploadSequentially(paths: List<String>, onSuccess: (List<String>) -> Unit, onError: () -> Unit) =
        upload(paths, onComplete = onSuccess, onError = onError)

    /**
     * 清空已添加上传key
     */
    fun clearUploadedKeys() {
        uploadedKeys.clear()
    }


    /**
     * upload会顺序上传本地图片文件
     *
     * @param mPath 本地图片文件路径列表
     * @param index 上传索引，递归方法调用累加上传
     * @param condition 条件判断（全部满足则跳过本次上传）
     * @param onComplete 全部文件上传完成后key回调
     * @param onError    上传失败回调
     */
    fun upload(
        mPath: List<String>,
        index: Int = 0,
        vararg condition: ((List<String>, Int) -> Boolean)?, // 条件判断函数，全部满足则跳过本次上传
        onComplete: ((List<String>) -> Unit)? = null, // 上传成功回调
        onError: (() -> Unit)? = null // 上传失败回调
    ) {
        // Recursion ends once index reaches the size; with two paths, the call at index 2 hands
        // uploadedKeys to onComplete.
        if (mPath.size > index) {
            val key = mPath[index] ?: return
            // Skipping needs at least one condition and every condition returning true; a null
            // condition counts as false, so one null entry prevents the skip.
            if (condition.isNotEmpty() && condition.all { conditionFunction ->
                    conditionFunction?.invoke(
                        mPath,
                        index
                    ) == true
                }
            ) {
                // 当前索引项满足条件，跳过上传
                upload(mPath, index + 1, *condition, onComplete = onComplete, onError = onError)
                return
            }

            // A cached path adds its stored key without compressing or uploading again.
            if (objectKeys.containsKey(key)) {
                // 当前索引项已上传过，直接添加上传成功路径
                objectKeys[key]?.let {
                    uploadedKeys.add(it)
                    // 继续上传下一个文件
                    upload(mPath, index + 1, *condition, onComplete = onComplete, onError = onError)
                }
            } else {
                // 当前索引项未上传过，开始上传
                val file = File(key)
                // A missing file is skipped without adding a key, so the result list can be
                // shorter than mPath.
                if (file.exists()) {
                    // 如果文件存在，上传文件并继续上传下一个
                    zipUploadToOss(file,
                        onSuccess = {
                            mPath[index]?.let { path ->
                                objectKeys[path] = it.getObjectKey()
                                // The key recorded is the full request key,
                                // "$uploadPath/<uuid>.jpg", not the local path.
                                uploadedKeys.add(it.getObjectKey())
                                // 上传成功后继续上传下一个文件
                                upload(mPath, index + 1, *condition, onComplete = onComplete, onError = onError)
                            }
                        },
                        onFailure = {
                            // 上传失败后，直接返回失败
                            onError?.invoke()
                        })
                } else {
                    // 如果文件不存在，跳过并继续上传下一个
                    upload(mPath, index + 1, *condition, onComplete = onComplete, onError = onError)
                }
            }
        } else {
            // 没有更多文件，返回结果
            onComplete?.invoke(uploadedKeys)
        }
    }

    /**
     * Compresses the image with Luban inside a blocking call, then hands the compressed file's
     * path to uploadObject; the upload outcome reaches onSuccess or onFailure later through
     * UploadResultCallback.
     */
    private fun zipUploadToOss(
        file: File,
        onSuccess: (PutObjectRequest) -> Unit,
        onFailure: () -> Unit
    ) {
        runBlocking {
            flowOf(file).flowOn(Dispatchers.IO)
                .catch { throwable ->
                    onFailure()
                    throwable.printStackTrace()
                }
                .collect {
                    // 压缩图片
                    val compressed = try {
                        top.zibin.luban.Luban.with(application)
                            .load(file)
                            .get()
                    } catch (e: Exception) {
                        onFailure()
                        e.printStackTrace()
                        // Ends only this collection, so no upload is attempted after a failed
                        // compression.
                        return@collect
                    }

                    val objectPath = compressed.path
                    // A random UUID with a .jpg suffix, so two uploads of the same file get
                    // different keys.
                    val objectKey = "${UUID.randomUUID()}.jpg"
                    // 上传到OSS
                    uploadObject(objectKey, objectPath, onSuccess, onFailure)
                }
        }
    }

    // 上传对象到阿里云OSS
    private fun uploadObject(
        objectKey: String,
        objectPath: String,
        onSuccess: (PutObjectRequest) -> Unit,
        onFailure: () -> Unit
    ) {
        // With uploadPath "img" and objectKey "abc.jpg" the object key is "img/abc.jpg"; an empty
        // uploadPath gives "/abc.jpg".
        val objectUpload = PutObjectRequest(bucket, "$uploadPath/$objectKey", objectPath)
        objectUpload.setProgressCallback(UploadProgressCallback)
        ossClient.asyncPutObject(objectUpload, UploadResultCallback(onSuccess, onFailure))
    }

    // 上传结果回调
    private class UploadResultCallback(
        private val onSuccessCallback: (PutObjectRequest) -> Unit,
        private val onFailureCallback: () -> Unit
    ) :
        com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(
            request: PutObjectRequest,
            result: PutObjectResult?
        ) {
            // Passes the request rather than the result, because upload reads the object key from
            // it.
            onSuccessCallback.invoke(request)
        }

        override fun onFailure(
            request: PutObjectRequest,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            clientException?.printStackTrace()
            serviceException?.printStackTrace()
            // In upload this calls onError and stops the chain, so onComplete is not invoked for
            // that batch.
            onFailureCallback.invoke()
        }
    }

    // 进度回调
    private object UploadProgressCallback : com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest> {
        /**
         * Uses integer division, so the value is truncated: 1 of 3 bytes gives 33.
         */
        override fun onProgress(
            request: PutObjectRequest,
            currentSize: Long,
            totalSize: Long
        ) {
            // For example, 512 of 2048 bytes gives 25. A totalSize of 0 gives 0.
            val progress = if (totalSize > 0) 100 * currentSize / totalSize else 0L
        }
    }
}
