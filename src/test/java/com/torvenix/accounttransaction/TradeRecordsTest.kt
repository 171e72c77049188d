/*
 * Runs the user's trade-record screens under Robolectric against a backend that is reset and
 * signed in before each test, then checks what the lists show and what the backend's records hold
 * afterwards. Helpers open activities with setup(), wait for pager tabs and nested child tabs
 * whose fragment has a view, read rows from the adapters' data, and lay out a RecyclerView so that
 * a given row's views can be found and tapped. Actions in popups go through tapInPopup, which
 * clears the shared click throttle first. The sub-account tests get their list from userGames,
 * which swaps RxJava's computation scheduler for a TestScheduler and restores it afterwards.
 */
package com.torvenix.accounttransaction

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CommonDialog
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.MyTrumpetActivity
import com.torvenix.accounttransaction.ui.activity.RecoveryRecordActivity
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.fragment.AlreadyPurchasedFragment
import com.torvenix.accounttransaction.ui.fragment.InAuditFragment
import com.torvenix.accounttransaction.ui.fragment.InSaleFragment
import com.torvenix.accounttransaction.ui.fragment.SellFragment
import com.torvenix.accounttransaction.ui.fragment.TreasureRecordFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.InAuditViewModel
import com.torvenix.accounttransaction.viewModel.InSaleViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.lastClickTime
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * The user's trade records, opened as the manifest registers them: the bought accounts and the
 * treasure entries (with a treasure's page) of "my trades", the recycled sub-accounts with their
 * totals, and the sub-accounts of each game with the one the game logs in with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TradeRecordsTest {

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
    }

    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    private fun row(list: RecyclerView, position: Int): View {
        // The list is measured unspecified and laid out at a fixed 1080x1920, so it binds view
        // holders without a window pass; the !! throws if the position was not bound at that size.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : androidx.fragment.app.Fragment> tab(page: BmMyTransactionActivity, type: Class<T>): T {
        // Pager tabs are created lazily, so this waits until a fragment of the type exists and has
        // a view, then returns the first match.
        waitFor("the tab ${type.simpleName}") { page.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return type.cast(page.supportFragmentManager.fragments.first { type.isInstance(it) })!!
    }

    /**
     * With no intent given, the activity is started by an explicit intent for its own class.
     */
    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * 我的小号's games, once the page has loaded them twice: the search box's first (empty) text
     * asks for them again half a second after the page opens, and a game opened before that answer
     * would lose its sub-accounts to it. The half second is stepped here rather than waited for.
     */
    private fun userGames(): RecyclerView {
        val debounce = io.reactivex.schedulers.TestScheduler()
        // The handler is installed before the page starts, so the search box's debounce runs on
        // the test scheduler and fires only when time is advanced.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { debounce }
        try {
            val list = start(MyTrumpetActivity::class.java).binding!!.recyclerView
            waitFor("the user's games") { rows(list).size == 3 }
            val first = rows(list)[0]
            waitFor("the games loaded again") {
                // Each poll moves the scheduler 500 ms forward and then rechecks the list.
                debounce.advanceTimeBy(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                // This compares identity: the reload puts in new row objects, so rows that look
                // the same still count as reloaded.
                rows(list)[0] !== first
            }
            return list
        } finally {
            // This runs in finally, so the default schedulers come back even when a wait times
            // out.
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
    }

    @Test
    fun myTradesListTheBoughtAccountsAndTheTreasureEntriesOpenATreasuresPage() {
        val page = start(BmMyTransactionActivity::class.java)
        // One title a page.
        val titles = page.binding!!.magicIndicator.navigator as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
        // The indicator's navigator is expected to have exactly one title per pager page.
        assertEquals(page.pagerAdapter!!.count, titles.adapter.count)
        val bought = tab(page, AlreadyPurchasedFragment::class.java)
        val boughtList = bought.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the bought accounts") { rows(boughtList).isNotEmpty() }
        assertEquals(listOf("AT202612150001"), rows(boughtList).map { (it as InAuditBean).orderNo })
        val tabs = ViewModelProvider(page).get(BmTransactionViewModel::class.java)
        // The unread count comes from the activity's view model, not from the list rows.
        waitFor("the unread treasure count") { tabs.treasureUnreadCount.value == 2 }

        // Item 2 is the third page; tab waits for that page's fragment to be created.
        page.binding!!.viewPager.currentItem = 2
        val treasures = tab(page, TreasureRecordFragment::class.java)
        val treasureList = treasures.requireView().findViewById<RecyclerView>(R.id.rv_treasure_record)!!
        waitFor("the treasure entries") { rows(treasureList).size == 2 }
        // A drawn treasure tells its lucky number.
        assertEquals(listOf("幸运号码：10000024", "幸运号码：10000024"), (0..1).map { row(treasureList, it).findViewById<TextView>(R.id.tv_luck_number).text.toString() })
        row(treasureList, 0).performClick()

        // nextStartedActivity consumes the intent, so reading it a second time would give nothing.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals("1001", intent.getStringExtra("id"))
        val treasure = start(TakeTreasureDetailActivity::class.java, intent)
        val info = treasure.binding!!.accountInfoPart
        waitFor("the treasure") { info.tvStatus.text.toString() == "已开奖" }
        assertEquals("角色信息已审验", info.tvDetailDescription.text.toString())
        assertEquals(1, rows(treasure.binding!!.rvUserRecord).size)
    }

    @Test
    fun theSoldTabListsTheSellersSoldAccounts() {
        // The user id is saved before the page starts, so the lists load for user 10002.
        app.prefs.UserManager.saveUserId(10002L)
        val page = start(BmMyTransactionActivity::class.java)
        page.binding!!.viewPager.currentItem = 1
        val sell = tab(page, com.torvenix.accounttransaction.ui.fragment.SellFragment::class.java)
        // Sale lists live in a pager nested inside SellFragment, so they are looked up in its
        // child fragment manager.
        sell.baseBinding!!.viewPager.currentItem = 2
        waitFor("the sold tab") { sell.childFragmentManager.fragments.any { it is com.torvenix.accounttransaction.ui.fragment.AlreadySoldFragment && it.view != null } }
        val sold = sell.childFragmentManager.fragments.first { it is com.torvenix.accounttransaction.ui.fragment.AlreadySoldFragment }
        val list = sold.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the sold accounts") { rows(list).isNotEmpty() }
        assertEquals(listOf("AT202612150001"), rows(list).map { (it as InAuditBean).orderNo })
    }

    /** A list of the sale tab of my trades (on sale 0, in audit 1), with its rows. */
    private fun <T : androidx.fragment.app.Fragment> saleList(type: Class<T>, index: Int): Pair<T, RecyclerView> {
        val page = start(BmMyTransactionActivity::class.java)
        page.binding!!.viewPager.currentItem = 1
        val sell = tab(page, SellFragment::class.java)
        // index picks the nested tab: 0 for on sale, 1 for in audit.
        sell.baseBinding!!.viewPager.currentItem = index
        waitFor("the list ${type.simpleName}") { sell.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        val list = type.cast(sell.childFragmentManager.fragments.first { type.isInstance(it) })!!
        return list to list.requireView().findViewById(R.id.recyclerView)!!
    }

    /** Taps a view of the popup that a row opened (the app's buttons share one click throttle). */
    private fun tapInPopup(id: Int) {
        // Without this reset, the row tap just before would fall inside the throttle window and
        // the popup tap would be dropped.
        lastClickTime = 0L
        tapLaidOut(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(id))
    }

    /**
     * first throws if no goods record has that id.
     */
    private fun goods(id: Int) = records("goods").first { it.get("id").asInt == id }

    @Test
    fun aListingOnSaleIsTakenOffSaleWithTheFirstReasonFromItsRow() {
        val (onSale, list) = saleList(InSaleFragment::class.java, 0)
        val reasons = ViewModelProvider(onSale).get(InSaleViewModel::class.java).reports
        // The popup takes its reasons from the view model, so the test waits for the reasons as
        // well as the listing before tapping.
        waitFor("the listing and the reasons") { rows(list).size == 1 && !reasons.value.isNullOrEmpty() }
        tapLaidOut(row(list, 0).findViewById(R.id.tv_cancel_transaction))
        tapInPopup(R.id.tvComplete)
        waitFor("the listing taken off sale") { goods(9001).get("status").asString == "5" }
        // The stored reason must equal the content of the first reason in the list.
        assertEquals(reasons.value!![0].content, goods(9001).get("pullOffShelvesReason").asString)
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "取消成功" }
    }

    @Test
    fun aListingOnSaleGetsTheNewPriceTypedInItsRowsPopup() {
        val (_, list) = saleList(InSaleFragment::class.java, 0)
        waitFor("the listing") { rows(list).size == 1 }
        tapLaidOut(row(list, 0).findViewById(R.id.tv_re_edit))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<TextView>(R.id.etPrice).text = "100"
        // The actual price is filled in after the text changes, so the test waits for it before
        // submitting.
        waitFor("the price after the charge") { popup.findViewById<TextView>(R.id.tvActualPrice).text.isNotEmpty() }
        tapInPopup(R.id.btnSubmit)
        (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick()
        // The typed 100 is expected to be stored as 10000.
        waitFor("the new price") { goods(9001).get("price").asLong == 10000L }
    }

    @Test
    fun aListingInAuditIsWithdrawnFromItsRow() {
        val (inAudit, list) = saleList(InAuditFragment::class.java, 1)
        val reasons = ViewModelProvider(inAudit).get(InAuditViewModel::class.java).reasonList
        waitFor("the listing and the reasons") { rows(list).size == 2 && !reasons.value.isNullOrEmpty() }
        tapLaidOut(row(list, 0).findViewById(R.id.tv_cancel_transaction))
        tapInPopup(R.id.tvComplete)
        // The first of the two rows is listing 9002, whose record is expected to reach status "6".
        waitFor("the listing withdrawn") { goods(9002).get("status").asString == "6" }
        // The row stays at index 0, and its auditStatus is updated to 4 in the list.
        waitFor("the row closed") { (rows(list)[0] as InAuditBean).auditStatus == 4 }
    }

    @Test
    fun aNewPriceForAListingOnSaleShowsItsServiceCharge() {
        val page = start(BmMyTransactionActivity::class.java)
        page.binding!!.viewPager.currentItem = 1
        val sell = tab(page, com.torvenix.accounttransaction.ui.fragment.SellFragment::class.java)
        waitFor("the on-sale tab") { sell.childFragmentManager.fragments.any { it is com.torvenix.accounttransaction.ui.fragment.InSaleFragment && it.view != null } }
        val onSale = sell.childFragmentManager.fragments.first { it is com.torvenix.accounttransaction.ui.fragment.InSaleFragment }
        val list = onSale.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the listings on sale") { rows(list).isNotEmpty() }
        row(list, 0).findViewById<View>(R.id.tv_re_edit)!!.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The charge label is read right after the popup opens, before any price is typed.
        assertEquals("(手续费5%)", popup.findViewById<TextView>(R.id.tvServiceCharge)!!.text.toString())
    }

    @Test
    fun theRecycledSubAccountsListWithTheirTotalsAfterTheRecyclingsSuccess() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecoveryRecordActivity::class.java).putExtra("money", "88")
        val page = start(RecoveryRecordActivity::class.java, intent)
        // The dialog shows the money extra from the intent as soon as the page starts.
        assertEquals("回收可得88", (ShadowDialog.getLatestDialog() as CommonDialog).contentView.text.toString())
        val binding = page.binding!!
        waitFor("the totals") { binding.tvTotalAccount.text.toString() == "2" }
        // The total is the sum of the two records, 88.00 + 50.00 = 138.00.
        assertEquals("138.00", binding.tvTotalAmount.text.toString())
        val list = binding.root.findViewById<RecyclerView>(R.id.recovery_recycleView)!!
        waitFor("the records") { rows(list).size == 2 }
        assertEquals("88.00八门币", row(list, 0).findViewById<TextView>(R.id.tv_recovery_bmb)!!.text.toString())
        assertEquals("50.00八门卡", row(list, 1).findViewById<TextView>(R.id.tv_recovery_bmb)!!.text.toString())
    }

    @Test
    fun aGamesSubAccountsOpenAndTheOnePickedBecomesTheOneItLogsInWith() {
        val list = userGames()

        // Tapping game row 2 inserts its sub-accounts, so the list grows from 3 to 7 rows, at
        // positions 3 to 6.
        row(list, 2).performClick()
        waitFor("the game's sub-accounts") { rows(list).size == 7 }
        val first = rows(list)[3] as TrumpetTwoEntity
        val second = rows(list)[4] as TrumpetTwoEntity
        assertTrue(first.flag)
        assertFalse(second.flag)

        val bind = row(list, 4).findViewById<View>(R.id.bind_number)!!
        assertEquals(View.VISIBLE, bind.visibility)
        bind.performClick()
        // The test waits on the same entity object, so the binding must update the rows in place
        // rather than replace them.
        waitFor("the binding") { second.flag }
        assertFalse(first.flag)
        val children = records("childUsers").filter { it.get("gameId")?.asInt == 303 }
        // In the store, exactly one of game 303's four sub-accounts, the second, keeps the flag.
        assertEquals(listOf(false, true, false, false), children.map { it.get("flag").asBoolean })
    }

    @Test
    fun aGameThatIsNotOpenForPickingShowsNoBindButton() {
        val list = userGames()
        row(list, 0).performClick()
        // Opening row 0 inserts two sub-accounts at positions 1 and 2, so row 2 is that game's
        // second sub-account.
        waitFor("the game's sub-accounts") { rows(list).size == 5 }
        assertEquals(View.GONE, row(list, 2).findViewById<View>(R.id.bind_number)!!.visibility)
    }

    @Test
    fun aPriceClearedInARowsPopupIsRefusedAsNoPrice() {
        val (_, list) = saleList(InSaleFragment::class.java, 0)
        waitFor("the listing") { rows(list).size == 1 }
        tapLaidOut(row(list, 0).findViewById(R.id.tv_re_edit))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<TextView>(R.id.etPrice).text = "100"
        waitFor("the price after the charge") { popup.findViewById<TextView>(R.id.tvActualPrice).text.isNotEmpty() }
        popup.findViewById<TextView>(R.id.etPrice).text = ""
        // Clearing the price also empties the actual price, so the submit below runs with no price
        // at all.
        waitFor("the price cleared") { popup.findViewById<TextView>(R.id.tvActualPrice).text.isEmpty() }
        tapInPopup(R.id.btnSubmit)
        // With no price, submitting is refused with the range message shown as a toast.
        assertEquals("价格需在6～10000元之间", ShadowToast.getTextOfLatestToast())
    }
}
