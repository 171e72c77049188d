package com.torvenix.pellanix.mvp.ui.activity

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.BuildConfig
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.ui.activity.MainEventBusActivity
import com.torvenix.pellanix.ui.adapter.MainTabAdapter
import com.torvenix.pellanix.vm.MainVM
import com.torvenix.pellanix.weight.dialog.ExitDialogFragment
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.jump.MainHandler2
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: a pager of the parts' home fragments under a tab bar. The tab indexes are the
 * ones the events switch to: 0 home, 1 trade, 2 MOD, 3 video, 4 mine.
 */
@Route(path = "/app/MainActivity")
class MainActivity : MainEventBusActivity<ActivityMainBinding>() {

    private var mainVM: MainVM? = null
    private var handler: MainHandler2? = null
    private var exitAdvert: BmHomePeacockData? = null
    private var homeTabState = 1
    private val tabViews = ArrayList<TextView>()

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
            R.string.main_tab_mine to "com.torvenix.pellanix.usercenter.ui.fragment.MineFragment"
        ).filter { isInBuild(it.second) }
    }

    override fun getClassName(): String = getString(R.string.main_tab_home)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViewModel() {
        mainVM = getActivityViewModel(MainVM::class.java)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        handler = MainHandler2(this)
        binding?.g?.setAnimation(animationFile[0])
        val adapter = MainTabAdapter(supportFragmentManager)
        binding?.l?.adapter = adapter
        binding?.l?.offscreenPageLimit = tabs.size
        adapter.setFragments(tabs.map { supportFragmentManager.fragmentFactory.instantiate(classLoader, it.second) })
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
        binding?.l?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentTab = position
                selectTab(position)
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
            ?.observe(this) { version ->
                version.content?.let { UpdateInfoDialogFragment.newInstance(it).show(supportFragmentManager, "update") }
            }
        mainVM?.getExitDialog()?.observe(this) { page ->
            exitAdvert = page.templates?.firstOrNull { it.code == "adv" }?.data?.firstOrNull()
        }
        mainVM?.checkCommentLimit(params)
        mainVM?.resetReportedDate()
        mainVM?.pauseDownloadsFor4G()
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

    /** One-key sign-in is a carrier service that is not here; the sign-in page stands for it. */
    override fun onekeyLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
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
        binding?.l?.setCurrentItem(current, false)
        selectTab(current)
    }

    override fun setTabState(t: Int) {
        homeTabState = t
    }

    private fun selectTab(index: Int) {
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.main_color else R.color.color_909090))
        }
    }

    /** The download progress that MainHandler2 hands on goes to the subscribed fragments as it came. */
    fun updateDownloadProgress(obj: Any?) {
        obj?.let { EventBus.getDefault().post(it) }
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
    }
}
