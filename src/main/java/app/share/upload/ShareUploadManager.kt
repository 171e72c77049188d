/*
 * Drives the OSS uploads behind sharing an app: a resumable APK upload, its icon, and a list of
 * screenshots, each tied to a greenDAO AppShareInfo record found by package name and current user
 * id. The record's status is set to 1 when an APK upload starts, 2 when it is paused or fails, and
 * 3 when the APK finishes or the last screenshot is stored, and most changes are posted on
 * EventBus. Running APK tasks are kept per package so pauseUpload and cancelUpload can stop them.
 * Screenshots go up one at a time, each success starting the next, and their keys are gathered in
 * uploadImgKeys until the last one writes them to the record.
 */
package app.share.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import app.share.image.ImageUtil
import app.common.util.Md5Util
import app.constants.AppConstants
import app.prefs.UserManager
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import org.greenrobot.eventbus.EventBus

class ShareUploadManager {

    companion object {

        private var instance: ShareUploadManager? = null
        internal var appShareInfoDao: AppShareInfoDao? = null

        /**
         * Creates the instance on first call and binds appShareInfoDao from the database session
         * at the same time; until getInstance has run, appShareInfoDao is null and every lookup
         * and update made through it silently does nothing.
         */
        fun getInstance(): ShareUploadManager? {
            if (instance == null) {
                instance = ShareUploadManager()
                appShareInfoDao = BamenDBManager.getInstance().daoSession.appShareInfoDao
            }
            return instance
        }

    }

    /**
     * Package name to its resumable APK upload task, wrapped so each single read or write is
     * synchronized. Entries are only added, by uploadApk, and a later upload of the same package
     * replaces its entry.
     */
    var uploadTasks: MutableMap<String, OSSAsyncTask<ResumableUploadResult>> = Collections.synchronizedMap(HashMap())

