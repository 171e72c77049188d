package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.content.pm.PackageManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import app.common.util.ToastUtils
import app.download.install.AppInstallHelper
import app.download.install.DownloadFileUtils
import app.share.upload.ShareUploadManager
import com.pellanix.greendaolib.bean.AppShareInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.vm.appsharedetails.UpdateShareAppVM
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Updating a game the user shared, opened from its share details: shows the game ("shareInfo",
 * "sizeStr") and sends the edited features, introduction and update notes (UpdateShareAppVM's
 * updateUpgradeApp); a success closes the screen. When the package of the share's name installed
 * here has a higher versionCode than the share's, the screen shows that version and size, and 提交
 * uploads it (ShareUploadManager, to where the VM's upload info points) and sends it with the texts
 * (upgradeApp) once its row is posted with status 3.
 */
class UpdateShareAppActivity : BmBaseActivity<ViewDataBinding>() {

    val viewModel: UpdateShareAppVM by viewModels()
    private var shareInfo: AppShareInfo? = null
    /** The newer package installed here, which 提交 uploads. */
    private var apkInfo: ApkListBean? = null
    /** The upload's row, which the upgrade sends. */
    private var uploadedRow: AppShareInfo? = null

    override fun getClassName(): String = getString(R.string.bm_update_share_app_page)

    // A plain layout: no binding class stands for it.
    override fun getLayoutId(): Int? = null

    override fun initView() {
        setContentView(R.layout.activity_update_share_app)
        EventBus.getDefault().register(this)
        shareInfo = intent.getSerializableExtra("shareInfo") as AppShareInfo?
        apkInfo = shareInfo?.let { newerPackage(it) }
        val actionBar = findViewById<BamenActionBar>(R.id.action_bar)
        actionBar.setMiddleTitle(getString(R.string.bm_update_share_app_page), "#000000")
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.backBtn?.setOnClickListener { finish() }
        shareInfo?.let {
            findViewById<TextView>(R.id.tv_app_name).text = it.name
            findViewById<TextView>(R.id.tv_app_version).text = apkInfo?.appVersion ?: it.version
            findViewById<TextView>(R.id.tv_app_size).text = apkInfo?.let { apk -> DownloadFileUtils.formatSize(apk.appSize.toLong()) }
                ?: intent.getStringExtra("sizeStr")
            findViewById<EditText>(R.id.et_features).setText(it.features)
            findViewById<EditText>(R.id.et_introduction).setText(it.introduction)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { submit() }
    }

    override fun loadData() {}

    override fun observe() {
        viewModel.appShareResult.observe(this) { result ->
            if (result.isRequestSuccess) {
                // the upgrade's row is done with, as a published share's is
                uploadedRow?.let { ShareUploadManager.appShareInfoDao?.delete(it) }
                finish()
            } else {
                ToastUtils.showToast(this, if (result.msg.isNullOrEmpty()) getString(R.string.bm_update_share_app_failed) else result.msg)
            }
        }
        // a failed request posts null
        viewModel.uploadInfo.observe(this) { uploadInfo ->
            val info = uploadInfo ?: return@observe
            val apk = apkInfo ?: return@observe
            val share = shareInfo ?: return@observe
            val objectKey = info.imagesUploadPath + "/" + apk.packageName + "_" + apk.appVersionCode + ".apk"
            ShareUploadManager.getInstance()?.uploadApk(info.imagesBucket, objectKey, SharingApplicationActivity.newOssClient(this), apk, share.appId.toLong(),
                share.features, share.introduction, share.localImgPaths)
        }
    }

    /** The newer package's row, posted once the package is up (status 3): sent with the screen's texts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPackageUploaded(row: AppShareInfo) {
        val share = shareInfo ?: return
        if (row.status != 3 || row.packageName != apkInfo?.packageName) return
        row.name = share.name
        row.uploadImgIcon = share.uploadImgIcon
        row.updateContent = share.updateContent
        uploadedRow = row
        viewModel.upgradeApp(row)
    }

    /** The package of the share's name installed here, when its versionCode is higher than the share's. */
    private fun newerPackage(share: AppShareInfo): ApkListBean? {
        val installed = try {
            packageManager.getPackageInfo(share.packageName ?: return null, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        if (installed.versionCode <= (share.versionCode?.toIntOrNull() ?: 0)) return null
        val application = installed.applicationInfo
        return ApkListBean().apply {
            name = application.loadLabel(packageManager).toString()
            packageName = installed.packageName
            path = application.publicSourceDir ?: application.sourceDir
            appVersion = installed.versionName
            appVersionCode = installed.versionCode.toString()
            appSize = File(path).length().toString()
            icon = application.loadIcon(packageManager)
            md5 = AppInstallHelper.getFileMd5(this@UpdateShareAppActivity, path, "")
        }
    }

    private fun submit() {
        val info = shareInfo ?: return
        info.setFeatures(findViewById<EditText>(R.id.et_features).text.toString())
        info.setIntroduction(findViewById<EditText>(R.id.et_introduction).text.toString())
        info.setUpdateContent(findViewById<EditText>(R.id.et_update_content).text.toString())
        if (apkInfo == null) viewModel.updateUpgradeApp(info) else viewModel.getUploadInfo(SharingApplicationActivity.UPLOAD_MODULE)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
