package com.torvenix.pellanix.usercenter

import android.app.Activity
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
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.usercenter.service.LoginService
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
        // The main screen too: one left standing can lay out in the next test's set-up.
        mainScreen?.pause()?.stop()?.destroy()
        closeOpened()
    }

    private var mainScreen: ActivityController<MainActivity>? = null

    /** The main screen with its Mine tab shown (signed in as player01 first), once [shown] shows. */
    private fun mineTab(shown: String = "12.00", signIn: Boolean = true): MainActivity {
        if (signIn) signInOnTheLoginScreen()
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainScreen!!.get()
        val tabs = main.binding!!.tabBar
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { (it as? TextView)?.text?.startsWith("我的") == true }.performClick()
        waitForText(main, shown)
        return main
    }

    /** The screen that [main] started last, opened with the intent it was given. */
    private fun <T : Activity> openStarted(main: Activity, screen: Class<T>): T {
        val intent = startedBy(main)!!
        assertEquals(screen.name, intent.component!!.className)
        return open(screen) { putExtras(intent) }
    }

    @Test
    fun theMineTabShowsItsMenuAndItsRowsOpenTheirScreens() {
        val main = mineTab()
        waitForText(main, "赚豆中心")
        tapText(main, "赚豆中心")
        assertEquals(EarnBeansCenterActivity::class.java.name, startedBy(main)!!.component!!.className)
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolled to its end again while the server's menu takes the place of the one built in.
        waitFor("the menu's end") {
            menu.scrollToPosition(menu.adapter!!.itemCount - 1)
            shownTexts(main).contains("我的游戏")
        }
        tapText(main, "我的游戏")
        assertEquals(MyGameActivity::class.java.name, startedBy(main)!!.component!!.className)
    }

    @Test
    fun theMineHeaderOpensTheUsersScreens() {
        // A user with no phone is offered its binding.
        records("users").first { it.get("userId").asInt == 10001 }.addProperty("phone", "")
        val main = mineTab()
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
        val mine = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single())
            .get(MineVM::class.java)
        // The balance, the user's details, the real-name state and the beans that the tab asks for are answered.
        waitFor("the answers") {
            listOf(mine.balanceData(), mine.newUserInfoData(), mine.realNameData(), mine.taskPeasData()).all { answered(it) }
        }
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
        assertEquals(List(3) { LoginActivity::class.java.name }, opened)
    }

    /** Whether [data] was given a value (null included). */
    private fun answered(data: LiveData<*>): Boolean {
        var given = false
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
        waitForText(main, "成就页")
        tapText(main, "成就页")
        assertEquals(LeadingTheWayActivity::class.java.name, startedBy(main)!!.component!!.className)
        nextTap()
        main.findViewById<View>(R.id.ll_vip_center).performClick()
        val vip = openStarted(main, NewVipUserCenterActivity::class.java)
        waitForText(vip, "成就特权")
        val opened = listOf(R.id.iv_leading_the_way, R.id.tv_check_the_details).map { id ->
            val entry = vip.findViewById<View>(id)
            assertTrue(entry.width > 0 && entry.height > 0)
            entry.performClick()
            startedBy(vip)?.component?.className
        }
        assertEquals(listOf(LeadingTheWayActivity::class.java.name, LeadingTheWayActivity::class.java.name), opened)
    }

    @Test
    fun realNameTakesTheCodeSentToThePhoneAndTheHeaderShowsIt() {
        val main = mineTab()
        // The user's type (real name with the phone and its code) comes with the Mine tab's check.
        waitFor("the real-name type") { UserManager.getAuthenticationType() == 1 }
        main.findViewById<View>(R.id.tv_real_name).performClick()
        val realName = openStarted(main, RealNameActivity::class.java)
        val form = realName.binding!!
        // The name and ID card that the user gave before (none) come first, and take the fields' place.
        waitFor("the form's data") { form.vm!!.etUserName.value != null }
        form.nameInput.setText("张三")
        form.idNumberInput.setText("11010119900101123X")
        form.phoneInput.setText("13800000001")
        // Laid out, 获取验证码 holds its label, each character an em wide.
        layOut(form.getCodeView)
        val label = form.getCodeView
        assertTrue(label.width >= label.textSize * label.text.length + label.paddingLeft + label.paddingRight)
        tapLaidOut(form.getCodeView)
        // Its answer comes before the submit, whose refusal is then the latest message.
        waitFor("the code") { ShadowToast.getTextOfLatestToast() == realName.getString(R.string.send_identifying_code_to_tel_success) }
        form.codeInput.setText("0000")
        form.submitButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        form.codeInput.setText(codeSentTo("13800000001"))
        form.submitButton.performClick()
        waitFor("the real name") { realName.isFinishing }
        mainScreen!!.pause().resume()
        assertEquals("已实名", main.findViewById<TextView>(R.id.tv_real_name).text.toString())
    }

    @Test
    fun aCardBuyersCardPackageSendsThemToTheCoinMall() {
        records("users").first { it.get("userId").asInt == 10001 }.addProperty("userType", AppConstants.vipUserType)
        val main = mineTab()
        waitFor("the user's type") { UserManager.getUserInfo()!!.type == AppConstants.vipUserType }
        main.findViewById<View>(R.id.ll_card).performClick()
        val cards = openStarted(main, CouponPackageActivity::class.java)
        waitForText(cards, "去兑卡")
        tapText(cards, "去兑卡")
        assertTrue(startedBy(cards)!!.getStringExtra("url")!!.startsWith(AppConstants.coinMallUrl))
    }

    @Test
    fun theStartsVisitorHasABeanWalletAndAllTheNewUserTasks() {
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        waitFor("the visitor's sign-in") { UserManager.isLogins() != null }
        val main = mineTab(shown = "赚豆中心", signIn = false)
        waitFor("the new-user tasks") {
            PreferenceStore.getInstance(main).getString("task_userInfo") == "task_bind_phone,20#task_real_name,30"
        }
        tapText(main, "赚豆中心")
        waitForText(openStarted(main, EarnBeansCenterActivity::class.java), "绑定手机")
    }

    @Test
    fun aUserRegisteredWithAPhoneHasTheBindPhoneTaskDoneInTheEarnBeansCentre() {
        val login = open(LoginActivity::class.java)
        tapLaidOut(login.binding!!.tvRegister)
        registerByPhone(openStarted(login, RegisterByTelActivity::class.java).binding!!, "13900000005", "secret05")
        // The sign-in screen signs the new account in.
        waitFor("the sign-in") { UserManager.isLogins() != null && login.isFinishing }
        val main = mineTab(shown = "赚豆中心", signIn = false)
        // The main screen hears of the registration (signed in already) and opens no sign-in.
        assertNull(startedBy(main))
        tapText(main, "赚豆中心")
        val centre = openStarted(main, EarnBeansCenterActivity::class.java)
        waitForText(centre, "绑定手机")
        var row = viewWithText(centre.window.decorView, "绑定手机")!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        assertEquals("领取", row.findViewById<TextView>(R.id.task_center_novice_status).text.toString())
    }
}
