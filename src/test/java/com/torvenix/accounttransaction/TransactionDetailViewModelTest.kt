/*
 * Tests TransactionDetailViewModel with no activity attached: each test builds the intent the
 * trade's lists would send, calls loadFromIntent and polls until detailLoaded is set. Then it
 * reads the display getters on detailObservable, or calls an action and checks its result LiveData
 * against the goods records in Backend. detailLoaded true means the listing or order loaded; false
 * means it was refused, as for another user's listing or an unknown status.
 */
package com.torvenix.accounttransaction

import android.content.Intent
import android.view.View
import backend.Backend
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The detail screen's view model, fed the intent that the trade's lists build, loads a listing from
 * the backend stand-in into the page's observable and takes it off sale or withdraws it. (The
 * screen itself is tested in TransactionDetailsTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TransactionDetailViewModelTest {

    /**
     * Starts Backend once for the class; setUp resets it before each test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        // Resets before signIn, so the signed-in user 10001 owns the listings read below.
        Backend.start().reset()
        signIn()
    }

    /**
     * The first goods record with that id; throws if none exists.
     */
    private fun goods(id: Int) = records("goods").first { it.get("id").asInt == id }

    private fun load(intent: Intent): TransactionDetailViewModel {
        val viewModel = TransactionDetailViewModel()
        viewModel.loadFromIntent(intent)
        // Waits for any value, true or false, so a refused load also returns; callers assert which
        // one they got.
        waitFor("the details") { viewModel.detailLoaded.value != null }
        return viewModel
    }

    @Test
    fun aListingOnSaleLoadsAndIsTakenOffSale() {
        val viewModel = load(Intent().putExtra("status", "2").putExtra("id", "9001").putExtra("transactionIn", true))
        val page = viewModel.detailObservable
        assertEquals(true, viewModel.detailLoaded.value)
        assertEquals("688.00", page.getPriceDisplay())
        assertEquals("满级大号 全套时装", page.getTradeTitle())
        assertEquals("2人期望降价", page.getReductionText())
        assertEquals("2万人在玩 | 1.2G", page.getDownloadText())
        assertEquals("取消交易", page.getCancelTransactionText())
        // The reasons come from a separate request, so they are awaited on their own.
        waitFor("the reasons") { viewModel.reasonList.value?.size == 3 }

        viewModel.pullOffShelves(hashMapOf<String, Any>("userId" to "10001", "id" to "9001", "reason" to "不想卖了"))
        waitFor("the result") { viewModel.cancelResult.value == true }
        // Taking the listing off sale sets its status to 5 and stores the reason given.
        assertEquals("5", goods(9001).get("status").asString)
        assertEquals("不想卖了", goods(9001).get("pullOffShelvesReason").asString)
    }

    @Test
    fun withoutTheStatusItIsAskedForFirst() {
        val viewModel = load(Intent().putExtra("id", "9002"))
        // With no status extra, the view model fetches the status first; 9002's is 3.
        assertEquals("3", viewModel.status)
        assertEquals("客服审核中", viewModel.detailObservable.getAuditStatusName())
        assertEquals(View.VISIBLE, viewModel.detailObservable.getAuditVisibility())

        viewModel.cancelSale(hashMapOf<String, Any>("userId" to "10001", "id" to "9002", "reason" to "信息填写错误"))
        waitFor("the withdrawal") { viewModel.cancelResult.value == true }
        // Withdrawing the listing sets its status to 6.
        assertEquals("6", goods(9002).get("status").asString)
    }

    @Test
    fun aBoughtOrderLoadsByItsNumber() {
        // A bought order is looked up by orderNo rather than by id.
        val viewModel = load(Intent().putExtra("status", "1").putExtra("orderNo", "AT202612150001").putExtra("transactionIn", true))
        assertEquals(true, viewModel.detailLoaded.value)
        assertEquals("AT202612150001", viewModel.detailObservable.getOrderNo())
        assertEquals("1500.00", viewModel.detailObservable.getAmountText())
    }

    @Test
    fun anotherUsersListingAndAnUnknownStatusDoNotLoad() {
        // 9003 belongs to another user, so it does not load and its details stay null.
        val other = load(Intent().putExtra("status", "2").putExtra("id", "9003").putExtra("transactionIn", true))
        assertEquals(false, other.detailLoaded.value)
        assertNull(other.detailObservable.getDetails())

        // Status 9 is not a status the view model knows, so the load ends with false.
        val unknown = load(Intent().putExtra("status", "9").putExtra("id", "9001").putExtra("transactionIn", true))
        assertEquals(false, unknown.detailLoaded.value)
    }

    @Test
    fun aNewPriceOutsideTheRangeIsRefused() {
        val viewModel = load(Intent().putExtra("status", "2").putExtra("id", "9001").putExtra("transactionIn", true))
        // Prices are stored times 100: 68800 shows as 688.00, so 500 is 5.00, below the 6 minimum,
        // and the price stays 68800.
        viewModel.modifyPrice(hashMapOf<String, Any>("userId" to "10001", "id" to "9001", "price" to 500L))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "价格需在6～10000元之间" }
        assertEquals(68800L, goods(9001).get("price").asLong)
        // A refusal leaves the result LiveData unset.
        assertNull(viewModel.modifyPriceResult.value)

        // 60000 is 600.00, inside the range, so it is stored and the result is set.
        viewModel.modifyPrice(hashMapOf<String, Any>("userId" to "10001", "id" to "9001", "price" to 60000L))
        waitFor("the new price") { viewModel.modifyPriceResult.value != null }
        assertEquals(60000L, goods(9001).get("price").asLong)
    }
}
