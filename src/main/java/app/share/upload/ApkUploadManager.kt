/*
 * Uploads an app's APK, its screenshot images and its icon to an OSS bucket, keeping one
 * AppShareInfo row per package and user in a greenDAO table and announcing changes through
 * EventBus. The DAO used by every lookup lives in the companion object and is set only by
 * getInstance, so until that has run each query yields null and nothing is stored. uploadApk
 * creates or refreshes the row and starts a resumable upload. The upload's task is kept in
 * resumableUploads by package name, where cancelUpload and removeUpload later find it.
 * uploadImageFile and uploadImageList call each other to compress and send pathList one image at a
 * time, gathering object keys in uploadImgKeys. uploadIcon and uploadApkIcon upload an icon and
 * write its key back to the row.
 */
package app.share.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import app.constants.AppConstants
import modules.app.common.support.check.AppPackageChecker
import app.prefs.UserManager
import app.sandbox.Sandbox
import app.common.util.Md5Util
import app.share.image.ImageUtil
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.pellanix.greendaolib.db.DaoSession
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban

/**
 * oss上传管理
 */
class ApkUploadManager {

    /**
     * uploadImageList appends to this list for every image batch on the instance, and the finished
     * list is written to the row or event. Keys from an earlier batch therefore stay in it unless
     * this is called before the next batch starts.
     */
    fun clearUploadImgKeys() {
        uploadImgKeys.clear()
    }


