package com.torvenix.pellanix.mvp.ui.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.BuildConfig
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.ui.activity.MainEventBusActivity
import com.torvenix.pellanix.ui.adapter.MainTabAdapter
import com.torvenix.pellanix.vm.CommentLimitCheck
import com.torvenix.pellanix.vm.MainVM
import com.torvenix.pellanix.vm.ReturningBeansFetchJob
import com.torvenix.pellanix.weight.dialog.ExitDialogFragment
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment
import com.torvenix.downframework.service.BMDownloadService
import app.common.util.AppBrand
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.prefs.UserManager
import app.download.install.AppDownloadHelper
import app.jump.MainHandler2
import app.jump.SdkInitializer
import kotlinx.coroutines.launch
import app.util.holder.ObjectWrapper
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The main screen: a pager of the parts' home fragments under a tab bar. The tab indexes are the
 * ones the events switch to: 0 home, 1 trade, 2 MOD, 3 video; then 4 find (the forum) and 5 mine.
 */
@Route(path = "/app/MainActivity")
class MainActivity : MainEventBusActivity<ActivityMainBinding>() {

    private var mainVM: MainVM? = null
    private var handler: MainHandler2? = null
    private var exitAdvert: BmHomePeacockData? = null
    private var homeTabState = 1
    private val tabViews = ArrayList<TextView>()
    /** The update's dialog, whether the update is forced, the package's download, and whether it went to the installer. */
    private var updateDialog: UpdateInfoDialogFragment? = null
    private var updateForced = false
    private var updateTask: AppInfo? = null
    private var updateInstalled = false
    private var pages: List<Fragment> = emptyList()

    /**
     * The tabs' titles and the parts' home fragments, by class name, in the order of the indexes
     * above. A tab whose fragment isn't in the build is left out (the tabs after it move up one).
     */
    private val tabs: List<Pair<Int, String>> by lazy {
        listOf(
            R.string.main_tab_home to "com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment",
            R.string.main_tab_trade to "com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment",
            R.string.main_tab_mod to "com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment",
            R.string.main_tab_video to "com.torvenix.braroria.mvp.view.fragment.VideoMainFragment",
            R.string.main_tab_find to "com.torvenix.forum.find.ui.fragments.FindFragment",
            R.string.main_tab_mine to "com.torvenix.pellanix.usercenter.ui.fragment.MineFragment"
        ).filter { isInBuild(it.second) }
    }

    override fun getClassName(): String = getString(R.string.main_tab_home)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViewModel() {
        mainVM = getActivityViewModel(MainVM::class.java)
    }

