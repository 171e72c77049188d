/*
 * Exercises the card-package screens and view models against the local Backend. Before each test,
 * the Backend is reset and a signed-in user 10001 is saved straight into UserManager, with no
 * sign-in screen. The view-model tests call refresh() and poll pageData. The screen tests build
 * activities with Robolectric, measure and lay out the RecyclerView by hand so its rows exist, tap
 * check boxes, and read the bmbCards records for the result. The last test holds back one page's
 * answer through store config, so that a load-more can race a pull-down.
 */
package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.AllCashCouponVM
import com.torvenix.pellanix.usercenter.vm.cashflow.UseRecordsVM
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.waitFor
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The card package against the backend stand-in: a coupon's details screen, cash coupons by flag,
 * a card's use records, and merging usable coin cards into one on the all-cards screen.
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
        // Only userId, token and isLoggedIn are set on the saved user; the requests below go out
        // as this user.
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
        // setup() takes the screen through create, start and resume, so its details request is
        // already under way when the poll begins.
        val activity = Robolectric.buildActivity(VoucherDetailsActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_voucher_name)
        waitFor("the details") { name.text.toString() == "满30减5" }
        assertEquals("¥5", activity.findViewById<TextView>(R.id.tv_face_amount).text.toString())
    }

    @Test
    fun cashCouponsAreListedByFlag() {
        // The flag picks the list: "1" gives the one usable coupon, checked by name, and "3" the
        // expired one, checked by relationId 102.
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

    /**
     * Builds an EXACTLY MeasureSpec, so a manual measure gives the list a fixed size whatever the
     * window's height is.
     */
    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    @Test
    fun usableCardsMergeIntoOneOnTheAllCardsScreen() {
        val activity = Robolectric.buildActivity(AllBmBeanCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AllBmBeanCardActivity::class.java).putExtra("flag", "1")).setup().get()
        val list = activity.binding!!.recyclerView
        // The three rows tapped below exist only once at least three cards are bound.
        waitFor("the cards") { (list.adapter?.itemCount ?: 0) >= 3 }
        // The action bar's right title switches the list into selection mode, where each row shows
        // a check box.
        activity.binding!!.actionBar.rightTitle!!.performClick()
        // The list laid out whole, as a scroll would show each row.
        fun rows(): List<android.view.View> {
            // A 3000 px tall measure and layout makes the RecyclerView attach a child for every
            // card, so getChildAt(2) is the third row and not a recycled one.
            list.measure(exactly(list.width), exactly(3000))
            list.layout(0, 0, list.width, 3000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // rows() lays the list out again on each call, so the check box is read after the latest
        // bind.
        waitFor("the check boxes") { rows().size == 3 && rows()[2].findViewById<CheckBox>(R.id.check_box).isShown }
        // Fewer than two cards don't merge.
        activity.binding!!.tvMerge.performClick()
        // With no card selected, the tap shows only the minimum-count toast.
        assertEquals("合卡不能小于2张", ShadowToast.getTextOfLatestToast())
        // The usable c1 (30.00) and c4 (15.00); c2, given back for a recycled account, merges with none.
        for (row in listOf(0, 2)) rows()[row].findViewById<CheckBox>(R.id.check_box).performClick()
        // Example: c1 30.00 plus c4 15.00 gives 45.00, the balance that the new card with flag 1
        // must carry.
        activity.binding!!.tvMerge.performClick()
        waitFor("the merge") { records("bmbCards").any { it.get("balanceStr").asString == "45.00" && it.get("flag").asInt == 1 } }
        // Both source cards are left with flag 2 once the merge has gone through.
        assertEquals(listOf(2, 2), records("bmbCards").filter { it.get("relationId").asString in listOf("c1", "c4") }.map { it.get("flag").asInt })
        // Its answer reloads the list, which flags the merged card as new; the test ends only then,
        // so that no answer of this screen's is left to come during the next test.
        val cards = list.adapter as BmBeanCardAdapter
        waitFor("the merged card in the list") { cards.data.any { it.isNewCard } }
        assertEquals(listOf("45.00"), cards.data.filter { it.isNewCard }.map { it.balanceStr })
    }

    @Test
    fun aSecondRecycledCardIsNotPickedBesideTheFirst() {
        // c5, like c2, was given back for a recycled account.
        val store = Backend.start().store()
        // The copy of c2 loses its id and gets relationId c5, so it is a second recycled card
        // alongside c2.
        store.add("bmbCards", store.find("bmbCards", "relationId", "c2").deepCopy().apply { remove("id"); addProperty("relationId", "c5") })
        val activity = Robolectric.buildActivity(AllBmBeanCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AllBmBeanCardActivity::class.java).putExtra("flag", "1")).setup().get()
        val list = activity.binding!!.recyclerView
        // Four cards are expected: c1, c2 and c4 plus the added c5.
        waitFor("the cards") { (list.adapter?.itemCount ?: 0) >= 4 }
        activity.binding!!.actionBar.rightTitle!!.performClick()
        fun box(row: Int): CheckBox? {
            list.measure(exactly(list.width), exactly(3000))
            list.layout(0, 0, list.width, 3000)
            return list.getChildAt(row)?.findViewById(R.id.check_box)
        }
        waitFor("the check boxes") { box(3)?.isShown == true }
        // Row 1 is c2 and row 3 is c5; after c2 is ticked, the tap on c5 must leave its box
        // unchecked.
        box(1)!!.performClick()
        box(3)!!.performClick()
        assertFalse(box(3)!!.isChecked)
        // The view model's selection holds only c2, so the refusal shows in its state as well as
        // in the box.
        assertEquals(listOf("c2"), activity.viewModel.selectedRelationIds().value)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aNextPageAnsweredAfterAPullDownLeavesTheCardsItBrought() {
        // 14 usable cards, two pages; the second is answered late.
        val store = Backend.start().store()
        // The 11 copies c5 to c15 plus c1, c2 and c4 make 14 usable cards: a first page of 10 and
        // a second of 4.
        for (k in 5..15) store.add("bmbCards", store.find("bmbCards", "relationId", "c1").deepCopy().apply { remove("id"); addProperty("relationId", "c$k") })
        // With heldCardPage set to 2, page 2's answer waits until the config is cleared to
        // JsonNull further down.
        store.putConfig("heldCardPage", JsonPrimitive(2))
        val activity = Robolectric.buildActivity(AllBmBeanCardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AllBmBeanCardActivity::class.java).putExtra("flag", "1")).setup().get()
        val list = activity.binding!!.recyclerView
        val cards = list.adapter as BmBeanCardAdapter
        waitFor("the first page") { cards.data.size == 10 }
        // The relationIds of the first page, which the pull-down's reload must bring back.
        val firstPage = cards.data.map { it.relationId }
        // Scrolled to the end, the next page is asked for; back at the top, pulled down before it comes.
        waitFor("the next page's request") { list.scrollToPosition(cards.itemCount - 1); layOut(list); activity.viewModel.currentPage() == 2 }
        // Back at the top, so that the pull-down gesture reaches the refresh layout and is not
        // taken as a list scroll.
        list.scrollToPosition(0)
        layOut(list)
        val refresh = activity.binding!!.refreshLayout
        val now = SystemClock.uptimeMillis()
        // A drag from y 300 through 360 to 900, released at 900: 600 px, enough for the assertion
        // below to find the layout refreshing.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 360f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 500f, y, 0))
        }
        assertEquals(RefreshState.Refreshing, refresh.state)
        waitFor("the pull-down's cards") { refresh.state != RefreshState.Refreshing }
        store.putConfig("heldCardPage", JsonNull.INSTANCE)
        // The view model's scope has no child jobs only once the held page-2 request has finished.
        waitFor("the next page's answer") { activity.viewModel.viewModelScope.coroutineContext.job.children.none() }
        // The late page 2 must not append its 4 cards to the reloaded list, so the list is still
        // exactly the first page's 10.
        assertEquals(firstPage, cards.data.map { it.relationId })
    }
}
