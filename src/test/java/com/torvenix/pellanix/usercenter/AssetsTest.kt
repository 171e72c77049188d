/*
 * Checks the asset screens against the data the backend serves after each reset. Balances and
 * lists are polled until they appear, and row taps are checked by the intent they start, which is
 * often replayed into the next screen. setUp signs in and saves a phone and nickname before any
 * screen opens. Tests that need other data write it into the backend store or its records before
 * opening a screen, because the screens read that data as they load.
 */
package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.usercenter.ui.activity.AchievementValueDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.BmBeanDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity
import com.torvenix.pellanix.usercenter.ui.activity.RevenueExpenditureActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.UseRecordsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmExpiredFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmHaveExhaustedFragment
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The user's coins, beans, coin cards and cash coupons, shown from the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AssetsTest {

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
        UserManager.savePhone("13800000001")
        UserManager.saveNickname("Player One")
    }

    /** Taps the row's view [viewId] (or the row itself) in the screen's list. */
    private fun tapRow(activity: Activity, listId: Int, viewId: Int = View.NO_ID) {
        // getChildAt(0) is the first laid-out row and stays null until the list lays out, so
        // callers wait for the row before tapping.
        val row = activity.findViewById<RecyclerView>(listId).getChildAt(0)
        (if (viewId == View.NO_ID) row else row.findViewById(viewId)).performClick()
    }

    @Test
    fun theBeansScreenListsTheBeanRecords() {
        val activity = open(MyAssetsActivity::class.java)
        waitForText(activity, "签到")
        waitForText(activity, "兑换礼包")
    }

    @Test
    fun theAchievementValueScreenListsItsRecords() {
        waitForText(open(AchievementValueDetailsActivity::class.java), "完成成就")
    }

    @Test
    fun theCoinScreenShowsTheBalanceAndOpensTheStatement() {
        val activity = open(MyEightGateCoinActivity::class.java)
        // 12.00 is the balance the backend serves for the signed-in user.
        waitFor("the balance") { activity.binding!!.bamenNumber.text.toString() == "12.00" }
        activity.binding!!.action.rightTitle!!.performClick()
        // The action bar's right title starts the statement screen.
        assertEquals(RevenueExpenditureActivity::class.java.name, startedBy(activity)!!.component!!.className)
    }

    @Test
    fun theStatementsRowsOpenTheirDetails() {
        val activity = open(RevenueExpenditureActivity::class.java)
        waitForText(activity, "购买礼包")
        // Each row label is tapped, its intent checked and replayed into BmBeanDetailsActivity,
        // whose title and amount are joined with a space for comparison.
        val amounts = listOf("充值", "购买礼包").map { row ->
            tapText(activity, row)
            val details = startedBy(activity)!!
            assertEquals(BmBeanDetailsActivity::class.java.name, details.component!!.className)
            open(BmBeanDetailsActivity::class.java) { putExtras(details) }.binding!!.run { "${txtTransactionHistory.text} ${tvMoney.text}" }
        }
        // The sign gives the direction: the 充值 row adds 10.00 and the 购买礼包 row takes 3.00.
        assertEquals(listOf("八门币到账 +10.00", "八门币说明 -3.00"), amounts)
    }

    @Test
    fun theCoinScreensRechargeOrdersThroughThePayChannels() {
        val coin = open(MyEightGateCoinActivity::class.java)
        coin.binding!!.buyDollar.performClick()
        waitFor("the recharge screen") { startedBy(coin)?.component?.className == BmRechargeActivity::class.java.name }
        // The recharge activity that runs now shows its banner.
        records("rechargeActivities").single().addProperty("sysFlag", "1")
        val recharge = open(BmRechargeActivity::class.java)
        waitForText(recharge, "微信支付")
        waitFor("the activity's banner") { recharge.binding!!.ivActivity.visibility == View.VISIBLE }
        // An amount of 0 is refused at once, before any order is created.
        recharge.binding!!.etAmount.setText("0")
        tapText(recharge, "支付宝支付")
        assertEquals("充值金额不正确", ShadowToast.getTextOfLatestToast())
        for ((amount, channel) in listOf("30" to "支付宝支付", "50" to "微信支付")) {
            // A pay channel takes one tap in two seconds (the screen's own clock).
            BmRechargeActivity::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(recharge, 0L)
            recharge.binding!!.etAmount.setText(amount)
            tapText(recharge, channel)
        }
        waitFor("the orders") { records("payOrders").size == 2 }
        // Amounts are stored in hundredths, 30 as "3000" and 50 as "5000", both with payStatus 0;
        // sorting by amount makes the check independent of the order the orders were stored in.
        assertEquals(listOf("3000" to 0, "5000" to 0), records("payOrders").map { it.get("amount").asString to it.get("payStatus").asInt }.sortedBy { it.first })
    }

    @Test
    fun theCoinBalanceIsTheSignedInUsers() {
        val store = Backend.start().store()
        // A second user with its own token and asset record.
        store.add("users", JsonObject().apply {
            addProperty("userId", 10002)
            addProperty("token", "local-token-player02")
        })
        store.add("userAssets", JsonObject().apply {
            addProperty("userId", 10002)
            addProperty("bmbAmountStr", "5.00")
        })
        // Switching UserManager's id and token makes the screen request as that user, so 5.00
        // shows rather than 12.00.
        UserManager.saveUserId(10002L)
        UserManager.saveToken("local-token-player02")
        val activity = open(MyEightGateCoinActivity::class.java)
        waitFor("the balance") { activity.binding!!.bamenNumber.text.toString() == "5.00" }
    }

    @Test
    fun theCardPackageOpensAllCardsAllCouponsTheUsedUpTabAndTheExchange() {
        val activity = open(CouponPackageActivity::class.java)
        // The usable coin cards (three, two of them shown) and cash coupons (one).
        listOf("查看全部(3)", "¥50元", "¥20元", "查看全部(1)").forEach { waitForText(activity, it) }
        // Each "查看全部" tap starts its full list; the card list's intent carries flag "1".
        val opened = listOf("查看全部(3)", "查看全部(1)").map { tapText(activity, it); startedBy(activity)!! }
        assertEquals(listOf(AllBmBeanCardActivity::class.java.name, AllCashCouponActivity::class.java.name), opened.map { it.component!!.className })
        assertEquals("1", opened[0].getStringExtra("flag"))
        // The coin card used up.
        activity.binding!!.viewPager.currentItem = 1
        waitForText(activity, "¥10元")
        waitForText(activity, "去兑卡")
        tapLaidOut(activity.binding!!.exchangeText)
        // The exchange link opens a url built on AppConstants.cardExchangeUrl.
        assertTrue(startedBy(activity)!!.getStringExtra("url")!!.startsWith(AppConstants.cardExchangeUrl))
    }

    @Test
    fun aUsableCouponOpensItsDetails() {
        val activity = open(AllCashCouponActivity::class.java) { putExtra("flag", "1") }
        waitForText(activity, "满30减5")
        tapRow(activity, R.id.recyclerView)
        val details = startedBy(activity)!!
        assertEquals(VoucherDetailsActivity::class.java.name, details.component!!.className)
        // "101" is the relationId of the first usable coupon in the backend data.
        assertEquals("101", details.getStringExtra("relationId"))
    }

    @Test
    fun aUsableCoinCardOpensItsDetails() {
        val activity = open(AllBmBeanCardActivity::class.java) { putExtra("flag", "1") }
        // The first card's row laid out (the adapter's count comes a frame before it).
        waitFor("the cards") { activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)?.findViewById<View>(R.id.linear_card) != null }
        tapRow(activity, R.id.recycler_view, R.id.linear_card)
        val details = startedBy(activity)!!
        assertEquals(BmCardDetailsActivity::class.java.name, details.component!!.className)
        // "c1" is the relationId of the first usable coin card, used by the card tests below.
        assertEquals("c1", details.getStringExtra("relationId"))
    }

    @Test
    fun aCardsDetailsShowItsBalanceAndOpenItsUseRecords() {
        val activity = open(BmCardDetailsActivity::class.java) { putExtra("relationId", "c1") }
        // The card shows a face value of 50 and a balance of 30.00.
        waitFor("the balance") { activity.binding!!.tvBalance.text.toString() == "¥30.00" }
        assertEquals("¥50元", activity.binding!!.tvFaceValue.text.toString())
        activity.binding!!.actionBar.rightTitle!!.performClick()
        val records = startedBy(activity)!!
        assertEquals(UseRecordsActivity::class.java.name, records.component!!.className)
        // The use records screen gets the same relationId, "c1", that the details screen was
        // opened with.
        assertEquals("c1", records.getStringExtra("relationId"))
    }

    @Test
    fun aCardsUseRecordsAreListed() {
        // The card's use records include a spend of 20.00.
        waitForText(open(UseRecordsActivity::class.java) { putExtra("relationId", "c1") }, "-20.00")
    }

    @Test
    fun theUsedUpAndExpiredTabsOpenAllTheirCardsAndCoupons() {
        val activity = open(CouponPackageActivity::class.java)
        val tabs = activity.supportFragmentManager.fragments
        // Each tab fragment is found by its type, so single() fails if that type is missing or
        // appears twice.
        val usedUp = tabs.filterIsInstance<BmHaveExhaustedFragment>().single().baseBinding!!
        val expired = tabs.filterIsInstance<BmExpiredFragment>().single().baseBinding!!
        // Each 查看全部 lists in full the coin cards or coupons of its tab (the flag it hands on).
        fun all(tab: String, row: TextView, screen: Class<out Activity>, shown: String): String? {
            // Switching tabs by label, then waiting for "查看全部(1)", makes sure the tab's data has
            // arrived before its row is tapped.
            tapText(activity, tab)
            waitFor("$tab's rows") { row.text.toString() == "查看全部(1)" }
            tapLaidOut(row)
            val intent = startedBy(activity)!!
            assertEquals(screen.name, intent.component!!.className)
            waitForText(open(screen) { putExtras(intent) }, shown)
            return intent.getStringExtra("flag")
        }
        // The flags come back in call order: "2" for both used-up lists and "3" for the expired
        // coupons, and each call also checks which screen opened and a row it shows.
        assertEquals(listOf("2", "2", "3"), listOf(
            all("已用完", usedUp.cardMoreText, AllBmBeanCardActivity::class.java, "¥10元"),
            all("已用完", usedUp.voucherMoreText, AllCashCouponActivity::class.java, "满20减3"),
            all("已过期", expired.voucherMoreText, AllCashCouponActivity::class.java, "满10减2")))
    }
}
