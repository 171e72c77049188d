package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import com.torvenix.pellanix.usercenter.ui.activity.AchievementValueDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.BmBeanDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity
import com.torvenix.pellanix.usercenter.ui.activity.RevenueExpenditureActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.UseRecordsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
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
    }

    /** Taps the row's view [viewId] (or the row itself) in the screen's list. */
    private fun tapRow(activity: Activity, listId: Int, viewId: Int = View.NO_ID) {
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
        waitFor("the balance") { activity.binding!!.bamenNumber.text.toString() == "12.00" }
        activity.binding!!.action.rightTitle!!.performClick()
        assertEquals(RevenueExpenditureActivity::class.java.name, startedBy(activity)!!.component!!.className)
    }

    @Test
    fun theStatementListsTheCoinFlows() {
        waitForText(open(RevenueExpenditureActivity::class.java), "充值")
    }

    @Test
    fun aFlowsDetailsShowAnIncomeWithAPlus() {
        val flow = FlowingInfo().apply {
            transFlag = 1
            transAmountStr = "10.00"
            transName = "充值"
            transNo = "T1"
        }
        val binding = open(BmBeanDetailsActivity::class.java) { putExtra("flowing", flow) }.binding!!
        assertEquals("+10.00", binding.tvMoney.text.toString())
        assertEquals("T1", binding.tvOrderId.text.toString())
    }

    @Test
    fun theCardPackageShowsTheUsableCardsAndCoupons() {
        val activity = open(CouponPackageActivity::class.java)
        // The usable coin cards (two) and cash coupons (one).
        waitForText(activity, "查看全部(2)")
        assertTrue(shownTexts(activity).containsAll(listOf("¥50元", "¥20元", "查看全部(1)")))
    }

    @Test
    fun aUsableCouponOpensItsDetails() {
        val activity = open(AllCashCouponActivity::class.java) { putExtra("flag", "1") }
        waitForText(activity, "满30减5")
        tapRow(activity, R.id.recyclerView)
        val details = startedBy(activity)!!
        assertEquals(VoucherDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("101", details.getStringExtra("relationId"))
    }

    @Test
    fun aUsableCoinCardOpensItsDetails() {
        val activity = open(AllBmBeanCardActivity::class.java) { putExtra("flag", "1") }
        waitFor("the cards") { (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 }
        tapRow(activity, R.id.recycler_view, R.id.linear_card)
        val details = startedBy(activity)!!
        assertEquals(BmCardDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("c1", details.getStringExtra("relationId"))
    }

    @Test
    fun aCardsDetailsShowItsBalanceAndOpenItsUseRecords() {
        val activity = open(BmCardDetailsActivity::class.java) { putExtra("relationId", "c1") }
        waitFor("the balance") { activity.binding!!.tvBalance.text.toString() == "¥30.00" }
        assertEquals("¥50元", activity.binding!!.tvFaceValue.text.toString())
        activity.binding!!.actionBar.rightTitle!!.performClick()
        val records = startedBy(activity)!!
        assertEquals(UseRecordsActivity::class.java.name, records.component!!.className)
        assertEquals("c1", records.getStringExtra("relationId"))
    }

    @Test
    fun aCardsUseRecordsAreListed() {
        waitForText(open(UseRecordsActivity::class.java) { putExtra("relationId", "c1") }, "-20.00")
    }
}
