package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM
import com.torvenix.pellanix.usercenter.vm.cashflow.AllCashCouponVM
import com.torvenix.pellanix.usercenter.vm.cashflow.UseRecordsVM
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The card package against the backend stand-in: a coupon's details screen, cash coupons by flag,
 * a card's use records, and merging usable coin cards into one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CardPackageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        Backend.start().reset()
        UserManager.saveUser(UserManager().apply {
            userId = 10001
            token = "local-token-player01-0000000000"
            isLoggedIn = true
        })
    }

    @Test
    fun theVoucherDetailsScreenShowsTheCoupon() {
        // The intent the coupon lists build for a row.
        val intent = Intent(RuntimeEnvironment.getApplication(), VoucherDetailsActivity::class.java)
            .putExtra("id", "11").putExtra("flag", "1").putExtra("relationId", "101")
        val activity = Robolectric.buildActivity(VoucherDetailsActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_voucher_name)
        waitFor("the details") { name.text.toString() == "满30减5" }
        assertEquals("¥5", activity.findViewById<TextView>(R.id.tv_face_amount).text.toString())
    }

    @Test
    fun cashCouponsAreListedByFlag() {
        val usable = AllCashCouponVM().apply { setFlag("1") }
        usable.refresh()
        waitFor("the usable coupons") { usable.pageData.value != null }
        assertEquals(listOf("满30减5"), usable.pageData.value!!.map { it.name })

        val expired = AllCashCouponVM().apply { setFlag("3") }
        expired.refresh()
        waitFor("the expired coupons") { expired.pageData.value != null }
        assertEquals(listOf(102), expired.pageData.value!!.map { it.relationId })
    }

    @Test
    fun aCardShowsItsUseRecords() {
        val vm = UseRecordsVM().apply { setRelationId("c1") }
        vm.refresh()
        waitFor("the records") { vm.pageData.value != null }
        assertEquals(listOf("-20.00"), vm.pageData.value!!.map { it.transAmountNewStr })
    }

    @Test
    fun usableCardsMergeIntoOne() {
        val vm = AllBmBeanCardVM()
        vm.selectedCardIds.value = listOf("c1", "c2")
        vm.mergeSelected(View(RuntimeEnvironment.getApplication()))
        waitFor("the merge") { vm.mergeResult.value != null }
        val merged = records("bmbCards").first { it.get("relationId").asString == vm.mergeResult.value }
        assertEquals("50.00", merged.get("balanceStr").asString)
        assertEquals(listOf(2, 2), records("bmbCards").filter { it.get("relationId").asString in listOf("c1", "c2") }.map { it.get("flag").asInt })
    }
}
