/*
 * Receives EventBus events for the main screen and turns them into navigation, dialogs, tab
 * switches and push-parameter reporting. Layout, welfare requests, login and the report itself are
 * left to subclasses through abstract methods. Handlers share mCurrentTab, menuEnabled,
 * fragmentVisible and redPointCount with those subclasses. The sticky handlers remove their event
 * before acting, so each sticky event is handled only once. Handlers declared without a threadMode
 * run on EventBus's default posting thread, not necessarily the main thread.
 */
package com.torvenix.pellanix.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.bun.miitmdid.content.ContextKeeper
import com.torvenix.pellanix.R
import com.torvenix.pellanix.appcenter.data.event.HomeScollEvent
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.eventbus.app.IntentTransactionEvent
import com.torvenix.pellanix.basecommons.eventbus.transaction.IntentMainBus
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.bean.BmReceiveStatus
import com.torvenix.pellanix.databinding.ActivityMainBinding
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.pellanix.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.pellanix.usercenter.event.RedPointEvent
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.vm.MainVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.forum.eventbus.ForumIntentMainBus
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity
import lib.common.app.event.MenuShowEvent
import lib.common.app.event.JumpTransferEvent
import lib.common.base.core.event.RefreshWelfareEvent
import lib.common.base.core.event.ReceiveCompleteEvent
import app.dialog.DialogHelper
import app.dialog2.RegisterSuccessDialog
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import app.dialog3.NewerWelfareDialog
import app.dialog3.RecurringUserDialog
import app.sandbox.Sandbox
import lib.common.base.core.utils.ActivityStack
import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import sdk.ad.core.util.AppLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面 EventBus 事件处理
 */
abstract class MainEventBusActivity<T : ViewDataBinding> : BmBaseActivity<ActivityMainBinding>() {
    /**
     * 用户注册成功弹框
     */
    var registerHelper: RegisterSuccessDialog? = null
    /**
     * 新手福利弹框, shown by handleReceiveStatus; the welfare that MainVM loads is shown in it
     */
    var welfareDialog: NewerWelfareDialog? = null
    /**
     * Triggered by both RefreshWelfareEvent and ForumIntentMainBus; the subclass decides how the
     * welfare data is fetched.
     */
    abstract fun requestWelfare()
    /**
     * Passed straight into NewerWelfareDialog by handleReceiveStatus; a null result is passed
     * through as is.
     */
    abstract fun getMainVM(): MainVM?
    abstract fun reportPushParams(devPlat: MutableMap<String, String>)
    /**
     * Called by registerSuccess when the register entity has an empty or null registerType.
     */
    abstract fun onekeyLogin()

