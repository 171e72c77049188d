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
class GiftScreensParkedTest {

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
    fun aGiftOfMyGiftsOpensItsDetailsWhereItsCodeIsReceived() {
        JumpRouter.openUrl(host, "bm://page.user.gift", null)
        val page = started<MyGiftActivity>().supportFragmentManager.fragments.filterIsInstance<MyGiftCanReceiveFragment>().single()
        waitFor("the gifts") { (page.view?.findViewById<RecyclerView>(R.id.rv_data)?.adapter?.itemCount ?: 0) > 0 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_data)
        @Suppress("UNCHECKED_CAST")
        val sections = (list.adapter as BaseQuickAdapter<GiftReceiveSection, *>).data
        page.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, sections.indexOfFirst { !it.isHeader })

        val details = started<GiftDetailsActivity>().binding!!
        waitFor("the gift's details") { details.receiveButton.text.toString() == "领取" }
        assertEquals("礼包内容1", details.giftIntroductionLine.text.toString())
        Thread.sleep(1100) // the app's buttons ignore taps within a second of the last one
        details.receiveButton.performClick()
        waitFor("the code") { details.code.text.toString() == "CDK10001-1011" }
        assertEquals(View.VISIBLE, details.codeRl.visibility)
        assertEquals(36, records("gifts").first { it.get("id").asInt == 1011 }.get("remainNum").asInt)
    }

    @Test
    fun anOrderLeftUnpaidIsReportedAsFailed() {
        val controller = Robolectric.buildActivity(SecurePaymentActivity::class.java, payment()).setup()
        val list = controller.get().binding!!.recyclerView
        waitFor("the pay channels") { (list.adapter?.itemCount ?: 0) == 2 }
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)
        waitFor("the order") { records("giftOrders").isNotEmpty() }
        assertEquals("501", records("giftOrders").single().get("giftBagId").asString)

        controller.pause().resume()
        val prompt = ShadowDialog.getLatestDialog()
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(prompt.window!!.decorView).single { it.text.toString() == "我没有支付" }.performClick()
        waitFor("the unpaid answer") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals(0, records("giftOrders").single().get("payStatus").asInt)
    }
}
