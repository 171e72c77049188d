/*
 * Exercises user-center screens against the backend: account settings, the developer page, sale
 * verification, the VIP center, the achievement page and its head, the recharge form and the
 * played-games list. Each test resets the backend, signs in and saves a nickname. It then opens a
 * screen and asserts on its views, toasts, dialogs or the activities it starts, and tearDown
 * closes what was opened. Checks on data that changes after a click poll with waitFor instead of
 * asserting at once.
 */
package com.torvenix.pellanix.usercenter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.UpgradeVipDialog
import app.constants.AppConstants
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.usercenter.ui.activity.AchievementValueDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.DeveloperActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.YearMonth

/** The account settings, the developer page, the VIP center, the achievement page, the recharge form and the user's games. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SettingsAndGamesTest {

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
        signIn()
        // This nickname is what the account screen test expects to see shown.
        UserManager.saveNickname("Player One")
    }

    /** A screen left open stays on the event bus, where a later test's WeChat code starts its bind too. */
    @After
    fun tearDown() = closeOpened()

    @Test
    fun theAccountScreenShowsThePhoneAndNickname() {
        // With this phone saved, 13800000001 is expected grouped 3-4-4 as 138 0000 0001.
        UserManager.savePhone("13800000001")
        val binding = open(AccountAndSafeActivity::class.java).binding!!
        assertEquals("138 0000 0001", binding.tvUserName.text.toString())
        assertEquals("Player One", binding.tvUserNickname.text.toString())
        // With a phone already saved, the relativeUserPhone row is expected to be gone.
        assertEquals(View.GONE, binding.relativeUserPhone.visibility)
    }

    @Test
    fun theDeveloperPageShowsTheAppAndOpensAGivenAddress() {
        val activity = open(DeveloperActivity::class.java)
        val binding = activity.binding!!
        // Tapping the info text is expected to fill it with app details, including the package
        // name checked below.
        tapLaidOut(binding.tvAppInfo)
        assertTrue(binding.tvAppInfo.text.toString().contains("包名：${activity.packageName}"))

        // With the field empty, committing only raises a prompt toast; once an address is typed,
        // an activity starts carrying it as its url extra.
        nextTap()
        binding.btnCommit.performClick()
        assertEquals("请先输入网址~", ShadowToast.getTextOfLatestToast())
        binding.etInput.setText("http://127.0.0.1/page")
        nextTap()
        binding.btnCommit.performClick()
        // nextStartedActivity is read from the application's shadow, and reading it takes it off
        // the queue.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("http://127.0.0.1/page", web.getStringExtra("url"))
    }

    @Test
    fun turningOnSaleVerificationWithoutAPhoneOffersBinding() {
        // An empty phone is the case under test, so the switch should bring up a dialog whose
        // texts offer binding.
        UserManager.savePhone("")
        val activity = open(AtEnableVerifyActivity::class.java)
        activity.binding!!.swPhoneNumberCheck.performClick()
        waitFor("the offer to bind a phone") { dialogTexts().isNotEmpty() }
        assertTrue(dialogTexts().any { it.contains("绑定") })
    }

    @Test
    fun theVipCentersPrivilegesOpenTheirPageOfThePrivilegesDialog() {
        val activity = open(NewVipUserCenterActivity::class.java)
        // The privilege label only appears once the center has loaded, so it is awaited before it
        // is tapped.
        waitForText(activity, "VIP礼包")
        // 专属客服 has a link of its own (MineTabTest's customer-service test).
        tapText(activity, "VIP礼包")
        // The dialog is found to be on that privilege's page by its description text.
        waitFor("the page of VIP礼包") { dialogTexts().contains("每月领取会员礼包") }
    }

    @Test
    fun theAchievementPageClaimsDoneTasks() {
        val activity = open(LeadingTheWayActivity::class.java)
        // The sign-in task's progress text marks the task lists as loaded. Worked numbers: the
        // achievement starts at 30, the shared game gives 4 × 1.5 = 6 and the accumulated task
        // gives 20.
        waitForText(activity, "签到(3/10次)")
        // This month's shared game, at the double period's rate 1.5 (4 gives 6).
        tapText(activity, "领取")
        waitFor("the claim's dialog") { dialogTexts().contains("+6") }
        ShadowDialog.getLatestDialog().dismiss()
        // The accumulated 游戏达人 (20).
        waitForText(activity, "+20成就")
        tapText(activity, "领取")
        // single() needs exactly one userAssets record; 56 is 30 + 6 + 20 after both claims.
        waitFor("the claims") { records("userAssets").single().get("achievement").asInt == 56 }
        // Both claimed tasks must then show as done, counted by exact text match.
        waitFor("both done") { shownTexts(activity).count { it == "已完成" } == 2 }
    }

    @Test
    fun anOpenRechargeGoesOnWithTheAmount() {
        val activity = open(BmRechargeActivity::class.java)
        activity.binding!!.etAmount.setText("10")
        activity.binding!!.btnRecharge.performClick()
        // Peeking leaves the started activity queued, so startedBy can still read it below.
        waitFor("the recharge to go on") { shadowOf(activity).peekNextStartedActivity() != null }
        // The typed amount is passed on unchanged as a string extra.
        assertEquals("10", startedBy(activity)!!.getStringExtra("money"))

        // Customer service is a QQ chat; the back button closes the form with its result.
        nextTap()
        tapLaidOut(activity.binding!!.tvService)
        assertEquals("您还未安装QQ，无法跳转", ShadowToast.getTextOfLatestToast())
        tapLaidOut(activity.binding!!.actionBar.backBtn!!)
        assertTrue(activity.isFinishing)
        // Back finishes the form with result code 1, which is what the caller of the form would
        // receive.
        assertEquals(1, shadowOf(activity).resultCode)
    }

    @Test
    fun aRechargeAmountMustBeFromOneToTenThousand() {
        val binding = open(BmRechargeActivity::class.java).binding!!
        // The empty amount is rejected first, with its own message; 20000 then fails because it
        // lies above 10000, the top of the allowed range.
        binding.etAmount.setText("")
        binding.btnRecharge.performClick()
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast())
        binding.etAmount.setText("20000")
        nextTap(2000)
        binding.btnRecharge.performClick()
        assertEquals("请输入1~10000以内的金额", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myGamesListThePlayedGames() {
        val app = records("homeApps").first()
        // A plays record links user 10001 to the first home app, so that app's name should appear
        // in the list; the app id is stored as a string.
        Backend.start().store().add("plays", JsonObject().apply {
            addProperty("userId", 10001)
            addProperty("appId", app.get("id").asString)
        })
        val activity = open(MyGameActivity::class.java)
        // The name is read from the record's nested app object.
        val name = app.getAsJsonObject("app").get("name").asString
        waitForText(activity, name)
    }

    /**
     * player01's achievement page below VIP level 1 (the head offers 购买VIP), once its head shows the total (30) and the
     * month: the month comes with the task lists' own call, until which the page shows its loading view.
     */
    private fun achievementPageBelowVipLevelOne(): LeadingTheWayActivity {
        // Setting vipLevel 0 on the only userAssets record is what makes the head offer buying
        // VIP.
        records("userAssets").single().addProperty("vipLevel", 0)
        val activity = open(LeadingTheWayActivity::class.java)
        waitFor("the total") { activity.binding!!.tvAchievementAmount.text.toString() == "30" }
        // The expected month is taken from the clock at run time, so the check holds in any month.
        waitFor("the month") { activity.binding!!.tvMonth.text.toString() == "${YearMonth.now().monthValue}月" }
        return activity
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theAchievementPagesHeadShowsTheTotalTheMonthAndBuyingVipAndTheTotalAfterAClaim() {
        val activity = achievementPageBelowVipLevelOne()
        val head = activity.binding!!
        assertTrue(head.buttonBecomeVip.isShown)
        // This month's shared game, 4 at the double period's rate 1.5: its 领取 is white on a fill of the main colour.
        val claim = viewWithText(activity.window.decorView, "领取") as TextView
        assertEquals(Color.WHITE, claim.currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.main_color), (claim.background as GradientDrawable).color?.defaultColor)
        tapText(activity, "领取")
        // 30 + 4 × 1.5 = 36.
        waitFor("the new total") { head.tvAchievementAmount.text.toString() == "36" }
    }

    /**
     * A fixed 360×640 dp xxhdpi screen gives the layout real sizes for the position check below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theAchievementPagesHeadOpensItsPagesAndBackCloses() {
        val activity = achievementPageBelowVipLevelOne()
        val head = activity.binding!!
        // At the top the back button shows its image, and the total sits below the title bar.
        layOut(head.root)
        assertEquals(R.drawable.ic_back, head.backButton.background?.let { shadowOf(it).createdFromResId })
        // top reads a view's y in window coordinates. For example, a title bar at 0 with a height
        // of 144 px needs the total at 144 px or further down.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        val (total, barBottom) = top(head.tvAchievementAmount) to top(head.titleBar) + head.titleBar.height
        assertTrue("the total at $total px is under the title bar, to $barBottom px", total >= barBottom)
        tapLaidOut(head.tvViewDetails)
        assertEquals(AchievementValueDetailsActivity::class.java.name, startedBy(activity)!!.component!!.className)
        // The details screen is opened directly, because the started intent above is only
        // inspected, not run.
        val details = open(AchievementValueDetailsActivity::class.java)
        waitFor("the bean balance") { details.binding!!.tvBamenPeas.text.toString() == "100 八门豆" }

        // The web pages' addresses, before the user's parameters that the web screen adds.
        tapLaidOut(head.tvCardExchangeCenter)
        // substringBefore('?') drops the query, so only the base address is compared; with no '?'
        // the whole string is kept.
        assertEquals(AppConstants.CARD_EXCHANGE_CENTER_URL, startedBy(activity)!!.getStringExtra("url")!!.substringBefore('?'))
        tapLaidOut(head.tvCheckTheDetails)
        assertEquals(AppConstants.ACHIEVEMENT_TASK_DETAILS_URL, startedBy(activity)!!.getStringExtra("url")!!.substringBefore('?'))
        tapLaidOut(head.buttonBecomeVip)
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeVipDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // ibBack, not backButton, is the view tapped to close the page.
        tapLaidOut(head.ibBack)
        assertTrue(activity.isFinishing)
    }
}