    /**
     * Creates or refreshes the row for this package and the current user, then starts a resumable
     * upload of apkInfo.path to ossBucket under objectKey. Progress arrives as UploadMessage
     * events, and the outcome arrives as the posted row with status 3 on success or status 2 on
     * failure.
     */
    @SuppressLint("SimpleDateFormat")
    fun uploadApk(
        context: Context?,
        ossBucket: String?,
        objectKey: String?,
        oss: com.alibaba.sdk.android.oss.OSS,
        apkInfo: ApkListBean,
        introduction: String?,
        features: String?,
        addedTagList: List<String>?
    ) {
        // Record directory passed to ResumableUploadRequest below. The OSS SDK keeps its resume
        // checkpoints there, so a later upload of the same file and key can continue rather than
        // restart.
        val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/bmupload/oss_record/"
        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        var shareInfoBean: AppShareInfo? = null
        if (appShareInfoDao != null) {
            // unique() gives null when no row matches, which selects the first-upload branch
            // below.
            shareInfoBean = appShareInfoDao?.queryBuilder()?.where(
                AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
            )?.unique()
        }
        if (shareInfoBean == null) {
            //说明第一次上传
            val sdf = SimpleDateFormat("MM-dd HH:mm")
            shareInfoBean = AppShareInfo()
            // The display time has no year, only month-day hour:minute, and the seconds value is
            // whole seconds since the epoch. Both are set only on insert, so a retry keeps the
            // first upload time.
            shareInfoBean.setUploadTime(sdf.format(Date()))
            shareInfoBean.setUploadTimeLong(System.currentTimeMillis() / 1000)
            shareInfoBean.setApkLocalFile(apkInfo.path)
            shareInfoBean.setApkObjectKey(objectKey)
            shareInfoBean.setApkBucket(ossBucket)
            shareInfoBean.setPackageName(apkInfo.packageName)
            shareInfoBean.setSignature(apkInfo.md5)
            // Status 1 means uploading. The code in this class later sets 3 on success and 2 on
            // cancel or failure.
            shareInfoBean.setStatus(1)
            shareInfoBean.setName(apkInfo.name)
            shareInfoBean.setVersion(apkInfo.appVersion) //版本号名字
            shareInfoBean.setVersionCode(apkInfo.appVersionCode.toString() + "") //版本号
            shareInfoBean.setIcon(ImageUtil.encode(apkInfo.icon))
            shareInfoBean.setIntroduction(introduction)
            // Identification is the MD5 of packageName, versionCode, size and user ID joined as
            // text, and a null user ID adds the text null. The same formula is used again in the
            // else branch and in each progress message, so listeners can match messages to this
            // row.
            shareInfoBean.setIdentification(
                Md5Util.md5(apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + UserManager.getInstance()?.userId)
            )
            shareInfoBean.setSize(apkInfo.appSize)
            shareInfoBean.setFeatures(features)
            shareInfoBean.setUserId(UserManager.getInstance()?.userId ?: AppConstants.DEFAULT_USER_ID)
            shareInfoBean.setAddedTagList(addedTagList)
            // Stored as 1 when Sandbox.INSTANCE.isApk64Abi returns true for the file, otherwise 0.
            shareInfoBean.setSixtyFourSign(if (Sandbox.INSTANCE.isApk64Abi(apkInfo.path)) 1 else 0)
            // With a null DAO the row is built but neither stored nor posted here.
            appShareInfoDao?.insert(shareInfoBean)
        } else {
            //已有上传记录，重新开始上传，状态改为上传中
            shareInfoBean.setStatus(1)
            // A retry of the same object only resets the status. Another object key (another
            // version of the package) takes the new package's file, key, bucket, version and size.
            if (objectKey != shareInfoBean.getApkObjectKey()) {
                shareInfoBean.setApkLocalFile(apkInfo.path)
                shareInfoBean.setApkObjectKey(objectKey)
                shareInfoBean.setApkBucket(ossBucket)
                shareInfoBean.setSignature(apkInfo.md5)
                shareInfoBean.setVersion(apkInfo.appVersion)
                shareInfoBean.setVersionCode(apkInfo.appVersionCode.toString() + "")
                shareInfoBean.setIdentification(
                    Md5Util.md5(apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + UserManager.getInstance()?.userId)
                )
                shareInfoBean.setSize(apkInfo.appSize)
                shareInfoBean.setSixtyFourSign(if (Sandbox.INSTANCE.isApk64Abi(apkInfo.path)) 1 else 0)
                // Cleared so the row for the new object is not reported as uploaded before its own
                // upload succeeds.
                shareInfoBean.setApkUploadOver(false)
            }
            // Persists status 1 on both retry paths, including a retry that keeps the same object
            // key.
            appShareInfoDao?.update(shareInfoBean)
        }


        // Makes the first progress message of this upload carry once = true. The field belongs to
        // the instance, so uploads running at the same time share it, and only one of them gets
        // the flag.
        once = true

        // Arguments are the bucket, the object key, the local APK path and the checkpoint
        // directory created above.
        val request = ResumableUploadRequest(ossBucket, objectKey, apkInfo.path, dirPath)

        request.setProgressCallback(object : OSSProgressCallback<ResumableUploadRequest> {
            override fun onProgress(request: ResumableUploadRequest?, currentSize: Long, totalSize: Long) {
                //每秒刷新一次
                if (System.currentTimeMillis() / 1000 - lastUploadTime < 1) {
                    return
                }
                this@ApkUploadManager.lastUploadTime = System.currentTimeMillis() / 1000
                // The product is computed as a Long before narrowing. For example, 512 of 2048
                // bytes gives 51200 / 2048 = 25, and integer division rounds down.
                val progress = (currentSize * 100 / totalSize).toInt()
                val message = UploadMessage()
                message.setLocalFile(apkInfo.path)
                message.setProgress(progress)
                message.setOnce(once)
                // Cleared after the first message that gets through the throttle, so later
                // messages carry false.
                once = false
                message.setObjectKey(objectKey)
                // Raw byte count, sent next to the rounded percentage.
                message.currentSize = currentSize
                message.setIdentification(Md5Util.md5(apkInfo.packageName + apkInfo.appVersionCode + apkInfo.appSize + UserManager.getInstance()?.userId))
                EventBus.getDefault().post(message)
            }
        })

        // On cancel the SDK keeps the uploaded parts and the checkpoint, so a later uploadApk call
        // with the same key can resume.
        request.setDeleteUploadOnCancelling(false)

        val resumableUpload = oss.asyncResumableUpload(
            request,
            object : OSSCompletedCallback<ResumableUploadRequest?, ResumableUploadResult?> {
                // Reads the row again rather than using the one built above, so fields written
                // meanwhile by the image or icon callbacks are kept.
                override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                    var shareInfoBean: AppShareInfo? = null
                    if (appShareInfoDao != null) {
                        shareInfoBean = appShareInfoDao?.queryBuilder()?.where(
                            AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
                        )?.unique()
                    }
                    if (shareInfoBean != null) {
                        // Marks the APK as done with progress 100 and status 3, then posts the
                        // updated row.
                        shareInfoBean.setProgress(100)
                        shareInfoBean.setApkUploadOver(true)
                        shareInfoBean.setStatus(3)
                        appShareInfoDao?.update(shareInfoBean)
                        EventBus.getDefault().post(shareInfoBean)
                    }
                }

                override fun onFailure(
                    request: ResumableUploadRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // A failure goes through cancelUpload, so the row gets status 2 and is posted.
                    // That happens only when resumableUploads holds a task for this package and a
                    // row exists.
                    cancelUpload(apkInfo.packageName)
                }
            })