    /**
     * 暂停上传
     */
    fun pauseUpload(packageName: String?) {
        // Acts only when a task is registered for the package and the current user's record
        // exists: status 2 is saved first, then the task is cancelled and the record posted.
        // uploadApk also calls this on any upload failure.
        val uploadTask = uploadTasks[packageName]

        if (uploadTask != null) {
            val appShareInfo = appShareInfoDao?.queryBuilder()
                ?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
                )?.unique()

            if (appShareInfo != null) {
                appShareInfo.status = 2
                appShareInfoDao?.update(appShareInfo)

                uploadTask.cancel()
                EventBus.getDefault().post(appShareInfo)
            }
        }
    }

    /**
     * 上传Apk
     */
    private var lastUpdateTime: Long = 0
    /**
     * True until the first progress message of the current APK upload is posted. This flag and
     * lastUpdateTime are shared by every upload on this instance, so concurrent APK uploads
     * throttle and flag each other.
     */
    private var once = true
    fun uploadApk(
        bucketName: String?,
        ossPath: String?,
        ossClient: com.alibaba.sdk.android.oss.OSS,
        apkInfo: ApkListBean,
        appId: Long,
        features: String?,
        introduction: String?,
        localImgPaths: List<String>?
    ) {

        // Checkpoint directory handed to the resumable upload request, letting the SDK continue an
        // interrupted upload from parts already sent; it is created if missing.
        val path = Environment.getExternalStorageDirectory().absolutePath + "/bmupload/oss_record/"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }

        // An existing record for this user and package is reused; otherwise a new one is built
        // from apkInfo with status 1.
        val appShareInfo = appShareInfoDao?.queryBuilder()
            ?.where(
                AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
            )?.unique()

        if (appShareInfo == null) {
            val newAppShareInfo = AppShareInfo()
            // appId is narrowed to Int, so a value above Int.MAX_VALUE wraps around.
            newAppShareInfo.appId = appId.toInt()
            newAppShareInfo.apkObjectKey = ossPath
            newAppShareInfo.signature = apkInfo.md5
            newAppShareInfo.status = 1
            newAppShareInfo.name = apkInfo.name
            newAppShareInfo.packageName = apkInfo.packageName
            // Falls back to AppConstants.DEFAULT_USER_ID when no user is signed in.
            newAppShareInfo.userId = UserManager.shared.currentUser()?.userId
                    ?: AppConstants.DEFAULT_USER_ID
            newAppShareInfo.updatePackageVersion = apkInfo.appVersion
            newAppShareInfo.updatePackageVersionCode = apkInfo.appVersionCode.toString()
            newAppShareInfo.icon = ImageUtil.saveDrawable(apkInfo.icon)

            // MD5 of package name, version code, size and user id joined as text, e.g. com.a, 12,
            // 3456 and 7 hash the string com.a1234567; a missing user adds the text null. Progress
            // messages compute the same value so receivers can match them to this record.
            newAppShareInfo.identification = Md5Util.md5(
                apkInfo.packageName + apkInfo.appVersionCode +
                        apkInfo.appSize + UserManager.shared.currentUser()?.userId
            )
            newAppShareInfo.updatePackageSize = apkInfo.appSize

            newAppShareInfo.features = features
            newAppShareInfo.introduction = introduction
            newAppShareInfo.localImgPaths = localImgPaths
            appShareInfoDao?.insert(newAppShareInfo)
        } else {
            // An existing record only returns to status 1; its other fields are not refreshed from
            // apkInfo or the arguments.
            appShareInfo.status = 1
            appShareInfoDao?.update(appShareInfo)
        }

        // Reset so the first progress message of this new upload carries once = true.
        once = true
        val request = ResumableUploadRequest(bucketName, ossPath, apkInfo.path, path)
        request.setProgressCallback(object : com.alibaba.sdk.android.oss.callback.OSSProgressCallback<ResumableUploadRequest> {
            override fun onProgress(
                request: ResumableUploadRequest?,
                currentSize: Long,
                totalSize: Long
            ) {
                // 进度每秒最多通知一次
                if (System.currentTimeMillis() / 1000 - lastUpdateTime < 1) return
                // Compares whole seconds: with lastUpdateTime 9, callbacks at 10.2 s and 10.9 s
                // both fall in second 10, so only the first is posted.
                lastUpdateTime = System.currentTimeMillis() / 1000
                // Whole percentage, e.g. 3 MB sent of 12 MB gives 25; a zero total would throw
                // ArithmeticException.
                val progress = (100 * currentSize / totalSize).toInt()

                val message = UploadMessage()
                message.localFile = apkInfo.path
                message.progress = progress
                message.once = once
                once = false
                message.objectKey = ossPath
                message.currentSize = currentSize

                // Same hash as the record's identification, recomputed for each message with the
                // user signed in at that moment.
                message.identification =
                    Md5Util.md5(apkInfo.packageName + apkInfo.appVersionCode +
                            apkInfo.appSize + UserManager.shared.currentUser()?.userId)
                EventBus.getDefault().post(message)
            }
        })
        // Keeps the parts already uploaded when the task is cancelled, so after pauseUpload a new
        // uploadApk call for the package can resume from the checkpoint.
        request.setDeleteUploadOnCancelling(false)
        val task = ossClient.asyncResumableUpload(request,
            object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(
                    request: ResumableUploadRequest?,
                    result: ResumableUploadResult?
                ) {
                    // The record is looked up again on completion, so the copy inserted or updated
                    // above, or changed since, is what gets status 3; if cancelUpload deleted it,
                    // nothing is updated or posted.
                    val downApp = appShareInfoDao?.queryBuilder()
                        ?.where(
                            AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
                        )?.unique()
                    if (downApp != null) {
                        downApp.status = 3
                        appShareInfoDao?.update(downApp)
                        EventBus.getDefault().post(downApp)
                    }
                }

                override fun onFailure(
                    request: ResumableUploadRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Every failure is handled as a pause, saving and posting status 2; if
                    // cancelUpload already deleted the record, the lookup finds nothing and no
                    // event is posted.
                    pauseUpload(apkInfo.packageName)
                }
            })

        // Stored after the task is started, replacing any earlier task for the package, so
        // pauseUpload and cancelUpload can reach it.
        uploadTasks[apkInfo.packageName] = task
    }

    /**
     * 取消上传
     */
    fun cancelUpload(packageName: String?) {
        // Unlike pauseUpload, the record is deleted before the task is cancelled and no event is
        // posted.
        val uploadTask = uploadTasks[packageName]
        if (uploadTask != null) {
            val appShareInfo = appShareInfoDao?.queryBuilder()
                ?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
                )?.unique()
            if (appShareInfo != null) {
                appShareInfoDao?.delete(appShareInfo)
                uploadTask.cancel()
            }
        }
    }

    /**
     * 上传图标
     */
    fun uploadIcon(
        bucketName: String?,
        folder: String?,
        ossClient: com.alibaba.sdk.android.oss.OSS,
        drawable: Drawable?,
        packageName: String?
    ) {
        // The icon goes under folder joined with a slash and a random UUID name;
        // ImageUtil.saveDrawable writes the Drawable out and its result is used as the upload file
        // path.
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val request = PutObjectRequest(
            bucketName, "$folder/$fileName",
            ImageUtil.saveDrawable(drawable)
        )
        request.setProgressCallback(DrawableProgressListener)
        // IconUploadCallback stores the object key on the record once the upload succeeds.
        ossClient.asyncPutObject(request, IconUploadCallback(packageName))
    }

    @SuppressLint("CheckResult")
    fun uploadIconFile(
        bucketName: String?,
        folder: String?,
        ossClient: com.alibaba.sdk.android.oss.OSS,
        filePath: String?,
        packageName: String?,
        context: Context?
    ) {
        // File(filePath) is built before the chain starts, so a null path throws
        // NullPointerException here; compression runs on the io scheduler and the upload is
        // started from the main thread.
        Flowable.just(File(filePath))
            .observeOn(Schedulers.io())
            .map(ImageCompressor(context))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IconUploadConsumer(bucketName, folder, ossClient, packageName))
    }

    /**
     * 上传多张图片
     */
    @SuppressLint("CheckResult")
    fun uploadImageList(
        context: Context,
        bucketName: String?,
        folder: String?,
        ossClient: com.alibaba.sdk.android.oss.OSS,
        fullPathList: List<String>,
        localPath: String?,
        uploadedImageUrls: List<String>?,
        imageIndex: Int,
        fileUpload: FileUpload,
        packageName: String
    ) {
        // Records the position in fullPathList being uploaded; uploadPartFile reads it on success
        // to choose the next image.
        fileUpload.index = imageIndex
        // Each image is compressed on the io scheduler, then its upload is started on the main
        // thread.
        Flowable.just(File(localPath))
            .observeOn(Schedulers.io())
            .map(ImageListCompressor(context))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<File> {
                override fun accept(t: File) {
                    val compressedFilePath = t.path
                    val imageFileName = UUID.randomUUID().toString() + ".jpg"
                    // Sends the compressed copy rather than the original under a new random name.
                    uploadPartFile(
                        context,
                        bucketName,
                        folder,
                        "" + imageFileName,
                        compressedFilePath,
                        ossClient,
                        fileUpload,
                        fullPathList,
                        uploadedImageUrls,
                        packageName
                    )
                }
            })
    }

    /**
     * Object keys gathered during one screenshot batch; the final success writes this list to the
     * record, and keys from an earlier batch stay in it until clearUploadedImgKeys is called.
     */
    private val uploadImgKeys = mutableListOf<String>()
    fun clearUploadedImgKeys() {
        uploadImgKeys.clear()
    }

    private fun uploadPartFile(
        context: Context,
        bucketName: String?,
        folder: String?,
        remoteFileName: String,
        localPath: String,
        ossClient: com.alibaba.sdk.android.oss.OSS,
        fileUpload: FileUpload,
        fullPathList: List<String>,
        uploadedImageUrls: List<String>?,
        packageName: String
    ) {
        // The key is folder and name joined with no separator, unlike the icon uploads, so folder
        // needs its own trailing slash, e.g. shots/ and a.jpg give shots/a.jpg.
        val objectUploadRequest = PutObjectRequest(
            bucketName,
            folder + remoteFileName, localPath
        )
        objectUploadRequest.setProgressCallback(FileProgressListener)
        ossClient.asyncPutObject(objectUploadRequest,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    // With three paths started at index 0, success for index 0 gives 1, which is
                    // below size 3, so image 1 is compressed and sent; after image 2, index 3 is
                    // not below 3 and the record is finished.
                    val index = fileUpload.index + 1
                    val imagePath = request?.getObjectKey()
                    if (imagePath != null) {
                        uploadImgKeys.add(imagePath)
                    }
                    if (fullPathList.size > index) {
                        uploadImageList(
                            context,
                            bucketName,
                            folder,
                            ossClient,
                            fullPathList,
                            fullPathList[index],
                            uploadedImageUrls,
                            index,
                            fileUpload,
                            packageName
                        )
                    } else {
                        // On the last image the current user's record receives the new keys
                        // followed by any earlier uploaded URLs, the image bucket, imgUploadOver
                        // and status 3, then is saved and posted.
                        val shareInfo = appShareInfoDao?.queryBuilder()
                            ?.where(
                                AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(UserManager.shared.currentUser()?.userId)
                            )?.unique()
                        if (shareInfo != null) {
                            if (!uploadedImageUrls.isNullOrEmpty()) {
                                uploadImgKeys.addAll(uploadedImageUrls)
                            }
                            shareInfo.uploadImgKeys = uploadImgKeys
                            shareInfo.imgBucket = bucketName
                            shareInfo.imgUploadOver = true
                            shareInfo.status = 3
                            appShareInfoDao?.update(shareInfo)
                            EventBus.getDefault().post(shareInfo)
                        }
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // A failure posts UploadFailEvent and ends the chain: later images are not
                    // sent, the record is not finished, and keys already gathered stay in
                    // uploadImgKeys.
                    EventBus.getDefault().post(UploadFailEvent())
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                }
            })
    }

}
