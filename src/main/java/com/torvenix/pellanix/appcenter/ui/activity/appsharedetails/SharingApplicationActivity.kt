package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.config3.EnvManager
import app.prefs.UserManager
import app.share.upload.ApkUploadManager
import app.shared.core.base.picker.Matisse
import app.shared.core.base.picker.engine.impl.GlideEngine
import app.shared.core.base.picker.internal.entity.CaptureStrategy
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.google.gson.Gson
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding
import com.torvenix.pellanix.appcenter.vm.appsharedetails.SharingApplicationVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.matisse.MimeType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

/**
 * Sharing a game: the player picks an installed app (AppListActivity), whose apk uploads at once,
 * names it, writes its features and introduction, adds screenshots and tags, agrees to the share
 * agreement and publishes. Each share is a row of AppShareInfo (per package and user), which the
 * uploads update; status 3 marks a row that is ready to publish, and the row posted on the event
 * bus with status 3 and its uploads done is published once 发布 has started its publish.
 * Extras: "shareInfo" (a row to edit, from the drafts or a shared game's details), "status"
 * ("shareDetail" when it edits a published game), "idList" (that game's screenshot ids), "sign"
 * (read by the cancel dialog).
 */
@Route(path = "/appCenter/SharingApplicationActivity")
class SharingApplicationActivity : BmBaseActivity<ActivitySharingApplicationBinding>() {

    lateinit var viewModel: SharingApplicationVM
    val appShareInfoDao: AppShareInfoDao = BamenDBManager.getInstance().daoSession.appShareInfoDao

    var apkInfo: ApkListBean? = null
    var shareInfo: AppShareInfo? = null
    var status: String? = null
    var uploadInfo: UploadInfo? = null
    var introduction: String? = null
    var features: String? = null