    /**
     * No threadMode is given, so EventBus calls this on whatever thread posted the event.
     */
    @Subscribe
    fun jumpToTransferGame(event: JumpTransferEvent?) {
        // TextUtils.isEmpty is true for null or "", so an event without a usable jumpUrl is
        // dropped silently.
        if (event != null && !TextUtils.isEmpty(event.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", event.jumpType)
            // The router always receives empty name and title here; only jumpType comes from the
            // event.
            bundle.putString("name", "")
            bundle.putString("title", "")
            JumpRouter.jump(this, event.jumpUrl, bundle)
        }
    }

    /**
     * 登录或注册失败
     */
    @Subscribe(sticky = true)
    fun loginOrRegisterFail(failEvent: LoginOrRegisterFailEvent) {
        // Removed first so that a later registration, such as a recreated activity, does not
        // receive the same failure again.
        EventBus.getDefault().removeStickyEvent(failEvent)
        // isFlag true takes the login-failure path to LoginActivity; false takes the
        // register-failure path to the register-by-phone route.
        if (failEvent.isFlag) {  // 登录失败
            ToastUtils.showToast(
                ContextKeeper.getApplicationContext(),
                getString(R.string.login_fail_try_manual)
            )
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            ToastUtils.showToast(
                ContextKeeper.getApplicationContext(),
                getString(R.string.register_fail_try_manual)
            )
            RouteNavigator.navigate(
                "/userCenter/RegisterByTelActivity"
            )
        }
    }

    /**
     * Holds the last non-negative count from RedPointEvent; refreshRedPoint reads it from the
     * subclass side.
     */
    var redPointCount: Int = 0
    /**
     * Tab index as tracked by the handlers below: -1000 sets it to 2 and GameIntentMainBus status
     * 0 sets it to 3.
     */
    var mCurrentTab = 0
    /**
     * Set to true only by a -7001 message with arg1 == 0; nothing in this class sets it back to
     * false.
     */
    var fragmentVisible = false
    /**
     * Starts true and is set to false by menuShow, the -1000 message and IntentTransactionEvent;
     * nothing here sets it back to true.
     */
    var menuEnabled = true
    /**
     * onEventScroll picks index 1 for flag 1 and index 0 for flag 2.
     */
    val animationFile = arrayOf("tab_home.json", "tab_home_top.json", "tab_home_close.json")
    /**
     * 菜单显示控制
     */
    @Subscribe
    fun menuShow(menuShowEvent: MenuShowEvent?) {
        menuEnabled = false
        // Same call as the IntentTransactionEvent handler: only trade is true and current is 1,
        // with first false.
        switchTabLayout(false, true, false, false, false, false, 1, false)
    }

    @Subscribe
    fun onEvent(redPointEvent: RedPointEvent) {
        // A negative msgNum keeps the old count but still refreshes; for example, with the count
        // at 5 and msgNum -1, the count stays 5.
        if (redPointEvent.msgNum >= 0) {
            redPointCount = redPointEvent.msgNum
        }
        refreshRedPoint()
    }

    abstract fun refreshRedPoint()

    /**
     * Fragment 通过 Message 传递过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFragmentShow(message: Message) {
        // Dispatches on message.what; any code other than -2000, -7001 and -1000 is ignored.
        when (message.what) {
            -2000 -> {
                /** 游戏快速启动 沙盒游戏走沙盒启动页*/
                val appInfo = message.obj as AppInfo
                // Games installed in the Sandbox go through the sandbox start page; all others are
                // launched directly by AppLauncher.
                if (Sandbox.isAppInstalled(appInfo.apppackagename)) {
                    // When both the sandbox start page and the detail page are already open, only
                    // the detail page is finished and no new start page is opened.
                    if (ActivityStack.manager.isActivityOpen(SandboxAppStartActivity::class.java) && ActivityStack.manager.isActivityOpen(
                            BmAppDetailActivity::class.java
                        )
                    ) {
                        ActivityStack.manager.finishActivity(BmAppDetailActivity::class.java)
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("apk_info", appInfo)
                        RouteNavigator.navigate(
                            bundle,
                            "/modManager/SandboxAppStartActivity"
                        )
                    }
                } else {
                    /** 游戏快速启动  */
                    AppLauncher.getInstance().launch(this@MainEventBusActivity, appInfo)
                }
            }
            -7001 -> if (message.arg1 == 0) {//可见
                // Any arg1 other than 0 leaves fragmentVisible unchanged; it is not set to false.
                fragmentVisible = true
            }
            -1000 ->
                if (mCurrentTab != 2) {
                    // The guard skips the switch when already on tab 2, so repeated -1000 messages
                    // do not rebuild the layout.
                    mCurrentTab = 2
                    menuEnabled = false
                    switchTabLayout(
                        false,
                        false,
                        true,
                        true,
                        false,
                        false,
                        2,
                        false
                    )

                }
            else -> {
            }
        }
    }

    abstract fun switchTabLayout(
        top: Boolean,
        trade: Boolean,
        showMine: Boolean,
        showNewFind: Boolean,
        showNewGame: Boolean,
        showGameVip: Boolean,
        current: Int,
        first: Boolean
    )

    /**
     * 游戏视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBraroRia(bus: GameIntentMainBus) {
        // Status 0 clears the activity stack except MainActivity and VideoReleaseActivity, 1 opens
        // phone binding, and any other status does nothing.
        when (bus.status) {
            0 -> {
                ActivityStack.manager.finishExcept(
                    MainActivity::class.java,
                    VideoReleaseActivity::class.java
                )
                if (mCurrentTab != 3) {
                    mCurrentTab = 3
                    // The false argument moves the pager without smooth scrolling; if binding is
                    // null, mCurrentTab still becomes 3.
                    binding?.viewPager?.setCurrentItem(3, false)
                }
            }
            1 -> startActivity(Intent(this, BindTelActivity::class.java))
            else -> {

            }
        }
    }
    /**
     * 进入游戏详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventIntentDetails(bus: IntentMainBus) {
        // Status 0 opens the detail page for bus.appId, 1 opens phone binding, and other values
        // are ignored.
        when (bus.status) {
            0 -> {
                val intent = Intent(
                    this@MainEventBusActivity,
                    BmAppDetailActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("appId", bus.appId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1 -> startActivity(Intent(this, BindTelActivity::class.java))
            else -> {
            }
        }
    }
    /**
     * 推送服务
     */
    @Subscribe
    fun onEventPushService(pushInfo: PushInfo) {
        // If UserManager.getInstance() is null, the safe call yields null, which is not -1L, so
        // this branch runs and userId is written as the string "null".
        if (UserManager.getInstance()?.userId != -1L) {
            // The keys set below overwrite any entries with the same names in the common parameter
            // map.
            val devPlat = CommonParams.params.getCommonParams(this)
            UserManager.getInstance()?.token?.let { devPlat["token"] = it }
            devPlat["userId"] = UserManager.getInstance()?.userId.toString()
            // A null pushClientId leaves the getuiClientId key out instead of writing a null
            // value.
            pushInfo.pushClientId?.let { devPlat["getuiClientId"] = it }
            val packageName = AppInfoUtils.info.getPackageName(this)
            if (!TextUtils.isEmpty(packageName)) devPlat["packageName"] = packageName
            reportPushParams(devPlat)
        }
    }
    /***
     * 滚动事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventScroll(event: HomeScollEvent) {
        // Flag 1 sets animation 1 and tab state 2, flag 2 sets animation 0 and tab state 1, and
        // other flags change nothing.
        when (event.flag) {
            1 -> {
                binding?.lottieHome?.setAnimation(animationFile[1])
                setTabState(2)
            }
            2 -> {
                binding?.lottieHome?.setAnimation(animationFile[0])
                setTabState(1)
            }
            else -> {
            }
        }
    }


    /**
     * 注册成功 提示弹窗
     */
    @Subscribe(sticky = true)
    fun registerSuccess(registerEntity: OnekeyRegisterEntity) {
        // Removed first so the success dialog or one-key login happens only once per sticky post.
        EventBus.getDefault().removeStickyEvent(registerEntity)
        // An empty registerType falls back to onekeyLogin; otherwise the dialog gets the username
        // and password, is kept in registerHelper and shows at once.
        if (TextUtils.isEmpty(registerEntity.registerType)) {
            onekeyLogin()
        } else {
            val bundle = Bundle()
            bundle.putString("key_username", registerEntity.username)
            bundle.putString("key_password", registerEntity.password)
            registerHelper = RegisterSuccessDialog(this, bundle).also { it.show() }
        }
    }

    /**
     * 老用户回归
     */

    fun showRecurringUserDialog(recurringUser: BmRecurringUserEntity) {
        // The elvis operator binds tighter than >, so a null reward list counts as size 0 and no
        // dialog is shown.
        if (!AppCheckHelpers.isBlocked(recurringUser) && recurringUser.reward?.size ?: 0 > 0) {
            RecurringUserDialog(this, recurringUser).show()
        }
    }

    /**
     * 刷新福利信息
     */
    @Subscribe
    fun menuShow(refreshWelfareEvent: RefreshWelfareEvent?) {
        requestWelfare()
    }

    /**
     * EventBus selects handlers by parameter type, so the four menuShow overloads are independent;
     * this one triggers the same welfare request as RefreshWelfareEvent.
     */
    @Subscribe
    fun menuShow(event: ForumIntentMainBus?) {
        requestWelfare()
    }

    /**
     * 新手礼包领取
     */

    fun handleReceiveStatus(receiveStatus: BmReceiveStatus) {
        // A blocked status posts ReceiveCompleteEvent; an unblocked status that is not 1, or an
        // activity that is finishing, posts nothing and shows nothing.
        if (!AppCheckHelpers.isBlocked(receiveStatus)) {
            if (receiveStatus.receiveStatus == 1 && !isFinishing) {
                // The isFinishing check keeps the dialog from being attached to an activity that
                // is being torn down.
                welfareDialog = NewerWelfareDialog(this, getMainVM()).also { it.show() }
            }
        } else {
            EventBus.getDefault().post(ReceiveCompleteEvent())
        }
    }

    /**
     *进入交易平台
     */
    @Subscribe
    fun menuShow(event: IntentTransactionEvent?) {
        menuEnabled = false
        // Same switchTabLayout call as menuShow(MenuShowEvent).
        switchTabLayout(false, true, false, false, false, false, 1, false)
    }

    /**
     * Receives 1 or 2 from onEventScroll.
     */
    abstract fun setTabState(state: Int)

    /**
     * 异常状态弹框
     */
    fun showAbnormalityDialog(abnormalityEntity: SystemAbnormalityEntity) {
        // A null title or content becomes an empty string; only a confirm button label is passed,
        // with null after it.
        val title = abnormalityEntity.title ?: ""
        val content = abnormalityEntity.content ?: ""
        DialogHelper.create(
            this,
            title,
            content, getString(R.string.confirm), null
        ).show()
    }
}
