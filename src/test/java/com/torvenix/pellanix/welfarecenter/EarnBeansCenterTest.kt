package com.torvenix.pellanix.welfarecenter

import android.widget.TextView
import app.common.util.AdSdkManager
import backend.Backend
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.eventbus.app.SignSuccessEvent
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
            head.tvPointNumTwo.text.toString() == "+10" && head.tvBmdCount.text.toString() == "100 八门豆"
        }

        head.taskSignImmediately.performClick()

        waitFor("the sign-in") { wallet().get("lastSignDate").asString == LocalDate.now().toString() }
        assertEquals(110, wallet().get("amount").asInt)
        waitFor("the signed button") { head.taskSignImmediately.text.toString() == "已签到" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SignSuccessDialog)
        assertEquals("+10", dialog.findViewById<TextView>(R.id.tv_sign_beans).text.toString())
        assertEquals("可用八门豆：110", dialog.findViewById<TextView>(R.id.tv_sign_available_beans).text.toString())
    }

    @Test
    fun aSecondSignInOfTheDayStillCountsAsSigned() {
        wallet().addProperty("lastSignDate", LocalDate.now().toString())
        val events = mutableListOf<SignSuccessEvent>()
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

    @Test
    fun claimingATaskRewardAddsItOnceAndRefusesTheSecond() {
        val viewModel = EarnBeansCenterViewModel()
        viewModel.receivePoint(4)
        waitFor("the claim") { wallet().get("amount").asInt == 115 }
        waitFor("the reloaded tasks") { viewModel.infoLiveData.value != null }
        val share = viewModel.infoLiveData.value!!.taskDailyList!!.first { it.code == "task_share_app" }
        assertEquals(0, share.unclaimedTimes)

        viewModel.receivePoint(4)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "没有可领取的奖励" }
        assertEquals(115, wallet().get("amount").asInt)
    }
}
