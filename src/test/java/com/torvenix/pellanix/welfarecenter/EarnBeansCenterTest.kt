/*
 * Drives EarnBeansCenterActivity and EarnBeansCenterViewModel against the backend's beanWallets,
 * taskProgress, users and userGoods records. It covers daily sign-in, streak and weekly-card
 * bonuses, novice tasks and task-reward claims. Each test resets the backend, signs in and
 * initialises AdSdkManager. It may then edit records before building the screen, so the screen
 * loads the edited data. Results are checked both in the UI, polled with waitFor, and in the
 * records, and every balance check starts from the wallet's 100 beans.
 */
package com.torvenix.pellanix.welfarecenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.AdSdkManager
import app.core.base.user.account.AccountUtils
import app.prefs.ApiRequests
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.startedBy
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.viewWithText
import com.torvenix.pellanix.usercenter.waitForText
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.ui.dialog.SignSuccessDialog
import com.torvenix.pellanix.welfarecenter.viewmodel.EarnBeansCenterViewModel
import java.time.LocalDate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The earn-beans center signs the user in and claims task rewards against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EarnBeansCenterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * The first beanWallets record. Tests edit it to set up a case before the screen loads, and
     * read it again after acting.
     */
    private fun wallet() = records("beanWallets").first()

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
        AdSdkManager.ensureInit(RuntimeEnvironment.getApplication())
    }

    @Test
    fun signingInMarksTodayAndAddsItsPoints() {
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val head = activity.binding!!.taskCenterHead
        // The balance loads beside the row; the dialog adds today's points to it.
        waitFor("the sign-in row and the balance") {
            // The click waits until both are shown: tvPointNumTwo holds today's +10, and the
            // balance must already read 100.
            head.tvPointNumTwo.text.toString() == "+10" && head.tvBmdCount.text.toString() == "100 八门豆"
        }

        head.taskSignImmediately.performClick()

        // Signing in stamps lastSignDate with today's ISO date and adds today's 10 points: 100 +
        // 10 = 110.
        waitFor("the sign-in") { wallet().get("lastSignDate").asString == LocalDate.now().toString() }
        assertEquals(110, wallet().get("amount").asInt)
        waitFor("the signed button") { head.taskSignImmediately.text.toString() == "已签到" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SignSuccessDialog)
        assertEquals("+10", dialog.findViewById<TextView>(R.id.tv_sign_beans).text.toString())
        // The dialog's available total matches the wallet: 100 + 10.
        assertEquals("可用八门豆：110", dialog.findViewById<TextView>(R.id.tv_sign_available_beans).text.toString())
    }

    @Test
    fun aSignInRowWithoutTodayShowsPlusZeroInTheDialog() {
        // With signRowDays set to 1, the row holds no entry for today. The dialog must then show
        // +0 rather than fail.
        wallet().addProperty("signRowDays", 1)
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val head = activity.binding!!.taskCenterHead
        // Waits on the first slot, the only one this shortened row is expected to fill.
        waitFor("the sign-in row") { head.tvPointNumOne.text.toString() == "+5" }

        head.taskSignImmediately.performClick()

        waitFor("the dialog") { ShadowDialog.getLatestDialog() is SignSuccessDialog }
        assertEquals("+0", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_sign_beans).text.toString())
    }

    @Test
    fun onAStreakWithAWeeklyCardTheSignInGivesTheStreaksPointsAndTheCardsValue() {
        // The fifth day of a streak, and today's value of a weekly card waiting: the home tab
        // learns of the card once the start has signed the user in.
        wallet().addProperty("continueSignDay", 4)
        // An unreceived weekly-card record for user 10001. It has one unclaimed value of 5, and
        // tomorrowValue is also 5.
        Backend.start().store().add("userGoods", JsonObject().apply {
            addProperty("userId", 10001); addProperty("activityCode", "2019-WeeklyMonthly-Card"); addProperty("isReceive", 0)
            add("unclaimedValues", JsonArray().apply { add(5) }); addProperty("tomorrowValue", 5)
        })
        AccountUtils.saveAccount("player01", "secret01", "", "", "", "", "")
        // Saves an account and runs LoginService so the start-up sign-in happens before
        // MainActivity loads.
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The card must be cached under receive_info before the earn-beans screen opens, so the
        // wait happens here rather than later.
        waitFor("the home's card") { ApiRequests.get(main).getObject("receive_info") != null }

        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val head = activity.binding!!.taskCenterHead
        waitFor("today's points and the balance") {
            // On the fifth streak day, today's slot shows +25.
            head.tvPointNumTwo.text.toString() == "+25" && head.tvBmdCount.text.toString() == "100 八门豆"
        }
        head.taskSignImmediately.performClick()
        waitFor("the card's value taken") { records("userGoods").single().get("isReceive").asInt == 1 }
        // Only the streak's points reach the wallet, 100 + 25 = 125. The card's 5 shows in the
        // dialog's card field instead.
        assertEquals(125, wallet().get("amount").asInt)
        waitFor("the dialog") { ShadowDialog.getLatestDialog() is SignSuccessDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+5币卡", dialog.findViewById<TextView>(R.id.tv_sign_card).text.toString())
        assertEquals("可用八门豆：125", dialog.findViewById<TextView>(R.id.tv_sign_available_beans).text.toString())
    }

    @Test
    fun aSecondSignInOfTheDayStillCountsAsSigned() {
        // Already signed today, so this sign-in is a repeat. The view model must still post a
        // SignSuccessEvent, and the balance stays at 100.
        wallet().addProperty("lastSignDate", LocalDate.now().toString())
        val events = mutableListOf<SignSuccessEvent>()
        // A subscriber that exists only for this test. It is unregistered in finally, so a failed
        // wait cannot leave it attached for later tests.
        val subscriber = object {
            @Subscribe
            fun onSigned(event: SignSuccessEvent) {
                events.add(event)
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            EarnBeansCenterViewModel().onSignClicked()
            waitFor("the refused sign-in") { events.isNotEmpty() }
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals(100, wallet().get("amount").asInt)
    }

    /** The novice task row's status button of [name], once the list shows it. */
    private fun noviceStatus(activity: EarnBeansCenterActivity, name: String): TextView {
        waitForText(activity, name)
        var row = viewWithText(activity.binding!!.recyclerNoviceTask, name)!!
        // Climbs from the matching text view to the direct child of the RecyclerView, which is the
        // row. If the text were not inside a RecyclerView, the casts would fail at the top of the
        // hierarchy.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row.findViewById(R.id.task_center_novice_status)
    }

    @Test
    fun aNewUsersNoviceTasksOpenThePhoneBindingAndTheRealName() {
        // Empties the user's phone and zeroes the completed and unclaimed counts of task 1, so
        // both novice tasks show as still to do.
        records("users").first { it.get("userId").asInt == 10001 }.addProperty("phone", "")
        records("taskProgress").first { it.get("taskId").asInt == 1 }.apply { addProperty("completeTimes", 0); addProperty("unclaimedTimes", 0) }
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        val opened = listOf("绑定手机", "实名认证").map { name ->
            val status = noviceStatus(activity, name)
            assertEquals("去完成", status.text.toString())
            status.performClick()
            // Collects the class each click started, in click order, for the single check below.
            startedBy(activity)?.component?.className
        }
        assertEquals(listOf(BindTelActivity::class.java.name, RealNameActivity::class.java.name), opened)
    }

    @Test
    fun aClaimedNoviceTaskLeavesTheList() {
        val activity = Robolectric.buildActivity(EarnBeansCenterActivity::class.java).setup().get()
        noviceStatus(activity, "绑定手机").performClick()
        // In the reset data, this click claims the phone-binding task's reward: 100 + 20 = 120.
        waitFor("the claim") { wallet().get("amount").asInt == 120 }
        // After the claim the list reloads without that task, while the real-name task stays to
        // do.
        waitFor("the reloaded list") { viewWithText(activity.binding!!.recyclerNoviceTask, "绑定手机") == null }
        assertEquals("去完成", noviceStatus(activity, "实名认证").text.toString())
    }

    @Test
    fun claimingATaskRewardAddsItOnceAndRefusesTheSecond() {
        val viewModel = EarnBeansCenterViewModel()
        // Claims the reward of task id 4, adding 15 beans: 100 + 15 = 115.
        viewModel.receivePoint(4)
        waitFor("the claim") { wallet().get("amount").asInt == 115 }
        // After the claim, infoLiveData is refilled with the task lists; the share task's
        // unclaimedTimes must drop to 0.
        waitFor("the reloaded tasks") { viewModel.infoLiveData.value != null }
        val share = viewModel.infoLiveData.value!!.taskDailyList!!.first { it.code == "task_share_app" }
        assertEquals(0, share.unclaimedTimes)

        // A second claim finds nothing left: a toast says so and the balance stays at 115.
        viewModel.receivePoint(4)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "没有可领取的奖励" }
        assertEquals(115, wallet().get("amount").asInt)
    }
}
