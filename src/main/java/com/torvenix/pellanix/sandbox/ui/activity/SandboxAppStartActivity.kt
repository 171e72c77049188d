package com.torvenix.pellanix.sandbox.ui.activity

import android.view.View
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.sandbox.Sandbox
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.VirtualStartupActivityBinding
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM
import com.torvenix.shahe.client.core.VirtualCore
import shared.app.sandbox.core.launch.LaunchManager

/**
 * The start page of a game of the sandbox (MOD): its icon and name, the start button, the 64-bit
 * hint, and the count of the user's cloud archives of the game. The caller gives either the game's
 * whole record ("apk_info") or its package, name and 64-bit flag ("apk_packageName", "apk_name",
 * "is64apk"); "startedApps" lists the games already started.
 */
@Route(path = "/modManager/SandboxAppStartActivity")
class SandboxAppStartActivity : BmBaseActivity<VirtualStartupActivityBinding>() {

    private var sandboxStartVM: SandboxStartVM? = null
    var appInfo: AppInfo? = null
    var gamePackageName: String? = null
    var appName: String? = null
    var is64apk = false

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
        }
    }

    override fun loadData() {
        val pkg = gamePackageName ?: return
        val params = CommonParams.buildStringParams(this)
        params["packageName"] = pkg
        appInfo?.let { params["appId"] = it.appid.toString() }
        sandboxStartVM?.queryDowloadCloudInfo(params)
    }

    override fun observe() {
        sandboxStartVM?.mUserCloudData?.observe(this) {
            val count = it?.userCloudArchiveVos?.size ?: 0
            binding?.tvMyCloudFile?.text = getString(R.string.sandbox_my_cloud_count, count)
        }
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
