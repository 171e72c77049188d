/*
 * Drives MainActivity's Mine tab under Robolectric against the local Backend. Tests tap header
 * views, menu rows and the screens these start, then check the started intents, the shown texts,
 * the Backend records and the pages fetched over HTTP. mineTab() signs in on the login screen
 * unless told not to, builds MainActivity, taps the tab whose label starts with 我的, waits for a
 * text, and keeps the controller so that tearDown can destroy the screen. A started screen is
 * followed by reading the intent its parent started and opening the target with that intent's
 * extras.
 */
package com.torvenix.pellanix.usercenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import app.common.util.PrefsCache
import app.dialog.CommonDialog
import app.shortcut.WebJsBridge
import com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.settleAnswers
import org.json.JSONObject
import app.common.util.RedDotManager
import app.config3.EnvManager
import app.core.base.common.data.MenuStateHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.forum.ui.DressUpActivity
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.pellanix.appcenter.ui.activity.ActivityCenter
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuSection
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.valretix.core.cache.ACache
import okhttp3.OkHttpClient
import okhttp3.Request
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.common.data.prefs.PreferenceStore
import app.constants.AppConstants
import app.prefs.UserManager
import app.util.UserStatsReporter
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
import ui.dialog.PrivilegeDialog
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.usercenter.ui.activity.AchievementValueDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.RegisterByTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.pellanix.usercenter.vm.MineVM
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Mine tab of the main screen: its header's entries and its menu, on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MineTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        Backend.start().reset()
        UserStatsReporter.init(RuntimeEnvironment.getApplication())
        UserManager.clear()
        // A sign-in that an earlier test posted would refresh the header's user (its phone).
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun tearDown() {
        // settleAnswers() runs first, while the screens that asked for answers still exist.
        settleAnswers()
        // The main screen too: one left standing can lay out in the next test's set-up.
        mainScreen?.pause()?.stop()?.destroy()
        // The other screens opened with open() are closed after the main screen.
        closeOpened()
    }

    /**
     * Set by mineTab(); it stays null in tests that never build the main screen, hence the safe
     * calls in tearDown.
     */
    private var mainScreen: ActivityController<MainActivity>? = null

    /** The main screen with its Mine tab shown (signed in as player01 first), once [shown] shows. */
    private fun mineTab(shown: String = "12.00", signIn: Boolean = true): MainActivity {
        if (signIn) signInOnTheLoginScreen()
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen!!.get()
        // The tab is found by the start of its label, because the label can carry the unread
        // count, as in "我的 4".
        val tabs = main.binding!!.tabBar
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { (it as? TextView)?.text?.startsWith("我的") == true }.performClick()
        // Returns only once the given text shows; the default is the header text seen when
        // player01 is signed in.
        waitForText(main, shown)
        return main
    }

    /** The screen that [main] started last, opened with the intent it was given. */
    private fun <T : Activity> openStarted(main: Activity, screen: Class<T>): T {
        // The screen is checked by class name and then rebuilt from the started intent's extras
        // only, since Robolectric does not launch it on its own.
        val intent = startedBy(main)!!
        assertEquals(screen.name, intent.component!!.className)
        return open(screen) { putExtras(intent) }
    }

    /** The Mine tab's menu list. */
    private fun menu(main: MainActivity): RecyclerView =
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView().findViewById(R.id.recycler_view)

    /** Taps the menu's entry [name], scrolled to it, as the user does; the intent that it started, if any. */
    private fun tapMenu(main: MainActivity, name: String): Intent? {
        // The single MineFragment's list; the header rows come before the menu entries in the
        // adapter's positions.
        val menu = menu(main)
        @Suppress("UNCHECKED_CAST")
        val adapter = menu.adapter as BaseQuickAdapter<MyMenuSection, *>
        // The served menu takes the place of the one built in, whose web pages are elsewhere.
        waitFor("the served menu") { adapter.data.any { it.myMenuItem?.getJumpUrl() == h5 + "weekly" } }
        // Example: with one header and the entry at data index 3, the adapter position is 4; an
        // unknown name gives index -1, and the wait below then times out.
        val position = adapter.headerLayoutCount + adapter.data.indexOfFirst { it.myMenuItem?.getName() == name }
        nextTap() // before the lookup: an answer handled while it idles can rebind the rows
        // The rows are laid out, found and tapped with nothing handled between: an answer handled after the
        // lookup (the red numbers' notifyDataSetChanged, say) rebinds them to other entries at the next layout.
        var entry: View? = null
        waitFor(name) {
            // Each try scrolls, idles the main looper and lays the list out, so the view holder
            // looked up next belongs to the current layout.
            menu.scrollToPosition(position); shadowOf(Looper.getMainLooper()).idle(); layOut(menu)
            // In the entry's own row: the header (the list's first row) shows 会员中心 too.
            entry = menu.findViewHolderForAdapterPosition(position)?.let { viewWithText(it.itemView, name) }?.let { text -> generateSequence(text) { it.parent as View }.first { it.isClickable } }
            // The tap waits until the entry is shown with a real width, that is, laid out on
            // screen and not just bound.
            entry?.isShown == true && entry!!.width > 0
        }
        entry!!.performClick()
        return startedBy(main)
    }

    /**
     * The H5 domain from EnvManager; the menu's web links and the web screen's URLs start with it.
     */
    private val h5 = EnvManager.getValue("BAMEN_H5_DOMAIN")

    /** The page that the web screen opened with [intent] loads, as the stand-in serves it. */
    private fun servedPage(intent: Intent): String {
        // The web screen is opened with the menu's extras; its URL must lie under h5 before the
        // page is fetched.
        val web = open(BmWebViewActivity::class.java) { putExtras(intent) }
        val url = web.binding!!.tbsWebview.url!!
        assertTrue(url, url.startsWith(h5))
        return served(url)
    }

    /**
     * A synchronous GET with a plain OkHttpClient; use closes the response, and a status other
     * than 200 fails with the URL and body in the message.
     */
    private fun served(url: String): String =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { val body = it.body!!.string(); assertEquals(url + body, 200, it.code); body }

    @Test
    fun theServedMenuHoldsTheAppsOwnEntriesAndEachOpensItsScreen() {
        val main = mineTab()
        val names = listOf("赚豆中心", "周卡月卡", "八门豆", "会员中心", "充值返利", "邀请好友", "推广",
            "我的游戏", "我的账单", "我的论坛", "个性装扮", "账号服务中心", "工具开关")
        // The !! requires every listed entry to start a screen; the intents are kept in the order
        // of names.
        val opened = names.map { tapMenu(main, it)!! }
        assertEquals(
            listOf(EarnBeansCenterActivity::class.java, BmWebViewActivity::class.java, BmWebViewActivity::class.java, VipCenterActivity::class.java,
                RebateActivity::class.java, InvitingFriendsActivity::class.java, ActivityCenter::class.java, MyGameActivity::class.java,
                MyBillActivity::class.java, ForumUserActivity::class.java, DressUpActivity::class.java, BmWebViewActivity::class.java,
                BmMoreActivity::class.java).map { it.name },
            opened.map { it.component!!.className }
        )
        // The web pages, from the stand-in's data: the cards, the bean mall with the user's beans, the contacts.
        assertTrue(servedPage(opened[1]).contains("周卡 ￥6"))
        // The bean mall page must show both the user's bean count and an item with its price in
        // beans.
        assertTrue(servedPage(opened[2]).let { it.contains("我的八门豆：100") && it.contains("星空</a> 200八门豆") })
        assertTrue(servedPage(opened[11]).contains("客服QQ：800000001"))
        // 工具开关 lists its block's apps.
        val tools = open(BmMoreActivity::class.java) { putExtras(opened[12]) }
        waitForText(tools, "游戏7")
        assertTrue(shownTexts(tools).containsAll(listOf("游戏5", "游戏6", "游戏7")))
        // This entry starts no screen; its share ends in a cancelled toast.
        assertNull(tapMenu(main, "分享给好友"))
        waitFor("the share") { ShadowToast.getTextOfLatestToast() == "分享取消" }
    }

    @Test
    fun promotionListsTheActivitiesAndOpeningOneReadsItsRedPoint() {
        val main = mineTab()
        // The red-dot manager has to know the lottery child as unread before the centre opens, or
        // reading it could not be observed.
        waitFor("the red points") { MenuStateHolder.getRedDotManager()?.isChildUnread(RedDotManager.CODE_ACTIVITY, "lottery") == true }
        val center = open(ActivityCenter::class.java) { putExtras(tapMenu(main, "推广")!!) }
        waitForText(center, "幸运大抽奖")
        nextTap(1000)
        tapText(center, "幸运大抽奖")
        val page = startedBy(center)!!
        assertEquals("lottery", page.getStringExtra("activityCode"))
        val point = records("redPoints").single { it.get("code").asString == "activity" }.getAsJsonArray("childFunction")
        // Opening the activity marks only the first child of the activity point read: the read
        // states go to [1, 0].
        waitFor("the activity read") { point.map { it.asJsonObject.get("readStatus").asInt } == listOf(1, 0) }
        assertTrue(servedPage(page).contains("幸运大抽奖"))
    }

    @Test
    fun praiseOpensTheFirstInstalledMarketOfTheServedList() {
        val main = mineTab()
        // The market list is cached in ACache before the tap, which looks the markets up there.
        waitFor("the markets") { ACache.get(main).getAsString("market_list") != null }
        // With no market from the list installed, the tap starts nothing and shows the toast.
        assertNull(tapMenu(main, "好评鼓励"))
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast())
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.appmarket" })
        val market = tapMenu(main, "好评鼓励")!!
        assertEquals("com.huawei.appmarket", market.`package`)
        assertEquals("market://details?id=com.torvenix.pellanix", market.dataString)
    }

    @Test
    fun theMineHeaderOpensTheUsersScreens() {
        // A user with no phone is offered its binding.
        records("users").first { it.get("userId").asInt == 10001 }.addProperty("phone", "")
        val main = mineTab()
        // Each view is clicked in turn and the class it started is recorded, or null when it
        // started none.
        val opened = listOf(R.id.ll_bmb, R.id.tv_message, R.id.ll_card, R.id.ll_vip_center, R.id.tv_bind_tel, R.id.tv_real_name, R.id.tv_nickname)
            .map { id ->
                main.findViewById<View>(id).performClick()
                startedBy(main)?.component?.className
            }
        assertEquals(
            listOf(MyEightGateCoinActivity::class.java, MessageCenterActivity::class.java, CouponPackageActivity::class.java,
                VipCenterActivity::class.java, BindTelActivity::class.java, RealNameActivity::class.java, UserInfoActivity::class.java)
                .map { it.name },
            opened
        )
    }

    @Test
    fun settingsOpenAccountAndSafetyAndTheTradeVerification() {
        val main = mineTab()
        main.findViewById<View>(R.id.tv_setting).performClick()
        val settings = openStarted(main, SettingActivity::class.java)
        tapText(settings, "账号与安全")
        assertEquals(AccountAndSafeActivity::class.java.name, startedBy(settings)!!.component!!.className)
        nextTap()
        tapText(settings, "开启手机验证")
        assertEquals(AtEnableVerifyActivity::class.java.name, startedBy(settings)!!.component!!.className)
    }

    @Test
    fun signedOutTheMineTabShowsItsSignedOutHeaderAndNoMessage() {
        val main = mineTab(shown = "立即登录", signIn = false)
        // The fragment's own MineVM, obtained through the fragment as ViewModelProvider owner, so
        // it holds the tab's answers.
        val mine = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single())
            .get(MineVM::class.java)
        // The balance, the user's details, the real-name state and the beans that the tab asks for are answered.
        waitFor("the answers") {
            // All four LiveData must have been given a value, null included, before the absence of
            // toasts and screens is checked.
            listOf(mine.balanceData(), mine.newUserInfoData(), mine.realNameData(), mine.taskPeasData()).all { answered(it) }
        }
        // Signed out, the answers led neither to an error toast nor to a started screen, the
        // sign-in included.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals("立即登录", main.findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    @Test
    fun signedOutTheHeadersMessagesVipCentreAndCardsOpenTheSignIn() {
        val main = mineTab(shown = "立即登录", signIn = false)
        val opened = listOf(R.id.tv_message, R.id.ll_vip_center, R.id.ll_card).map { id ->
            main.findViewById<View>(id).performClick()
            startedBy(main)?.component?.className
        }
        // Each of the three entries starts LoginActivity when nobody is signed in.
        assertEquals(List(3) { LoginActivity::class.java.name }, opened)
    }

    /** Whether [data] was given a value (null included). */
    private fun answered(data: LiveData<*>): Boolean {
        var given = false
        // observeForever passes a value already set to the new observer at once, so given turns
        // true only when the LiveData has a value; the observer is removed right away.
        val seen = Observer<Any?> { given = true }
        data.observeForever(seen)
        data.removeObserver(seen)
        return given
    }

    @Test
    fun theMenusAndTheVipCentresAchievementEntriesOpenTheAchievementPage() {
        // A member (discount plan 1) has the new VIP centre.
        records("users").first { it.get("userId").asInt == 10001 }.addProperty("discountPlan", 1)
        val main = mineTab()
        // With discount plan 1, the menu shows the achievement page entry.
        waitForText(main, "成就页")
        tapText(main, "成就页")
        assertEquals(LeadingTheWayActivity::class.java.name, startedBy(main)!!.component!!.className)
        nextTap()
        main.findViewById<View>(R.id.ll_vip_center).performClick()
        val vip = openStarted(main, NewVipUserCenterActivity::class.java)
        waitForText(vip, "成就特权")
        val opened = listOf(R.id.iv_leading_the_way, R.id.tv_check_the_details).map { id ->
            val entry = vip.findViewById<View>(id)
            // Each entry must have a non-zero laid-out size, so it is really visible and not just
            // present in the layout.
            assertTrue(entry.width > 0 && entry.height > 0)
            entry.performClick()
            startedBy(vip)?.component?.className
        }
        assertEquals(listOf(LeadingTheWayActivity::class.java.name, LeadingTheWayActivity::class.java.name), opened)
    }

    @Test
    fun realNameTakesTheCodeSentToThePhoneAndTheHeaderShowsIt() {
        // A second user, never real-named, as player01 is at first.
        Backend.start().store().add("users", records("users").first { it.get("userId").asInt == 10001 }.deepCopy().apply {
            // The copy of player01 gets its own id, name, password and token, becoming the second
            // user, player02.
            addProperty("userId", 10002); addProperty("username", "player02"); addProperty("password", "secret02"); addProperty("token", "local-token-player02")
        })
        // The phone permission allowed, as the start asks for it, on a device that has no IMEI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val main = mineTab()
        // The user's type (real name with the phone and its code) comes with the Mine tab's check.
        waitFor("the real-name type") { UserManager.getAuthenticationType() == 1 }
        // The real-name entry of the header starts RealNameActivity.
        main.findViewById<View>(R.id.tv_real_name).performClick()
        val realName = openStarted(main, RealNameActivity::class.java)
        val form = realName.binding!!
        // The name and ID card that the user gave before (none) come first, and take the fields' place.
        waitFor("the form's data") { form.vm!!.etUserName.value != null }
        // The empty fields, laid out, show what goes in each.
        layOut(form.nameInput)
        // Each field yields its hint only while shown and empty, so both must be empty and visible
        // with these hints.
        assertEquals(listOf("请输入您的真实姓名", "请输入身份证号"), listOf(form.nameInput, form.idNumberInput).map { if (it.isShown && it.text.isEmpty()) it.hint.toString() else "" })
        form.nameInput.setText("张三")
        form.idNumberInput.setText("11010119900101123X")
        form.phoneInput.setText("13800000001")
        // Laid out, 获取验证码 holds its label, each character an em wide.
        layOut(form.getCodeView)
        val label = form.getCodeView
        // Example: 5 characters at a 42 px text size with 30 px padding on each side need at least
        // 42 × 5 + 60 = 270 px.
        assertTrue(label.width >= label.textSize * label.text.length + label.paddingLeft + label.paddingRight)
        tapLaidOut(form.getCodeView)
        // Its answer comes before the submit, whose refusal is then the latest message.
        waitFor("the code") { ShadowToast.getTextOfLatestToast() == realName.getString(R.string.send_identifying_code_to_tel_success) }
        form.codeInput.setText("0000")
        form.submitButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // Only the code that was actually sent to 13800000001 is accepted.
        form.codeInput.setText(codeSentTo("13800000001"))
        form.submitButton.performClick()
        waitFor("the real name") { realName.isFinishing }
        // Pausing and resuming the main screen makes its header read the real-name state again.
        mainScreen!!.pause().resume()
        assertEquals("已实名", main.findViewById<TextView>(R.id.tv_real_name).text.toString())
        // 个人资料 → 切换账号 signs in another user, with that user's own real-name state.
        fun profile(): UserInfoActivity {
            nextTap()
            tapLaidOut(main.findViewById(R.id.tv_nickname))
            return openStarted(main, UserInfoActivity::class.java)
        }
        // Checks that the current user shows as authenticated, signs out, waits for the sign-in
        // screen, signs in the given account and returns the profile's status text for that
        // account.
        fun switchTo(profile: UserInfoActivity, account: String, password: String): String {
            assertEquals("已认证", profile.binding!!.tvAuthenticationStatus.text.toString())
            tapLaidOut(profile.binding!!.idTvActivitySettingLogout)
            // nextStartedActivity consumes the started intent, so the poll sees the sign-in screen
            // the logout started.
            waitFor("the sign-in screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
            signInOnTheLoginScreen(account, password)
            return profile.binding!!.tvAuthenticationStatus.text.toString()
        }
        val info = profile()
        // player02 has never been real-named, so the same profile screen now shows 未认证.
        assertEquals("未认证", switchTo(info, "player02", "secret02"))
        tapLaidOut(info.binding!!.relativeAuthentication)
        // The authentication row starts RealNameActivity for a result; the form is built from that
        // intent's extras.
        val check = open(RealNameActivity::class.java) { putExtras(shadowOf(info).nextStartedActivityForResult.intent) }
        waitFor("the form's data") { check.binding!!.vm!!.etUserName.value != null }
        check.binding!!.apply { nameInput.setText("李四"); idNumberInput.setText("110101199202021234"); phoneInput.setText("13800000002") }
        tapLaidOut(check.binding!!.getCodeView)
        waitFor("the code") { records("smsCodes").any { it.get("mobile").asString == "13800000002" } }
        check.binding!!.codeInput.setText(codeSentTo("13800000002"))
        check.binding!!.submitButton.performClick()
        waitFor("the second real name") { check.isFinishing }
        // Back on player01, the profile shows 已认证 again: each user's own state is shown.
        assertEquals("已认证", switchTo(profile(), "player01", "secret01"))
    }

    @Test
    fun aCardBuyersCardPackageSendsThemToTheCoinMall() {
        // The stored user is made a card buyer through AppConstants.vipUserType.
        records("users").first { it.get("userId").asInt == 10001 }.addProperty("userType", AppConstants.vipUserType)
        val main = mineTab()
        // The cached user info must carry the new type before the card package is opened.
        waitFor("the user's type") { UserManager.getUserInfo()!!.type == AppConstants.vipUserType }
        main.findViewById<View>(R.id.ll_card).performClick()
        val cards = openStarted(main, CouponPackageActivity::class.java)
        waitForText(cards, "去兑卡")
        tapText(cards, "去兑卡")
        // The exchange button sends the user to the coin mall page, whose URL is checked by its
        // prefix.
        assertTrue(startedBy(cards)!!.getStringExtra("url")!!.startsWith(AppConstants.coinMallUrl))
    }

    @Test
    fun theStartsVisitorHasABeanWalletAndAllTheNewUserTasks() {
        // setUp has cleared the stored user, so the service registers a visitor and signs it in.
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        waitFor("the visitor's sign-in") { UserManager.isLogins() != null }
        val main = mineTab(shown = "赚豆中心", signIn = false)
        waitFor("the new-user tasks") {
            // The stored new-user tasks are two entries joined by #, binding the phone and real
            // name, each with its number.
            PreferenceStore.getInstance(main).getString("task_userInfo") == "task_bind_phone,20#task_real_name,30"
        }
        tapText(main, "赚豆中心")
        waitForText(openStarted(main, EarnBeansCenterActivity::class.java), "绑定手机")
    }

    @Test
    fun aUserRegisteredWithAPhoneHasTheBindPhoneTaskDoneInTheEarnBeansCentre() {
        val login = open(LoginActivity::class.java)
        tapLaidOut(login.binding!!.tvRegister)
        // Registers the number on the phone registration screen that the sign-in screen's register
        // link started.
        registerByPhone(openStarted(login, RegisterByTelActivity::class.java).binding!!, "13900000005", "secret05")
        // The sign-in screen signs the new account in.
        waitFor("the sign-in") { UserManager.isLogins() != null && login.isFinishing }
        val main = mineTab(shown = "赚豆中心", signIn = false)
        // The main screen hears of the registration (signed in already) and opens no sign-in.
        assertNull(startedBy(main))
        tapText(main, "赚豆中心")
        val centre = openStarted(main, EarnBeansCenterActivity::class.java)
        val row = rowWithText(centre, centre.window.decorView, "绑定手机")
        // 领取 means the bind-phone task is done and its reward is waiting to be claimed.
        assertEquals("领取", row.findViewById<TextView>(R.id.task_center_novice_status).text.toString())
    }

    /** The label of the main screen's 我的 tab, which shows the unread messages' count. */
    private fun mineTabLabel(main: MainActivity): String {
        val tabs = main.binding!!.tabBar
        // Only TextView children are read; the first label starting with 我的 is returned, count
        // included.
        return (0 until tabs.childCount).mapNotNull { (tabs.getChildAt(it) as? TextView)?.text?.toString() }.first { it.startsWith("我的") }
    }

    /** The row, under [root] of [activity], of a list that shows [text], once it shows. */
    private fun rowWithText(activity: Activity, root: View, text: String): View {
        waitForText(activity, text)
        var row = viewWithText(root, text)!!
        // Climbs until the parent is a RecyclerView, so the returned view is the list's row
        // itself.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the shown text [text] of [activity] (a list's row, say) on the laid-out screen. */
    private fun tapShown(activity: Activity, text: String) {
        waitForText(activity, text)
        tapLaidOut(clickableWithText(activity, text))
    }

    @Test
    fun theMineTabCountsTheUnreadMessagesAndReadingOneInTheCentreLowersIt() {
        val main = mineTab()
        // Four unread messages show on the label at first; reading one reply brings it to three.
        waitFor("the count") { mineTabLabel(main) == "我的 4" }
        tapLaidOut(main.findViewById(R.id.tv_message))
        val centre = openStarted(main, MessageCenterActivity::class.java)
        tapShown(centre, "评论/回复")
        val replies = openStarted(centre, MsgSubListActivity::class.java)
        tapShown(replies, "Player Two 回复了你的评论")
        // Opening the reply marks its record read (readState 1) in the Backend.
        waitFor("the reply read") { records("messages").first { it.get("title").asString == "Player Two 回复了你的评论" }.get("readState").asInt == 1 }
        mainScreen!!.pause().resume()
        waitFor("the new count") { mineTabLabel(main) == "我的 3" }
    }

    @Test
    fun theCancellationPageKnowsTheSignedInUserThroughTheAppsBridge() {
        val main = mineTab()
        // The account cancellation config has to be cached before the settings screens are opened.
        waitFor("the switches") { !PrefsCache.getString("account_written_off_config").isNullOrEmpty() }
        tapLaidOut(main.findViewById(R.id.tv_setting))
        val settings = openStarted(main, SettingActivity::class.java)
        tapShown(settings, "账号与安全")
        val safety = openStarted(settings, AccountAndSafeActivity::class.java)
        tapLaidOut(safety.findViewById(R.id.id_tv_cancellation_account))
        val page = openStarted(safety, BmWebViewActivity::class.java).binding!!.tbsWebview
        // The page loaded as it is asks the app's bridge for the user, and loads again with its token.
        val url = page.url!!
        // The page as first served calls obj.getUserInfo( to get the user from the app.
        assertTrue(served(url).contains("obj.getUserInfo("))
        // The object registered on the underlying WebView under the name "obj" is the app's
        // WebJsBridge.
        val bridge = shadowOf(page.view as android.webkit.WebView).getJavascriptInterface("obj") as WebJsBridge
        // The bridge is asked with the page's path and answers JSON carrying AccessToken.
        val token = JSONObject(bridge.getUserInfo(Uri.parse(url).path!!)!!).getString("AccessToken")
        // Fetched again with the URL-encoded token, the page names the signed-in user player01.
        assertTrue(served(url + "?AccessToken=" + Uri.encode(token)).contains("<p>player01</p>"))
    }

    @Test
    fun theEarnBeansCentresDailyLoginGameTaskOpensTheGameClassification() {
        val main = mineTab()
        val centre = open(EarnBeansCenterActivity::class.java) { putExtras(tapMenu(main, "赚豆中心")!!) }
        // The daily login task's row still shows 0 of 1 done.
        val row = rowWithText(centre, centre.binding!!.recyclerDailyTask, "登录游戏(0/1)")
        tapLaidOut(row.findViewById(R.id.task_center_status))
        waitForText(openStarted(centre, GameClassifyActivity::class.java), "最热")
    }

    @Test
    fun eachMessageTabsAllReadMarksOnlyItsOwnMessages() {
        val main = mineTab()
        fun centre(): MessageCenterActivity {
            nextTap()
            tapLaidOut(main.findViewById(R.id.tv_message))
            return openStarted(main, MessageCenterActivity::class.java)
        }
        fun allRead(centre: MessageCenterActivity, tab: String, read: String) {
            tapShown(centre, tab)
            nextTap()
            // The bar's right title is the all-read action, and the CommonDialog's positive button
            // confirms it.
            tapLaidOut(centre.binding!!.c!!.rightTitle!!)
            tapLaidOut((ShadowDialog.getLatestDialog() as CommonDialog).positiveButton)
            waitFor(read) { records("messages").first { it.get("title").asString == read }.get("readState").asInt == 1 }
        }
        /** The unread count of the 系统消息 tab's 系统通知 (你分享的游戏已通过审核), if it shows one. */
        fun systemUnread(centre: MessageCenterActivity): String? {
            tapShown(centre, "系统消息")
            val count = rowWithText(centre, centre.window.decorView, "系统通知").findViewById<TextView>(R.id.tv_message_unread_num)
            return count.text.toString().takeIf { count.visibility == View.VISIBLE }
        }
        allRead(centre(), "通知", "新版本上线了")
        val again = centre()
        // Marking the 通知 tab all read leaves the system notice unread, with a count of "1".
        assertEquals("1", systemUnread(again))
        allRead(again, "系统消息", "系统通知")
        // After the 系统消息 tab's own all read, its count is hidden.
        assertNull(systemUnread(centre()))
    }

    @Test
    fun theVipCentresCustomerServiceOffersItsQqChatUntilToldNotToRemindAgain() {
        val main = mineTab()
        fun vipCentre(): VipCenterActivity {
            nextTap()
            tapLaidOut(main.findViewById(R.id.ll_vip_center))
            return openStarted(main, VipCenterActivity::class.java)
        }
        /** Taps the privilege [name] (a locked one reads "V1解锁\n专属客服"); the toast it showed, if any. */
        fun tapPrivilege(vip: VipCenterActivity, name: String): String? {
            waitForText(vip, name)
            // The count is taken before the tap, so a toast shown by an earlier tap is not
            // returned.
            val toasts = ShadowToast.shownToastCount()
            // endsWith matches a locked privilege too, whose text has a line before the name.
            val text = views(vip.binding!!.recyclerView).first { (it as? TextView)?.text?.endsWith(name) == true }
            tapLaidOut(generateSequence(text) { it.parent as? View }.first { it.isClickable })
            // Returns null when the tap showed no new toast, for example when it opened a dialog
            // instead.
            return ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts }
        }
        val notice = "添加客服好友后即可享受专属服务"
        // VIP value 50.00: level 1, which 专属客服 needs, is not reached.
        records("vipValues").single().addProperty("vipValue", 5000)
        assertEquals("vip等级不足", tapPrivilege(vipCentre(), "专属客服"))
        assertFalse(dialogTexts().contains(notice))

        // At 12345, level 1 is reached: the tap shows the notice dialog and no toast.
        records("vipValues").single().addProperty("vipValue", 12345)
        val vip = vipCentre()
        val noQq = "您还未安装QQ，无法跳转"
        assertNull(tapPrivilege(vip, "专属客服"))
        assertTrue(dialogTexts().containsAll(listOf(notice, "已添加好友，不再提示", "联系客服")))
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        // The don't-remind box is ticked before confirming; confirming then tries to open QQ,
        // which is not installed.
        tapLaidOut(dialog.checkBox)
        tapLaidOut(dialog.positiveButton)
        assertEquals(noQq, ShadowToast.getTextOfLatestToast())
        // Ticked, the notice is not shown again: the tap goes to the chat.
        assertEquals(noQq, tapPrivilege(vip, "专属客服"))
        assertFalse(dialogTexts().contains(notice))

        tapPrivilege(vip, "VIP礼包")
        // VIP礼包 opens a PrivilegeDialog, whose page text is then waited for.
        assertTrue(ShadowDialog.getLatestDialog() is PrivilegeDialog)
        waitFor("the page of VIP礼包") { dialogTexts().contains("每月领取会员礼包") }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theHeaderTheMenuAndTheAchievementPagesVipCentreOpenTheCentreOfTheSignedInUsersDiscountPlan() {
        // Changes discountPlan on player01's stored record; it takes effect at the next sign-in.
        fun plan(value: Int) = records("users").first { it.get("userId").asInt == 10001 }.addProperty("discountPlan", value)
        /** The screens that the header's, the menu's and the achievement page's 会员中心 open. */
        fun centres(main: MainActivity): List<String?> {
            nextTap()
            tapLaidOut(main.findViewById(R.id.ll_vip_center))
            // The class started by the header's 会员中心, or null when the tap started nothing.
            val fromHeader = startedBy(main)?.component?.className
            val fromMenu = tapMenu(main, "会员中心")?.component?.className
            nextTap()
            tapText(main, "成就页")
            val page = openStarted(main, LeadingTheWayActivity::class.java)
            waitFor("the achievement page's head") { page.binding!!.tvVipCenter.isShown }
            nextTap()
            tapLaidOut(page.binding!!.tvVipCenter)
            return listOf(fromHeader, fromMenu, startedBy(page)?.component?.className)
        }
        // A member (discount plan 1) has the new centre, from each.
        plan(1)
        val main = mineTab()
        // With plan 1, all three entries open NewVipUserCenterActivity.
        assertEquals(List(3) { NewVipUserCenterActivity::class.java.name }, centres(main))
        // Signed in again with discount plan 0: the old centre, from each.
        plan(0)
        // Signing in again reloads the user, so the same main screen now sees discount plan 0.
        signInOnTheLoginScreen()
        assertEquals(List(3) { VipCenterActivity::class.java.name }, centres(main))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theAchievementPagesHeadShowsTheDoublePeriodAndAClaimInItShowsItsRateAndReachesTheDetails() {
        val main = mineTab()
        nextTap()
        tapText(main, "成就页")
        val page = openStarted(main, LeadingTheWayActivity::class.java)
        val head = page.binding!!
        // The content shows once the task lists' call, which brings the period, has answered.
        waitFor("the month") { head.tvMonth.text.isNotEmpty() }
        layOut(head.root)
        assertTrue("the limited time is not shown", head.tvLimitedTime.isShown)
        // The single monthly achievement record with a double period supplies the dates that the
        // head must show.
        val period = records("monthlyAchievements").single { it.has("multipleStartTime") }
        assertEquals("限时 ${period.get("multipleStartTime").asString} 至 ${period.get("multipleEndTime").asString}", head.tvLimitedTime.text.toString())
        // This month's shared game, 4 at the period's rate 1.5.
        val claim = viewWithText(head.mRecyclerMonthlyAchievement, "领取")!!
        // Scrolls the claim button into view before tapping it.
        claim.requestRectangleOnScreen(Rect(0, 0, claim.width, claim.height), true)
        tapLaidOut(claim)
        // Example: the shared game's 4 at the period's rate of 1.5 gives 4 × 1.5 = 6, shown as +6
        // next to the rate.
        waitFor("the claim's dialog") { dialogTexts().containsAll(listOf("+6", "暴击率1.5倍")) }
        ShadowDialog.getLatestDialog().dismiss()
        nextTap()
        tapLaidOut(head.tvViewDetails)
        val details = openStarted(page, AchievementValueDetailsActivity::class.java)
        // The details screen lists the claimed +6 under 分享游戏.
        waitForText(details, "+6成就")
        assertTrue(shownTexts(details).contains("分享游戏"))
    }
}
