package com.torvenix.pellanix.sandbox.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.dialog.DialogFactory
import app.sandbox.Sandbox
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.VirtualStartupActivityBinding
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM
import com.torvenix.shahe.client.core.VirtualCore
import shared.app.sandbox.core.launch.LaunchManager

/**
 * The start page of a game of the sandbox (MOD): its icon and name, the start button, the 64-bit
 * hint, the game's MOD info, and the user's cloud archives of the game (a row takes that archive
 * up: it is marked in use and downloaded on the archives page; "see all" and upload open that
 * page), the user's shares, the players' archives of the game, a cloud archive feedback and a
 * wish for the game. The caller gives either the game's whole record ("apk_info") or its
 * package, name and 64-bit flag ("apk_packageName", "apk_name", "is64apk"); "startedApps" lists
 * the games already started.
 */
@Route(path = "/modManager/SandboxAppStartActivity")
class SandboxAppStartActivity : BmBaseActivity<VirtualStartupActivityBinding>() {

    private var sandboxStartVM: SandboxStartVM? = null
    var appInfo: AppInfo? = null
    var gamePackageName: String? = null
    var appName: String? = null
    var is64apk = false

    /** The user's cloud archives of the game. */
    val cloudAdapter = object : BaseQuickAdapter<MyCloudFileEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: MyCloudFileEntity) {
            holder.setText(android.R.id.text1, item.archiveName)
        }
    }

    override fun getClassName(): String = getString(R.string.bm_mod_startup_page)

    override fun getLayoutId(): Int = R.layout.virtual_startup_activity

    override fun initViewModel() {
        sandboxStartVM = getActivityViewModel(SandboxStartVM::class.java)
    }

    override fun initView() {
        appInfo = intent.getSerializableExtra("apk_info") as? AppInfo
        gamePackageName = appInfo?.apppackagename ?: intent.getStringExtra("apk_packageName")
        appName = appInfo?.appname ?: intent.getStringExtra("apk_name")
        is64apk = intent.getBooleanExtra("is64apk", false)

        binding?.apply {
            setSandboxStart(sandboxStartVM)
            appNme.text = appName
            MODInstalledAppUtils.SANDBOXAPPICON[gamePackageName]?.let { appIcon.setImageDrawable(it) }
            mod64Hint.visibility = if (is64apk) View.VISIBLE else View.GONE
            backIcon.setOnClickListener { finish() }
            btnStarup.setText(R.string.sandbox_start_game)
            btnStarup.setOnClickListener { startGame() }
            rvCloudList.layoutManager = LinearLayoutManager(this@SandboxAppStartActivity)
            rvCloudList.adapter = cloudAdapter
            cloudAdapter.setOnItemClickListener { _, _, position -> useArchive(cloudAdapter.getItem(position)) }
            tvMyCloud.setOnClickListener { openMyArchives() }
            tvSeeAllFile.setOnClickListener { openMyArchives() }
            tvCloudUpload.setOnClickListener { openMyArchives() }
            ivCloudShare.setOnClickListener { startActivity(Intent(this@SandboxAppStartActivity, MyCloudFileShareActivity::class.java)) }
            tvPlayerCloud.setOnClickListener {
                startActivity(Intent(this@SandboxAppStartActivity, CloudFileListActivity::class.java)
                    .putExtra(CloudFileListActivity.TAG_APP_NAME, appName ?: "")
                    .putExtra(CloudFileListActivity.TAG_APP_ID, appId())
                    .putExtra("packageName", gamePackageName ?: ""))
            }
            feedback.setOnClickListener { askFeedback() }
            ivCloudFeedback.setOnClickListener { askFeedback() }
            tvAccelerateVow.setOnClickListener { sandboxStartVM?.appWish(gameParams()) }
        }
    }

    override fun loadData() {
        gamePackageName ?: return
        sandboxStartVM?.queryDownloadCloudInfo(gameParams())
        sandboxStartVM?.modStartInfo(gameParams())
    }

    override fun observe() {
        sandboxStartVM?.mUserCloudData?.observe(this) {
            val archives = it?.userCloudArchiveVos ?: emptyList()
            binding?.tvMyCloudFile?.text = getString(R.string.sandbox_my_cloud_count, archives.size)
            cloudAdapter.setList(archives)
        }
        sandboxStartVM?.mModStartData?.observe(this) {
            binding?.layoutModstart?.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        sandboxStartVM?.mCloudFeedBack?.observe(this) { it?.let { ToastUtils.showToast(this, getString(R.string.sandbox_feedback_sent)) } }
        sandboxStartVM?.mAppWish?.observe(this) { it?.let { text -> ToastUtils.showToast(this, text) } }
    }

    /** The game's id: from its record, else from its MOD start info, else the one kept for its package when it was added. */
    private fun appId(): Int = appInfo?.appid?.toInt() ?: sandboxStartVM?.mModStartData?.value?.id
        ?: MODInstalledAppUtils.getAppId(gamePackageName)?.toIntOrNull() ?: 0

    private fun gameParams(): HashMap<String, String> {
        val params = CommonParams.buildStringParams(this)
        params["packageName"] = gamePackageName ?: ""
        params["appId"] = appId().toString()
        params["appName"] = appName ?: ""
        return params
    }

    /** The user's archives of the game, where they are uploaded, downloaded and shared. */
    private fun openMyArchives() {
        val game = AppInfoEntity().apply {
            app = AppEntity().apply { id = appId(); name = appName }
            androidPackage = AppPackageEntity().apply { packageName = gamePackageName }
        }
        startActivity(Intent(this, MyCloudFileActivity::class.java).putExtra("CloudAppInfoBean", game))
    }

    /** Takes up an archive: marked as the one in use, and downloaded on the archives page. */
    private fun useArchive(archive: MyCloudFileEntity) {
        val params = gameParams()
        params["archiveId"] = archive.id.toString()
        sandboxStartVM?.saveArchiveUsing(params)
        startActivity(Intent(this, MyCloudFileActivity::class.java)
            .putExtra("appId", appId())
            .putExtra("autoDownId", archive.id.toInt()))
    }

    private fun askFeedback() {
        DialogFactory.createInputDialog(this, getString(R.string.sandbox_feedback_title), getString(R.string.sandbox_feedback_hint), "") { dialog, flag ->
            if (flag == 3) {
                val params = gameParams()
                params["content"] = dialog?.inputText?.trim() ?: ""
                sandboxStartVM?.cloudFeedBack(params)
            }
        }.show()
    }

    /** Starts the game in the sandbox where it is installed there. */
    private fun startGame() {
        val pkg = gamePackageName
        val intent = if (pkg != null && Sandbox.isAppInstalled(pkg)) VirtualCore.get().getLaunchIntent(pkg, 0) else null
        if (intent == null) {
            ToastUtils.showToast(this, getString(R.string.sandbox_game_not_installed))
            return
        }
        LaunchManager.getInstance().dispatchLaunch(intent, 0)
    }
}
