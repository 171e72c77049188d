package com.torvenix.accounttransaction

import backend.Backend
import com.torvenix.accounttransaction.viewModel.InAuditViewModel
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The view model of the listings in audit of "my sales", paged from the backend stand-in the way
 * its fragment refreshes it (taking a listing off sale and withdrawing one run through the
 * screens in TradeRecordsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SellListsViewModelTest {

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
    }

    @Test
    fun aWithdrawalOfAListingNotInAuditIsRefusedAndLeavesNoPosition() {
        val inAudit = InAuditViewModel()
        inAudit.refresh()
        waitFor("the audit list") { inAudit.pageData.value != null }
        assertEquals(listOf(9002, 9006), inAudit.pageData.value!!.map { it.goodsId })

        val position = inAudit.cancelSale(mapOf("id" to 9001, "reason" to "信息填写错误"), 0)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "商品不在审核中" }
        assertNull(position.value)
        assertEquals("2", records("goods").first { it.get("id").asInt == 9001 }.get("status").asString)
    }
}