    /** Emoji, which neither text may hold. */
    val pattern: Pattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )
    var isUploadSuccess = false
    var apkUploadOver = false
    var shouldUploadIcon = false
    var sharedPackageName: String? = null

    /** The screenshots already on the server (a game being edited). */
    val imgPaths = ArrayList<String>()

    /** The picked screenshots that go up with this publish. */
    var pendingImagePaths: MutableList<String>? = null
    private val pickedPhotos = ArrayList<String>()
    val photosOf: MutableList<String>
        get() = ArrayList(pickedPhotos)

    private var addedTags: ArrayList<GameTagsInfo.TagListBean>? = null
    private var ossClient: OSSClient? = null

    override fun getClassName(): String = getString(R.string.bm_sharing_application_page)

    override fun getLayoutId(): Int = R.layout.activity_sharing_application

    override fun initViewModel() {
        viewModel = getActivityViewModel(SharingApplicationVM::class.java)!!
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        status = intent.getStringExtra("status")
        shareInfo = intent.getSerializableExtra("shareInfo") as AppShareInfo?
        val binding = binding ?: return
        binding.actionBar.setMiddleTitle(getString(R.string.bm_sharing_application_page), "#000000")
        binding.actionBar.setBackBtnResource(R.drawable.back_black)
        binding.actionBar.backBtn?.setOnClickListener { finish() }
        shareInfo?.let { showShareInfo(it) }
        binding.llAddApk.setOnClickListener { startActivity(Intent(this, AppListActivity::class.java)) }
        binding.ivEditName.setOnClickListener(EditNameClickLambda(binding, this))
        binding.tvSaveName.setOnClickListener(SaveNameClickLambda(binding, this))
        binding.ivCloseApk.setOnClickListener(ShowCancelDialogLambda(binding, this))
        binding.progress.root.setOnClickListener(ShareButtonClickLambda(binding, this))
        binding.tvAgreement.setOnClickListener(AgreementClickListener)
        binding.tvAddScreenshots.setOnClickListener { pickScreenshots() }
        binding.tvAddTags.setOnClickListener {
            startActivityForResult(Intent(this, AddTagsActivity::class.java).putParcelableArrayListExtra("addedTags", addedTags), REQUEST_TAGS)
        }
        binding.btnPublish.setOnClickListener(PublishClickListener(binding, this))
    }

    override fun loadData() {
        viewModel.uploadInfo.observe(this) { info ->
            uploadInfo = info
            if (info == null) {
                binding?.linearLoading?.visibility = View.GONE
            } else if (shouldUploadIcon) {
                saveShareInfo()
            } else if (apkInfo != null) {
                uploadApk(this)
            }
        }
        viewModel.shareResult.observe(this) { result ->
            binding?.linearLoading?.visibility = View.GONE
            publishing = false
            if (result.isRequestSuccess) {
                rowOf(sharedPackageName)?.let { appShareInfoDao.delete(it) }
                EventBus.getDefault().post(result)
                finish()
            } else {
                app.common.util.ToastUtils.showToast(this, result.msg)
            }
        }
    }

    /** The row of a game being edited: its name, texts and screenshots, with the apk already up. */
    private fun showShareInfo(info: AppShareInfo) {
        val binding = binding ?: return
        binding.llAddApk.visibility = View.GONE
        binding.linearAppInfo.visibility = View.VISIBLE
        binding.shareAppName.text = info.name
        binding.shareAppIntroduction.setText(info.introduction)
        binding.shareAppCharacteristic.setText(info.features)
        info.localImgPaths?.let { imgPaths.addAll(it) }
        info.addedTagList?.let { tags ->
            addedTags = ArrayList(tags.map { Gson().fromJson(it, GameTagsInfo.TagListBean::class.java) })
        }
        isUploadSuccess = info.apkUploadOver || !TextUtils.isEmpty(status)
        if (isUploadSuccess) {
            binding.progress.tvShareButton.text = getString(R.string.upload_done)
        }
    }

    /** The app picked in AppListActivity: its apk starts uploading, and the upload keeps its row (a draft). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApkSelected(apk: ApkListBean) {
        apkInfo = apk
        shareInfo = null
        isUploadSuccess = false
        binding?.llAddApk?.visibility = View.GONE
        binding?.linearAppInfo?.visibility = View.VISIBLE
        binding?.shareAppName?.text = apk.name
        binding?.shareAppIcon?.setImageDrawable(apk.icon)
        if (uploadInfo != null) uploadApk(this) else viewModel.getUploadInfo(UPLOAD_MODULE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadProgress(message: UploadMessage) {
        // A progress report can come after the upload's end (the SDK reports a part after waking its completing thread).
        if (message.localFile != apkInfo?.path || isUploadSuccess) return
        binding?.progress?.progressBar?.progress = message.progress
        binding?.progress?.tvShareButton?.text = getString(R.string.uploading_percent, message.progress)
    }

    /** A row posted by the uploads: the apk is up, or everything is up and the game can be published. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareRowUpdated(row: AppShareInfo) {
        if (row.packageName != null && row.packageName != (apkInfo?.packageName ?: shareInfo?.packageName)) return
        if (row.apkUploadOver) {
            isUploadSuccess = true
            apkUploadOver = true
            binding?.progress?.progressBar?.progress = 100
            binding?.progress?.tvShareButton?.text = getString(R.string.upload_done)
        }
        // Only a publish that 发布 started here (sharedPackageName): a draft that an abandoned publish left
        // is not. A newly shared app is published once its icon is up too.
        if (sharedPackageName != null && row.status == 3 && row.imgUploadOver && (apkInfo == null || !row.uploadImgIcon.isNullOrEmpty())) {
            publish(rowOf(sharedPackageName) ?: row, row.uploadImgKeys)
        }
    }

    /**
     * Keeps the form in the package's row (status 3: ready to publish) and starts what is left to
     * upload: the icon of a newly shared app and the picked screenshots; the last upload posts the
     * row, which publishes it. With nothing to upload it is published at once.
     */
    fun saveShareInfo() {
        val info = uploadInfo ?: return
        val row = rowOf(sharedPackageName) ?: shareInfo ?: return
        row.name = binding?.shareAppName?.text?.toString()
        row.introduction = introduction
        row.features = features
        row.addedTagList = addedTags?.map { Gson().toJson(it) }
        row.localImgPaths = imgPaths
        row.apkUploadOver = apkUploadOver || row.apkUploadOver
        row.status = 3
        // What this publish uploads is not up yet: the icon and screenshots that an earlier publish
        // left on the row (a draft kept from it) are not taken for them.
        if (apkInfo != null) row.uploadImgIcon = null
        row.imgUploadOver = pendingImagePaths.isNullOrEmpty()
        // A published game being edited has no row yet: it gets one under the user, where the
        // screenshots' upload looks for it to report that they are up.
        if (row.id == null) row.userId = UserManager.getInstance()?.userId ?: 0L
        appShareInfoDao.insertOrReplace(row)
        val oss = ossClient()
        if (apkInfo != null) {
            ApkUploadManager.getInstance()?.uploadIcon(info.imagesBucket, info.imagesUploadPath, oss, apkInfo?.icon, sharedPackageName)
        }
        val photos = pendingImagePaths
        if (photos.isNullOrEmpty()) {
            // A newly shared app is published when its icon's upload reports the row.
            if (apkInfo == null) publish(row, null)
        } else {
            ApkUploadManager.getInstance()?.clearUploadImgKeys()
            ApkUploadManager.getInstance()?.uploadImageFile(
                this, info.imagesBucket, info.imagesUploadPath, oss, photos, photos[0], 0, FileUpload(), sharedPackageName, null
            )
        }
    }

    /** Set while a publish request is out, so that a second upload report doesn't send it twice. */
    private var publishing = false

    private fun publish(row: AppShareInfo, uploadedKeys: List<String>?) {
        if (publishing) return
        publishing = true
        if (uploadedKeys != null) row.uploadImgKeys = uploadedKeys
        if (TextUtils.isEmpty(status)) {
            viewModel.shareApp(row)
        } else {
            // The screen keeps every screenshot the game has (it removes none), so none is deleted.
            viewModel.updateShareApp(row, null)
        }
    }

    private fun rowOf(packageName: String?): AppShareInfo? =
        appShareInfoDao.queryBuilder().where(
            AppShareInfoDao.Properties.PackageName.eq(packageName),
            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)
        ).unique()

    /** The object-storage client of this screen's uploads. */
    fun ossClient(): OSSClient = ossClient ?: newOssClient(this).also { ossClient = it }

    private fun pickScreenshots() {
        val remaining = MAX_SCREENSHOTS - imgPaths.size - pickedPhotos.size
        if (remaining <= 0) return
        Matisse.from(this)
            .choose(MimeType.ofImage(), true)
            .countable(true)
            .maxSelectable(remaining)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .forResult(REQUEST_SCREENSHOTS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_SCREENSHOTS -> {
                pickedPhotos.addAll(Matisse.obtainPathResult(data))
                binding?.tvAddScreenshots?.text = getString(R.string.screenshots_picked, imgPaths.size + pickedPhotos.size)
            }
            REQUEST_TAGS -> addedTags = data.getParcelableArrayListExtra("addedTags")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val UPLOAD_MODULE = "APP_SHARE"
        const val REQUEST_SCREENSHOTS = 1001
        const val REQUEST_TAGS = 1002
        const val MAX_SCREENSHOTS = 8
        /** The object-storage endpoint the share uploads go to (as in the drafts screen). */
        val OSS_ENDPOINT = EnvManager.getValue("OSS_ENDPOINT")

        /** An object-storage client, with the credentials the server hands out for app shares. */
        @JvmStatic
        fun newOssClient(context: Context): OSSClient {
            val credentials = OSSAuthCredentialsProvider(EnvManager.getValue("API_DOMAIN")
                    + "api/public/v1/aliyun/oss/get-upload-info?userId=${UserManager.getInstance()?.userId}&systemModule=$UPLOAD_MODULE")
            val conf = ClientConfiguration()
            conf.setConnectionTimeout(15000)
            conf.setSocketTimeout(15000)
            conf.setMaxConcurrentRequest(5)
            conf.setMaxErrorRetry(2)
            conf.setIpWithHeader(EnvManager.getValue("OSS_HOST")) // the store is reached by its IP: the SDK sends this Host header
            return OSSClient(context, OSS_ENDPOINT, credentials, conf)
        }

        @JvmStatic
        fun getInputMethodManager(activity: SharingApplicationActivity): InputMethodManager? =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        @JvmStatic
        fun getStatus(activity: SharingApplicationActivity): String? = activity.status

        /** The picked app. */
        @JvmStatic
        fun getApkInfo(activity: SharingApplicationActivity): ApkListBean? = activity.apkInfo

        @JvmStatic
        fun setApkInfo(activity: SharingApplicationActivity, apkInfo: ApkListBean?) {
            activity.apkInfo = apkInfo
        }

        @JvmStatic
        fun getShareInfo(activity: SharingApplicationActivity): AppShareInfo? = activity.shareInfo

        @JvmStatic
        fun setShareInfo(activity: SharingApplicationActivity, shareInfo: AppShareInfo?) {
            activity.shareInfo = shareInfo
        }

        @JvmStatic
        fun getUploadInfo(activity: SharingApplicationActivity): UploadInfo? = activity.uploadInfo

        /** Starts (or restarts) the upload of the picked apk to the share bucket. */
        @JvmStatic
        fun uploadApk(activity: SharingApplicationActivity) {
            val apk = activity.apkInfo ?: return
            val info = activity.uploadInfo ?: return
            val objectKey = info.imagesUploadPath + "/" + apk.packageName + "_" + apk.appVersionCode + ".apk"
            activity.binding?.progress?.tvShareButton?.text = activity.getString(R.string.uploading_percent, 0)
            ApkUploadManager.getInstance()?.uploadApk(
                activity, info.imagesBucket, objectKey, activity.ossClient(), apk,
                activity.introduction, activity.features, activity.addedTags?.map { Gson().toJson(it) }
            )
        }
    }
}