        // Stored only after the call returns. A second upload of the same package replaces the
        // entry, so cancelUpload and removeUpload reach only the latest task.
        resumableUploads[apkInfo.packageName] = resumableUpload
    }

    /**
     * 根据图片路径上传图片
     *
     * @param context
     * @param pathList
     * @param packageName
     */
    private fun uploadImageList(
        context: Context,
        ossBucket: String?,
        dir: String?,
        imageKey: String?,
        localImageFile: String?,
        oss: com.alibaba.sdk.android.oss.OSS,
        fileUpload: FileUpload,
        pathList: List<String>,
        packageName: String?,
        introduction: String?
    ) {
        // The object key is dir followed by imageKey, which uploadImageFile passes as a slash plus
        // a random name. For example, dir shots and key /a1.jpg give shots/a1.jpg. On success this
        // either starts the next image or finishes the batch.
        val request = PutObjectRequest(ossBucket, dir + imageKey, localImageFile)
        request.setProgressCallback(HeaderProgressNoop)
        //异步上传
        oss.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // fileUpload.index holds the position uploadImageFile just sent, so pos is the
                    // next one. With three paths and index 2, pos is 3 and the batch is finished.
                    val pos = fileUpload.index + 1
                    if (request != null) {
                        val imageObjectKey = request.getObjectKey()
                        if (imageObjectKey != null) {
                            uploadImgKeys.add(imageObjectKey)
                        }
                    }
                    // Each success starts the next image, so images go out one at a time in list
                    // order, and a failure ends the chain there.
                    if (pathList.size > pos) {
                        uploadImageFile(
                            context,
                            ossBucket,
                            dir,
                            oss,
                            pathList,
                            pathList[pos],
                            pos,
                            fileUpload,
                            packageName,
                            introduction
                        )
                    } else { //上传完毕
                        // With a non-empty introduction, a new AppShareInfo that is never saved is
                        // posted, carrying the keys and status 3. Otherwise the keys are written
                        // into the stored row.
                        if (!TextUtils.isEmpty(introduction)) {
                            val shareBean = AppShareInfo()
                            shareBean.setUploadImgKeys(uploadImgKeys)
                            shareBean.setImgBucket(ossBucket)
                            shareBean.setImgUploadOver(true)
                            shareBean.setApkUploadOver(true)
                            shareBean.setStatus(3)
                            if (shareBean.getStatus() == 3) {
                                EventBus.getDefault().post(shareBean)
                            }
                        } else {
                            var shareInfoBean: AppShareInfo? = null
                            if (appShareInfoDao != null) {
                                shareInfoBean = appShareInfoDao?.queryBuilder()?.where(
                                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                                    AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
                                )?.unique()
                            }
                            if (shareInfoBean != null) {
                                shareInfoBean.setUploadImgKeys(uploadImgKeys)
                                shareInfoBean.setImgBucket(ossBucket)
                                shareInfoBean.setImgUploadOver(true)
                                appShareInfoDao?.update(shareInfoBean)
                                // While the APK is still uploading, nothing is posted here. The
                                // APK's onSuccess later reads the row again, so its post includes
                                // these image keys.
                                if (shareInfoBean.getStatus() == 3) {
                                    EventBus.getDefault().post(shareInfoBean)
                                }
                            }
                        }
                    }
                }

                // Any failure ends the batch. Keys gathered so far stay in uploadImgKeys, and
                // listeners get an UploadFailEvent that does not name the image.
                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    EventBus.getDefault().post(UploadFailEvent())
                    clientException?.printStackTrace()
                    if (serviceException != null) {
                        // 服务异常
                        serviceException.printStackTrace()
                    }
                }
            })
    }

    /**
     * 开始上传
     */
    @SuppressLint("CheckResult")
    fun uploadImageFile(
        context: Context,
        ossBucket: String?,
        dir: String?,
        oss: com.alibaba.sdk.android.oss.OSS,
        pathList: List<String>,
        localFile: String?,
        posIndex: Int,
        fileUpload: FileUpload,
        packageName: String?,
        introduction: String?
    ) {
        // Set before compression so that uploadImageList's onSuccess knows which path comes next.
        fileUpload.index = posIndex

        // Luban compression runs on the IO scheduler, and the upload request is made from the main
        // thread.
        Flowable.just(File(localFile))
            .observeOn(Schedulers.io())
            .map(ImageCompressFunction(context))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { file -> //根据path获取到文件流后，首先获取到文件"随机"名,并重组成 dir/key
                val filePath = file.path
                // The random name always ends in .jpg, whatever format the compressed file has.
                val imageName = UUID.randomUUID().toString() + ".jpg"
                uploadImageList(
                    context,
                    ossBucket,
                    dir,
                    "/$imageName",
                    filePath,
                    oss,
                    fileUpload,
                    pathList,
                    packageName,
                    introduction
                )
            }
    }

    /**
     * Status 2 is written before currentTask.cancel() and the row is posted after it. Nothing happens
     * without both a stored task and a row. The map entry is kept after this call.
     */
    fun cancelUpload(packageName: String?) {
        val currentTask = resumableUploads[packageName]
        // No method here removes entries from the map, so a task that already finished still
        // matches. A later call for that package then sets its row back to status 2.
        if (currentTask != null) {
            var shareInfoBean: AppShareInfo? = null
            if (appShareInfoDao != null) {
                shareInfoBean = appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
                )?.unique()
            }
            //数据库中没有记录则不处理
            if (shareInfoBean == null) {
                return
            }
            shareInfoBean.setStatus(2)
            appShareInfoDao?.update(shareInfoBean)
            //取消任务并把bean传递出去
            currentTask.cancel()
            EventBus.getDefault().post(shareInfoBean)
        }
    }

    /**
     * 移除任务
     */
    fun removeUpload(packageName: String?, fileName: String?) {
        // Cancels the package's task without changing its status and without posting any event.
        // The map entry stays.
        val currentTask = resumableUploads[packageName]
        if (currentTask != null) {
            var shareInfoBean: AppShareInfo? = null
            if (appShareInfoDao != null) {
                shareInfoBean = appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
                )?.unique()
            }
            //数据库中没有记录则不处理
            if (shareInfoBean == null) {
                return
            }
            // The row is deleted only when fileName is non-empty. Otherwise the row keeps its
            // current status, and only the task is cancelled.
            if (!TextUtils.isEmpty(fileName)) {
                appShareInfoDao?.delete(shareInfoBean)
            }

            currentTask.cancel()
        }
    }

    /**
     * Uploads the drawable, using content built by ImageUtil.encode, to dir/ plus a random .jpg
     * name. IconUploadCallback then writes the key into the row's httpAppIcon and uploadImgIcon.
     * Unlike uploadImageList, this method adds the slash between dir and name itself.
     */
    fun uploadIcon(
        ossBucket: String?,
        dir: String?,
        oss: com.alibaba.sdk.android.oss.OSS,
        drawable: Drawable?,
        packageName: String?
    ) {
        val imageName = UUID.randomUUID().toString() + ".jpg"
        val request = PutObjectRequest(ossBucket, "$dir/" + imageName, ImageUtil.encode(drawable))
        request.setProgressCallback(DrawableProgressNoop)
        oss.asyncPutObject(request, IconUploadCallback(packageName))
    }

    /**
     * Compresses the icon file with Luban on the IO scheduler, then IconUploadConsumer uploads the
     * result from the main thread.
     */
    @SuppressLint("CheckResult")
    fun uploadApkIcon(
        ossBucket: String?,
        dir: String?,
        oss: com.alibaba.sdk.android.oss.OSS,
        apkIcon: String,
        packageName: String?,
        context: Context?
    ) {
        Flowable.just(File(apkIcon))
            .observeOn(Schedulers.io())
            .map(ApkCompressFunction(context))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IconUploadConsumer(ossBucket, dir, oss, packageName))
    }

    /**
     * Luban's get() compresses synchronously and may throw IOException, which is why it runs only
     * inside the IO-scheduled map step.
     */
    internal class ApkCompressFunction(val context: Context?) : Function<File?, File> {
        @Throws(IOException::class)
        override fun apply(file: File?): File {
            return Luban.with(context)
                .load(file)
                .get()
        }
    }

    /**
     * Uploads one compressed icon under dir/ plus a random .jpg name. Being a nested class rather
     * than an inner one, it reaches the DAO only because the DAO sits in the companion object.
     */
    internal class IconUploadConsumer(
        val ossBucket: String?,
        val dir: String?,
        val oss: com.alibaba.sdk.android.oss.OSS,
        val packageName: String?
    ) : Consumer<File> {
        override fun accept(file: File) {
            val imageName = UUID.randomUUID().toString() + ".jpg"
            val request = PutObjectRequest(ossBucket, "$dir/" + imageName, file.path)
            request.setProgressCallback(IconProgressNoop)
            oss.asyncPutObject(
                request,
                object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        val shareInfoBean: AppShareInfo? = if (appShareInfoDao != null) {
                            appShareInfoDao?.queryBuilder()?.where(
                                AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
                            )?.unique()
                        } else {
                            null
                        }
                        // When AppPackageChecker.check returns false, the key goes into the row's
                        // uploadImgIcon and the row is posted only at status 3. When it returns
                        // true, the row is left as it is and an AppIconUpdateEvent carrying the
                        // key is posted.
                        if (!AppPackageChecker.check(shareInfoBean)) {
                            if (shareInfoBean != null) {
                                shareInfoBean.setUploadImgIcon(request?.getObjectKey())
                            }
                            appShareInfoDao?.update(shareInfoBean)
                            if (shareInfoBean != null && shareInfoBean.getStatus() == 3) {
                                EventBus.getDefault().post(shareInfoBean)
                            }
                        } else {
                            EventBus.getDefault().post(
                                request?.getObjectKey()?.let { AppIconUpdateEvent(it) }
                            )
                        }
                    }

                    // A failed icon upload only prints the exceptions. The row is not changed and
                    // no event is posted.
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

        /**
         * Progress callback for IconUploadConsumer's request. It posts no event.
         */
        object IconProgressNoop : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
                val progress = 100 * currentSize / totalSize
            }
        }
    }

    /**
     * Progress callback for uploadIcon's request. It posts no event.
     */
    object DrawableProgressNoop :
        OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
            val progress = 100 * currentSize / totalSize
        }
    }

    /**
     * Progress callback for each uploadImageList request, so per-image progress is not broadcast.
     */
    object HeaderProgressNoop :
        OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
            val progress = 100 * currentSize / totalSize
        }
    }

    /**
     * Same compression as ApkCompressFunction, with the context assigned in init. uploadImageFile
     * uses it on the IO scheduler.
     */
    internal class ImageCompressFunction(context: Context?) : Function<File?, File> {
        val context: Context?

        @Throws(IOException::class)
        override fun apply(file: File?): File {
            return Luban.with(context)
                .load(file)
                .get()
        }

        init {
            this.context = context
        }
    }

    /**
     * Completion callback for uploadIcon. On success it stores the object key in both icon fields
     * of the package's row and posts the row only once the APK is done, at status 3.
     */
    internal class IconUploadCallback(val packageName: String?) :
        OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
            val shareInfoBean: AppShareInfo? = if (appShareInfoDao != null) {
                appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
                )?.unique()
            } else {
                null
            }
            if (shareInfoBean != null) {
                shareInfoBean.setHttpAppIcon(request?.getObjectKey())
            }
            if (shareInfoBean != null) {
                shareInfoBean.setUploadImgIcon(request?.getObjectKey())
            }
            if (shareInfoBean != null) {
                appShareInfoDao?.update(shareInfoBean)
            }
            if (shareInfoBean != null && shareInfoBean.getStatus() == 3) {
                EventBus.getDefault().post(shareInfoBean)
            }
        }

        /**
         * Failure only prints the exceptions, so the row keeps any earlier icon key.
         */
        override fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            clientException?.printStackTrace()
            serviceException?.printStackTrace()
        }

    }

    /**
     * Reset to true by each uploadApk call and cleared by the first progress message that passes
     * the throttle.
     */
    private var once = true
    /**
     * Maps a package name to its latest resumable upload task. uploadApk adds entries, and
     * cancelUpload and removeUpload read them.
     */
    var resumableUploads: MutableMap<String, OSSAsyncTask<ResumableUploadResult>> =
        HashMap()

    /**
     * Object keys of uploaded images, in upload order, shared by all batches until
     * clearUploadImgKeys is called.
     */
    private val uploadImgKeys: MutableList<String> =
        ArrayList<String>()

    /**
     * Time of the last progress message that got through, in whole seconds since the epoch, shared
     * by every APK upload on this instance.
     */
    private var lastUploadTime: Long = 0

    companion object {

        /**
         * Shared by all instances and by the nested callback classes. It is set only inside
         * getInstance.
         */
        private var appShareInfoDao: AppShareInfoDao? = null

        private var instance: ApkUploadManager? = null

        /**
         * The first call takes the DAO from BamenDBManager's session and creates the instance.
         * Later calls return that same instance, so the result is non-null once this has run.
         */
        fun getInstance(): ApkUploadManager? {
            if (instance == null) {
                val bamenDBManager = BamenDBManager.getInstance()
                val daoSession: DaoSession = bamenDBManager.daoSession
                appShareInfoDao = daoSession.appShareInfoDao
                instance = ApkUploadManager()
            }
            return instance
        }
    }
}
