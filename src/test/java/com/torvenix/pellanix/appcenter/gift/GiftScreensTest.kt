package com.torvenix.pellanix.appcenter.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.RouteNavigator
import app.core.common.jump.JumpRouter
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.GiftReceiveSection
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftCanReceiveFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The user's gifts, a gift's details, and a VIP gift with its payment screen, opened as JumpRouter
 * and the gift lists open them, signed in (a VIP), against the backend stand-in, which takes no
 * payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GiftScreensTest {

    /** The screen the link is tapped on (JumpRouter starts screens from an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
    }

    private fun <T : Activity> started(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    private fun details(giftBagId: Int): GiftDetailsActivity {
        RouteNavigator.apply(Bundle().apply { putString("appId", "101"); putString("giftBagId", giftBagId.toString()) }, "/appCenter/GiftDetailsActivity")
        return started()
    }

    @Test
    fun aReceivedGiftShowsItsCodeAndCannotBeReceivedAgain() {
        Backend.start().store().add("userGifts", JsonObject().apply {
            addProperty("userId", "10001"); addProperty("giftBagId", 1011); addProperty("cdk", "CDK-OLD")
        })
        val details = details(1011).binding!!
        waitFor("the gift's details") { details.code.text.toString() == "CDK-OLD" }
        assertEquals("已领取", details.receiveButton.text.toString())
        assertFalse(details.receiveButton.isClickable)
    }

    @Test
    fun aGiftWithNoneLeftIsShownOutOfStock() {
        records("gifts").first { it.get("id").asInt == 1011 }.addProperty("remainNum", 0)
        val details = details(1011).binding!!
        waitFor("the gift's details") { details.remainNum.text.toString() == "0" }
        assertFalse(details.receiveButton.isClickable)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_stock_gift), details.receiveButton.text.toString())
    }

    /** The intent of the payment screen that buying the VIP gift opens. */
    private fun payment(): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), VipGiftDetailsActivity::class.java)
            .putExtra("appId", 101).putExtra("giftBagId", 501).putExtra("receive", 0)
        val details = Robolectric.buildActivity(VipGiftDetailsActivity::class.java, intent).setup().get().binding!!
        waitFor("the VIP gift") { details.tvPrice.text.toString() == "¥6.00" }
        Thread.sleep(1100)
        details.btnBuy.performClick()
        waitFor("the payment screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun aVipGiftIsPaidForOnThePaymentScreenWithItsPriceAndChannels() {
        val pay = Robolectric.buildActivity(SecurePaymentActivity::class.java, payment()).setup().get().binding!!
        assertEquals("6.00", pay.giftDeductive.text.toString())
        waitFor("the pay channels") { (pay.recyclerView.adapter?.itemCount ?: 0) == 2 }
    }

}