    override fun initView() {
        initSdks()
        EventBus.getDefault().register(this)
        handler = MainHandler2(this)
        binding?.lottieHome?.setAnimation(animationFile[0])
        val adapter = MainTabAdapter(supportFragmentManager)
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.offscreenPageLimit = tabs.size
        pages = tabs.map { supportFragmentManager.fragmentFactory.instantiate(classLoader, it.second) }
        adapter.setFragments(pages)
        tabs.forEachIndexed { index, tab ->
            val tabView = TextView(this)
            tabView.text = getString(tab.first)
            tabView.gravity = Gravity.CENTER
            tabView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            tabView.setOnClickListener {
                switchTabLayout(false, false, false, false, false, false, index, false)
            }
            binding?.tabBar?.addView(tabView)
            tabViews.add(tabView)
        }
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentTab = position
                selectTab(position)
                showVideoTab(tabs.getOrNull(position)?.first == R.string.main_tab_video)
            }
        })
        selectTab(0)
    }

    override fun loadData() {
        val params = CommonParams.params.getCommonParams(this)
        requestWelfare()
        mainVM?.getWelfareLiveData()?.observe(this) { welfareDialog?.showUserWelfare(it) }
        mainVM?.getVowSwitch(this, SWITCH_KEYS)
        mainVM?.getErrorInfo(params)?.observe(this) { showAbnormalityDialog(it) }
        mainVM?.getRecurringUser(params)?.observe(this) { showRecurringUserDialog(it) }
        mainVM?.checkAppVersion(packageName, AppInfoUtils2.getChannel(this), BuildConfig.VERSION_CODE, params)
            ?.observe(this) { version -> version.content?.let { showUpdateDialog(it) } }
        mainVM?.getExitDialog()?.observe(this) { page ->
            exitAdvert = page.templates?.firstOrNull { it.code == "adv" }?.data?.firstOrNull()
        }
        mainVM?.let { vm -> vm.viewModelScope.launch { CommentLimitCheck(vm, params).run() } }
        mainVM?.let { vm -> vm.viewModelScope.launch { ReturningBeansFetchJob(vm, params).run() } }
        mainVM?.resetReportedDate()
        mainVM?.pauseDownloadsFor4G()
    }

    /**
     * The SDKs start here, once the user has agreed to the terms on the splash screen: on the first
     * start all of them, and the flag then lets BmApplication start its share on later starts. Push,
     * the payment plug-in and the ad SDK (which EarnBeansCenter's ads need) start here each time.
     */
    private fun initSdks() {
        val sdk = SdkInitializer.instance
        if (!PrefsCache.getBoolean(SDK_IN_MAIN_ACTIVITY)) {
            sdk.initUmeng()
            sdk.initTCAgent()
            sdk.initOneKeyLogin()
            sdk.initX5()
            sdk.initLeto()
            sdk.initValretixAd()
            sdk.initGpsUpdate()
            PrefsCache.putBoolean(SDK_IN_MAIN_ACTIVITY, true)
        }
        sdk.initPush()
        sdk.initJokePlugin(this)
        sdk.initAdSdkManager()
    }

    /** 下次再说 closes the dialog; 立即更新 downloads the new version's package. */
    private fun showUpdateDialog(info: UpdateVersion.VersionInfo) {
        val dialog = UpdateInfoDialogFragment.newInstance(info)
        dialog.setListenerIfNotNull(object : UpdateInfoDialogFragment.UpdateClickListener {
            override fun onUpdateNow(view: View?) = downloadUpdate(info)

            override fun onNextTime(view: View?) = dialog.dismiss()
        })
        dialog.show(supportFragmentManager, "update")
        updateDialog = dialog
        updateForced = info.forceUpdateState == 1
    }

    /**
     * The package goes through the download framework as a game's does, under its version code as
     * its id; one downloaded already goes to the installer.
     */
    private fun downloadUpdate(info: UpdateVersion.VersionInfo) {
        val downloaded = updateTask?.takeIf { updateInstalled }
        if (downloaded != null) {
            installUpdate(downloaded)
            return
        }
        val appInfo = AppDownloadHelper.createAppInfo(
            0, info.downloadUrl, AppBrand.getAppName(this).toString(), "", info.versionCode.toLong(),
            info.packageName, info.versionCode.toString(), "", "0"
        )
        updateTask = appInfo
        BMDownloadService.getDownloadManager(this).startTask(this, appInfo, false)
    }

    /** The download engine posts from its own thread; the update's changes go on through MainHandler2. */
    @Subscribe
    fun onDownloadChanged(event: ObjectWrapper) {
        val task = event.value
        if (task != null && task === updateTask) handler?.obtainMessage(MainHandler2.MSG_ACTIVITY_CALLBACK, task)?.sendToTarget()
    }

    /** The video tab loads its feed when it shows and plays only while it shows. */
    private fun showVideoTab(shown: Boolean) {
        val video = pages.firstOrNull { it is VideoMainFragment } as VideoMainFragment? ?: return
        if (shown) {
            video.videoFragment?.loadVideosIfEmpty()
            video.resumeVideo()
        } else {
            video.refreshCurrentTab()
        }
    }

    override fun requestWelfare() {
        mainVM?.checkReceiveStatus(CommonParams.params.getCommonParams(this))?.observe(this) {
            it?.let { status -> handleReceiveStatus(status) }
        }
    }

    override fun getMainVM(): MainVM? = mainVM

    override fun reportPushParams(devPlat: MutableMap<String, String>) {
        mainVM?.sendPushClientId(devPlat)
    }

    /** One-key sign-in is a carrier service that is not here; the sign-in page stands for it (a signed-in user needs none). */
    override fun onekeyLogin() {
        if (!UserManager.isLogin) startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun refreshRedPoint() {
        val mine = tabs.indexOfFirst { it.first == R.string.main_tab_mine }
        tabViews.getOrNull(mine)?.text =
            if (redPointCount > 0) "${getString(R.string.main_tab_mine)} $redPointCount" else getString(R.string.main_tab_mine)
    }

    override fun switchTabLayout(
        top: Boolean,
        trade: Boolean,
        showMine: Boolean,
        showNewFind: Boolean,
        showNewGame: Boolean,
        showGameVip: Boolean,
        current: Int,
        first: Boolean
    ) {
        if (current !in tabViews.indices) {
            return
        }
        mCurrentTab = current
        binding?.viewPager?.setCurrentItem(current, false)
        selectTab(current)
    }

    override fun setTabState(state: Int) {
        homeTabState = state
    }

    private fun selectTab(index: Int) {
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.main_color else R.color.color_909090))
        }
    }

    /**
     * The update's download, handed on by MainHandler2: the dialog's progress follows it, and the
     * package goes to the installer once, when downloaded (the task is the engine's own, so a
     * message may see a later state than the one that sent it). A failed download (state 3) says
     * so in the dialog's title and offers the dialog's choices again; 立即更新 downloads it anew.
     */
    fun updateDownloadProgress(obj: Any?) {
        val task = obj as? AppInfo ?: return
        updateDialog?.binding?.pbUpdateProgress?.progress = task.progress
        updateDialog?.binding?.tvUpdateTitle?.setText(if (task.state == 3) R.string.update_fail else R.string.bc_update_title)
        if (task.state == 3) offerUpdateAgain()
        if (task.state == 5 && !updateInstalled) installUpdate(task)
    }

    /**
     * The downloaded package goes to the installer as a game's does; then the dialog closes, or,
     * for a forced update (which can't be closed), offers 立即更新 again, which installs it again.
     */
    private fun installUpdate(task: AppInfo) {
        updateInstalled = true
        AppDownloadHelper.checkFileAndInstall(task, this, task)
        if (updateForced) offerUpdateAgain() else updateDialog?.dismiss()
    }

    /** The dialog's progress gives way to 立即更新, and for an optional update to 下次再说 beside it. */
    private fun offerUpdateAgain() {
        val view = updateDialog?.binding ?: return
        view.rlUpdateProgress.visibility = View.GONE
        (if (updateForced) view.tvStrongerUpdate else view.llUpdateButtons).visibility = View.VISIBLE
    }

    private fun isInBuild(className: String): Boolean =
        try {
            Class.forName(className, false, classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    override fun onBackPressed() {
        ExitDialogFragment.newInstance(exitAdvert).show(supportFragmentManager, "exit")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /** The config key whose entry (CommonSwitchContent.switch_content) holds the app's switches. */
        const val SWITCH_KEYS = "switch_content"

        /** Set once MainActivity has started the SDKs; BmApplication and LoadingActivity read it. */
        const val SDK_IN_MAIN_ACTIVITY = "sdk_in_main_activity"
    }
}
