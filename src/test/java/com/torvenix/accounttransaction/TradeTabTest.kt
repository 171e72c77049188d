/*
 * Drives the trade tab of the main screen under Robolectric against Backend, covering the listings
 * and treasure lists, their filters, the game search, buying with coins and channels, price
 * reminders and the coin-return notice. Each test starts from a reset backend and a signed-in
 * user, opens MainActivity, switches to the 交易 tab and follows each started intent into the
 * details, buy and search activities by building them from the recorded intent. Asynchronous
 * answers are awaited by polling view text, adapter rows or backend records with waitFor. Lists
 * are laid out by hand so their rows exist, and the app's click throttles are zeroed before each
 * tap that must count.
 */
package com.torvenix.accounttransaction

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BuyTemplateDialog
import app.dialog.CommonDialog
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.activity.BuyNowActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.accounttransaction.ui.fragment.SmallAccountTakeTreasureListFragment
import com.torvenix.accounttransaction.ui.fragment.SmallAccountTransactionListFragment
import com.torvenix.accounttransaction.ui.fragment.SortDialogFragment
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
import com.torvenix.pellanix.welfarecenter.waitFor
import app.prefs.UserManager
import app.common.util.PrefsCache
import com.torvenix.pellanix.basecommons.utils.lastClickTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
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
 * The 交易 tab of the main screen as a user works it: the listings on sale, their filters (game,
 * sale or deal, sort), buying a listing with coins, and the treasures with buying their numbers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TradeTabTest {

    /**
     * Starts Backend once before the class's first test; setUp starts it again and resets it
     * before every test, so each test sees the same records.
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
        // Reset comes before signIn, so the sign-in is made against the fresh state; the user id
        // 10001 asserted on orders and assets below is that signed-in user's.
        Backend.start().reset()
        signIn()
    }

    /** The trade tab's answers still on their way land in this test, not in the next one's set-up. */
    @After
    fun settle() = settleAnswers()

    /**
     * Set by openTradeTab. follow(main, ...) reads the intents this activity started, so a test
     * must open the tab (through tradeTab, listings or openedListing) before following anything
     * from main, or the lateinit read throws.
     */
    private lateinit var main: MainActivity

    /**
     * The adapter's backing data, not the laid-out views, so it counts rows that have never been
     * bound and any header items the adapter keeps in it. The cast assumes every list read here
     * uses a BaseQuickAdapter.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    private fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView that has not been laid out has no view holders, so the list is measured
        // 1080 wide and at most 20000 tall and laid out before the lookup. A position outside that
        // height has no holder, and the !! fails the test there.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * ViewPager pages are made after the parent shows, so this waits until a child of type T
     * exists and has a view. It then returns the first child of that type.
     */
    private inline fun <reified T : Fragment> child(parent: Fragment): T {
        waitFor("the page ${T::class.java.simpleName}") { parent.childFragmentManager.fragments.any { it is T && it.view != null } }
        return parent.childFragmentManager.fragments.first { it is T } as T
    }

    /**
     * The trade tab, opened from the main screen's tab bar once the start has fetched the coin-return
     * activity's config, as a user's start has it by then.
     */
    private fun openTradeTab(): BmTransactionFragment {
        // setup() takes the activity through create, start and resume, so the tab bar exists when
        // it is clicked below.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The coin-return notice on the trade tab depends on this config, so the tab is opened
        // only once the start has stored it.
        waitFor("the activity's config") { PrefsCache.getString("account_transaction_return_bmd").isNotEmpty() }
        tab(main, "交易").performClick()
        // Waits for the fragment to be resumed, not just added, because the notice and the child
        // pages come up only after that.
        waitFor("the trade tab") { main.supportFragmentManager.fragments.any { it is BmTransactionFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.first { it is BmTransactionFragment } as BmTransactionFragment
    }

    /** The trade tab's notice of the coin-return activity, while it shows. */
    private fun notice() = ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().singleOrNull { it.isShowing }

    /** The trade tab, its notice closed as a user closes it. */
    private fun tradeTab(): BmTransactionFragment = openTradeTab().also { tapLaidOut(notice()!!.positiveButton) }

    /**
     * Each call builds a new MainActivity and closes the notice, so a test calls it once. The !!
     * in tradeTab fails when the notice is not showing.
     */
    private fun listings(): RecyclerView = child<SmallAccountTransactionListFragment>(tradeTab()).requireView().findViewById(R.id.recyclerView)

    /**
     * Scans only the tab bar's direct children for a TextView whose text equals the title exactly;
     * first throws if none matches.
     */
    private fun tab(main: MainActivity, title: String): View = (0 until main.binding!!.tabBar.childCount)
        .map { main.binding!!.tabBar.getChildAt(it) }.first { it is TextView && it.text.toString() == title }

    /**
     * Casts every row to AtHomeBean, so it is only for the listings and deals lists, not the
     * treasure list.
     */
    private fun ids(list: RecyclerView) = rows(list).map { (it as AtHomeBean).goodsId }

    private fun <T : android.app.Activity> follow(from: android.app.Activity, type: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so following the same activity twice
        // reads its next start. If nothing was started the intent is null and the test fails on
        // the line below.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Builds the target activity from the recorded intent, so it gets the same extras the app
        // put on it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun pick(position: Int) {
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView; any other layout fails the cast.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as android.view.ViewGroup).getChildAt(0) as ListView }
        // Falls back to the list as the clicked view when the row at that position has no child
        // view, and passes the position as the id. pick(1) chooses the second entry.
        list.performItemClick(list.getChildAt(position) ?: list, position, position.toLong())
    }

    @Test
    fun theTradeTabListsTheListingsOnSale() {
        val list = listings()
        waitFor("the listings") { rows(list).size == 5 }
        assertEquals(setOf(9001L, 9004L, 9005L, 9102L, 9103L), ids(list).toSet())
        // a row tells how many recommend it and the account's recharge in coins
        val row = row(list, ids(list).indexOf(9004L))
        // 9004's row: its recommend count and its recharge in coins, shown with one decimal place.
        assertEquals("9人推荐", row.findViewById<TextView>(R.id.tv_score).text.toString())
        assertEquals("3200.0八门币", row.findViewById<TextView>(R.id.tv_cumulative).text.toString())
    }

    @Test
    fun aFirstPageThatIsAlsoTheLastAsksForNoNextPage() {
        val page = child<SmallAccountTransactionListFragment>(tradeTab())
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the listings") { rows(list).size == 5 }
        // Laid out to its end: a footer still there would ask for the next page (or, while a
        // filter's first page is on its way, for that page again, whose answer could land last).
        row(list, 4)
        // Lets any page request the footer posted run before pageNum is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // A pageNum still at 1 means no second page was asked for.
        assertEquals(1, page.getFragmentViewModel(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel::class.java)!!.pageNum)
    }

    @Test
    fun theTreasureTabListsTheNewestTermsFirstOrOnlyTheTreasuresStillToBeDrawn() {
        val tab = tradeTab()
        // Switches the pager to its second page, which holds the treasure list.
        tab.baseBinding!!.transactionIndexContent.currentItem = 1
        val page = child<SmallAccountTakeTreasureListFragment>(tab)
        val treasures = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Headers are left out, so the count of 5 below counts treasures only.
        val shown = { rows(treasures).map { it as TakeTreasureBean }.filter { it.itemType != TakeTreasureBean.TYPE_HEADER } }
        waitFor("the treasures") { shown().size == 5 }
        // Term numbers in descending order, the newest term first.
        assertEquals(listOf("20261217", "20261217", "20261216", "20261215", "20261215"), shown().map { it.termNo })

        val choice = page.requireView().findViewById<TextView>(R.id.tvTreasureChoice)
        assertEquals("最新夺宝", choice.text.toString())
        // Opens the choice popup; pick(1) selects its second entry, which narrows the list to
        // goodsNo 1004 and relabels the choice.
        choice.performClick()
        pick(1)
        waitFor("the treasures still to be drawn") { shown().map { it.goodsNo } == listOf("1004") }
        assertEquals("即将开奖", choice.text.toString())
    }

    /** A list of the trade whose pages answer when the test says (the treasure list's paging). */
    private class HeldPages : com.torvenix.accounttransaction.viewModel.BaseListViewModel<String>() {
        /**
         * One deferred for each fetchPage call, in call order, so the test decides when each
         * request answers and in what order.
         */
        val asked = ArrayList<kotlinx.coroutines.CompletableDeferred<List<String>>>()
        /**
         * The returned flow emits once, and only after the test completes the matching deferred.
         */
        override suspend fun fetchPage() = kotlinx.coroutines.CompletableDeferred<List<String>>()
            .also { asked.add(it) }.let { answer -> kotlinx.coroutines.flow.flow<List<String>?> { emit(answer.await()) } }
    }

    @Test
    fun aLatePageOneAnswerIsPageOneThoughTheFooterAskedForPageTwoMeanwhile() {
        val pages = HeldPages()
        // The tab opening and its selection both ask for page 1.
        pages.refresh()
        // Both refreshes are made before either one answers.
        pages.refresh()
        // The first request answers first; idling the main looper lets its result be delivered.
        pages.asked[0].complete(listOf("1004"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Asks for the next page while the second request is still open.
        pages.loadNextPage()
        // The second request answers only after loadNextPage. The assertions below expect its rows
        // in listData and leave moreListData null.
        pages.asked[1].complete(listOf("1004"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("1004"), pages.listData.value)
        assertEquals(null, pages.moreListData.value)
    }

    @Test
    fun theListingsAreSortedFilteredByGameAndSwitchedToTheDeals() {
        val page = child<SmallAccountTransactionListFragment>(tradeTab())
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the listings") { rows(list).size == 5 }

        page.requireView().findViewById<View>(R.id.tvSort).performClick()
        waitFor("the sort sheet") { page.childFragmentManager.findFragmentByTag("sortFragment")?.view != null }
        // Tapped once the sort sheet's view exists, since the waitFor above polls for it.
        tapLaidOut(page.childFragmentManager.findFragmentByTag("sortFragment")!!.requireView().findViewById(R.id.tv_sort_price_ascending))
        // Ascending by price: 9005 at 10.00, 9103 at 30.00, 9102 at 288.00, 9004 at 320.00, 9001
        // at 688.00.
        waitFor("the cheapest first") { ids(list) == listOf(9005L, 9103L, 9102L, 9004L, 9001L) }
        assertEquals("价格升序", page.requireView().findViewById<TextView>(R.id.tvSort).text.toString())

        // The game filter opens the trade's game search; a game picked there filters the list.
        val search = gameSearch(page)
        val games = search.binding!!.searchRecyclerview
        waitFor("the games") { rows(games).size == 3 }
        val tiandao = rows(games).indexOfFirst { (it as com.torvenix.accounttransaction.bean.AtSearchEntity).appName == "天刀GM版" }
        row(games, tiandao).findViewById<View>(R.id.search_click).performClick()
        // The game's two listings stay in ascending price order (10.00, then 688.00), so the sort
        // holds under the game filter.
        waitFor("the game's listings") { ids(list) == listOf(9005L, 9001L) }
        assertEquals("天刀GM版", page.requireView().findViewById<TextView>(R.id.tvGame).text.toString())
        tapLaidOut(page.requireView().findViewById(R.id.tvReset))
        // The first page of all games takes the place of the game's rows.
        waitFor("all games again") { 9004L in ids(list) }
        // After the reset the full list is back in the same ascending order, so reset clears the
        // game and keeps the sort.
        assertEquals(listOf(9005L, 9103L, 9102L, 9004L, 9001L), ids(list))

        page.requireView().findViewById<View>(R.id.tvType).performClick()
        // The second entry of the type popup switches the list to the deals, where only 9003
        // shows.
        pick(1)
        waitFor("the deals") { ids(list) == listOf(9003L) }
    }

    @Test
    fun theGameSearchFindsGamesByNameAndRefusesEmoji() {
        val page = child<SmallAccountTransactionListFragment>(tradeTab())
        val search = gameSearch(page)
        val head = search.binding!!.searchHead
        waitFor("the games") { rows(search.binding!!.searchRecyclerview).size == 3 }
        // The index letters come from the names' pinyin.
        assertEquals(setOf("X", "T"), rows(search.binding!!.searchRecyclerview).map { (it as com.torvenix.accounttransaction.bean.AtSearchEntity).letters }.toSet() - setOf(null) - setOf(""))

        // The games played lately, above the list.
        waitFor("the recent games") { search.binding!!.playingGame.linearPlayingRecently.childCount == 3 }

        head.searchEdit.setText("仙侠")
        tapLaidOut(head.tvSearch)
        val results = search.binding!!.searchResultView
        waitFor("the found game") { rows(results).size == 1 }
        assertEquals(View.VISIBLE, results.visibility)

        // A name that no game has shows the empty page, not the last search's rows; a match shows its rows again.
        val shownRows = { layOut(results); views(results).filter { it.id == R.id.item_app_name && it.isShown }.map { (it as TextView).text.toString() } }
        // Searches the whole window, not just the results list, for a shown 暂无数据 text.
        val emptyShown = { views(search.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "暂无数据" } }
        head.searchEdit.setText("无此游戏")
        tapLaidOut(head.tvSearch)
        assertEquals(listOf<String>(), shownRows())
        assertTrue(emptyShown())
        head.searchEdit.setText("天刀")
        tapLaidOut(head.tvSearch)
        assertEquals(listOf("天刀GM版"), shownRows())
        assertFalse(emptyShown())

        // Text made of a single emoji, written as its surrogate pair.
        head.searchEdit.setText("\uD83D\uDE00")
        tapLaidOut(head.tvSearch)
        // The refusal is checked against the app's own string resource, not a literal.
        assertEquals(search.getString(R.string.emoji_is_search), ShadowToast.getTextOfLatestToast())

        // The clear button comes with the typed text, half a second after it.
        waitFor("the clear button") { head.searchClear.visibility == View.VISIBLE }
        tapLaidOut(head.ivSearchClear)
        assertEquals("", head.searchEdit.text.toString())
        // Clearing the text hides the results view as well.
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun aListingIsBoughtWithCoinsAndOneBeyondTheCoinsIsRefused() {
        val list = listings()
        waitFor("the listings") { rows(list).size == 5 }
        // Opens a listing from the list, waits for its price on the buy button, taps buy and
        // returns the buy page that was started. The price string has to match the button text
        // exactly.
        val buyPage = { id: Long, price: String ->
            row(list, ids(list).indexOf(id)).performClick()
            val details = follow(main, CommodityDetailsActivity::class.java)
            val buy = details.binding!!.btnBuy
            waitFor("the price") { buy.text.toString() == "去购买 (${price}八门币)" }
            buy.performClick()
            follow(details, BuyNowActivity::class.java)
        }

        // The 12 coins held taken off 320.00 and given back: the confirmation and a channel's order take what is left.
        val dear = buyPage(9004L, "320.00")
        waitFor("the price to pay") { texts(dear.window.decorView).contains("实付金额：320.00") }
        // Turns the coins on. With 12 coins held, 320.00 becomes 320 - 12 = 308 to pay.
        tapLaidOut(dear.binding!!.ivCoin)
        waitFor("12 coins off") { texts(dear.window.decorView).containsAll(listOf("-12", "实付金额：308")) }
        // Zeroes the shared click throttle so the buy tap is not dropped as a double click.
        lastClickTime = 0L
        tapLaidOut(dear.binding!!.btnBuyNow)
        waitFor("the confirmation") { ShadowDialog.getLatestDialog() is BuyTemplateDialog }
        val asked = ShadowDialog.getLatestDialog()
        assertTrue(texts(asked.window!!.decorView).contains("308元"))
        // Cancelling the confirmation brings up the pay channels, which the waitFor below polls
        // for.
        tapLaidOut(asked.findViewById(R.id.tv_cancel))
        waitFor("the pay channels") { rows(dear.binding!!.rvPayment).size == 2 }
        // The channel list keeps a click time of its own on BuyNowActivity, separate from the
        // shared one.
        BuyNowActivity.lastClickTime = 0L
        tapLaidOut(row(dear.binding!!.rvPayment, 0).findViewById(R.id.pay))
        waitFor("the order") { records("giftOrders").any { it.get("orderNo").asString.startsWith("PO") } }
        // The order's amount is the 308 left to pay, times 100: 30800.
        assertEquals(30800, records("giftOrders").single { it.get("orderNo").asString.startsWith("PO") }.get("amount").asInt)
        // Turning the coins off again gives the 12 coins back, so the page shows 320.00 to pay.
        tapLaidOut(dear.binding!!.ivCoin)
        waitFor("the coins given back") { texts(dear.window.decorView).contains("实付金额：320.00") }

        val page = buyPage(9005L, "10.00")
        // The buy button's click throttle keeps one time for the whole app.
        lastClickTime = 0L
        waitFor("the listing and its price") { texts(page.window.decorView).containsAll(listOf("新手小号 便宜出", "天刀GM版", "支付金额：10.00元", "实付金额：10.00")) }
        tapLaidOut(page.binding!!.ivCoin)
        // 12 coins cover the 10.00 price, so nothing is left to pay.
        waitFor("nothing left to pay") { texts(page.window.decorView).contains("实付金额：0") }
        tapLaidOut(page.binding!!.btnBuyNow)
        // The confirmation from the first purchase is still the latest dialog until the new one
        // appears, hence the identity check.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog() !== asked && ShadowDialog.getLatestDialog() is BuyTemplateDialog }
        val confirm = ShadowDialog.getLatestDialog() as BuyTemplateDialog
        assertTrue(texts(confirm.window!!.decorView).contains("0元"))
        confirm.findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor("the order") { shadowOf(page).peekNextStartedActivity() != null }
        val order = shadowOf(page).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, order.component!!.className)
        // The listing's status moves to 4 once it is bought.
        assertEquals("4", records("goods").first { it.get("id").asInt == 9005 }.get("status").asString)
        // 12 coins less the 10.00 paid leaves 2 coins, stored as 200.
        assertEquals(200, records("userAssets").first { it.get("userId").asInt == 10001 }.get("bmbAmount").asInt)

        // 320.00 is more than the 2 coins left, with the coins on.
        tapLaidOut(dear.binding!!.ivCoin)
        lastClickTime = 0L
        tapLaidOut(dear.binding!!.btnBuyNow)
        // Waits for a confirmation that is new, distinct from the one already confirmed.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog() !== confirm && ShadowDialog.getLatestDialog() is BuyTemplateDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "八门币余额不足" }
        // The refused purchase leaves 9004's status at 2.
        assertEquals("2", records("goods").first { it.get("id").asInt == 9004 }.get("status").asString)
        // The refusal takes 正在购买中 away, and a channel is tapped again.
        waitFor("正在购买中 gone") { ShadowDialog.getShownDialogs().none { it.isShowing && "正在购买中" in texts(it.window!!.decorView) } }
        // Zeroes the channel list's throttle so the next channel tap counts.
        BuyNowActivity.lastClickTime = 0L
        tapLaidOut(row(dear.binding!!.rvPayment, 0).findViewById(R.id.pay))
        // The second channel tap adds a second PO order next to the first one.
        waitFor("a second order") { records("giftOrders").count { it.get("orderNo").asString.startsWith("PO") } == 2 }
    }

    @Test
    fun aPriceReminderIsSetOnAListingAndDroppedAgain() {
        val list = listings()
        waitFor("the listings") { rows(list).size == 5 }
        row(list, ids(list).indexOf(9004L)).performClick()
        val details = follow(main, CommodityDetailsActivity::class.java)
        val head = details.headBinding!!
        waitFor("the listing") { details.binding!!.btnBuy.text.toString() == "去购买 (320.00八门币)" }
        // 不再提醒 is hidden while no reminder is set.
        assertEquals(View.GONE, head.tvDetail.visibility)

        // 降价提醒: a price not below the listing's is refused (the app's buttons share one click throttle).
        lastClickTime = 0L
        tapLaidOut(head.tvClose)
        val ask = ShadowDialog.getLatestDialog() as app.dialog.InputDialog
        // Submitted with no price typed, the dialog gets the same refusal as a price that is not
        // lower.
        ask.positiveButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "期望价格需低于当前价格" }
        lastClickTime = 0L
        tapLaidOut(head.tvClose)
        (ShadowDialog.getLatestDialog() as app.dialog.InputDialog).apply { getEditText().setText("300") }.positiveButton.performClick()
        waitFor("the reminder") { records("priceReminds").size == 1 }
        // 300 typed is stored as 30000, the price times 100.
        assertEquals(30000L, records("priceReminds").single().get("expectedPrice").asLong)
        // The listing's count of users who want a lower price is 3 once this reminder is added.
        assertEquals(3, records("goods").first { it.get("id").asInt == 9004 }.get("priceReductionUserNum").asInt)
        waitFor("不再提醒") { head.tvDetail.visibility == View.VISIBLE }

        lastClickTime = 0L
        // Tapping 不再提醒 deletes the reminder record and hides the button again.
        tapLaidOut(head.tvDetail)
        waitFor("the reminder dropped") { records("priceReminds").isEmpty() }
        waitFor("不再提醒 gone") { head.tvDetail.visibility == View.GONE }
    }

    @Test
    fun payingWithAChannelMakesAnUnpaidOrderAndBuysNothing() {
        // Builds the buy page straight from an intent with the extras the details page would send,
        // without the trade tab, so main is never set in this test.
        val page = Robolectric.buildActivity(BuyNowActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BuyNowActivity::class.java)
            .putExtra("id", "9004").putExtra("goodsPrice", "320.00").putExtra("goodsTitle", "九十级剑客 装备齐全")).setup().get()
        val channels = page.binding!!.rvPayment
        waitFor("the pay channels") { rows(channels).size == 2 }
        BuyNowActivity.lastClickTime = 0L
        tapLaidOut(row(channels, 0).findViewById(R.id.pay))
        waitFor("the order") { records("giftOrders").any { it.get("orderNo").asString.startsWith("PO") } }
        val order = records("giftOrders").single { it.get("orderNo").asString.startsWith("PO") }
        // A channel order is created with payStatus 0, for the signed-in user.
        assertEquals(0, order.get("payStatus").asInt)
        assertEquals("10001", order.get("userId").asString)
        // The billing stand-in takes no payment: the listing stays on sale and the page stays.
        assertEquals("2", records("goods").first { it.get("id").asInt == 9004 }.get("status").asString)
        assertTrue(!page.isFinishing)
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun aTreasuresNumbersAreBoughtFromTheTreasureTab() {
        // Sets a phone number on UserManager before the trade tab opens.
        UserManager.setPhone("13800000001")
        val tab = tradeTab()
        // The pager's second page is the treasure list.
        tab.baseBinding!!.transactionIndexContent.currentItem = 1
        val treasures = child<SmallAccountTakeTreasureListFragment>(tab).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the treasures") { rows(treasures).any { (it as TakeTreasureBean).goodsNo == "1004" } }
        row(treasures, rows(treasures).indexOfFirst { (it as TakeTreasureBean).goodsNo == "1004" }).performClick()

        val page = follow(main, TakeTreasureDetailActivity::class.java)
        waitFor("the treasure") { page.binding!!.accountInfoPart.tvStatus.text.toString() == "进行中" }
        assertEquals("立即夺宝", page.binding!!.btnTreasure.text.toString())
        waitFor("the countdown") { page.binding!!.tvTakeTreasureCountDown.text.isNotEmpty() }
        tapLaidOut(page.binding!!.btnTreasure)
        // The dialog opens with the per-person limit of 5 and 5 numbers still available.
        waitFor("the numbers left") { (ShadowDialog.getLatestDialog() as? CommonDialog)?.contentView?.text?.toString() == "每人限购5个，还可购买5个" }
        val ask = ShadowDialog.getLatestDialog() as CommonDialog

        // More numbers than are left buys nothing: the dialog stays and says the range.
        ask.getEditText().setText("9")
        // The button is found by its text, since the dialog gives no field for it.
        ask.window!!.decorView.findViewWithText("立即购买").performClick()
        // 9 is above the 5 left, so the toast gives the allowed range, the dialog stays open and
        // no record is written.
        assertEquals("请输入1-5之间的数量", ShadowToast.getTextOfLatestToast())
        assertTrue(ask.isShowing)
        assertTrue(records("treasureRecords").none { it.get("goodsNo").asString == "1004" })

        ask.getEditText().setText("2")
        ask.window!!.decorView.findViewWithText("立即购买").performClick()
        waitFor("the numbers bought") { (ShadowDialog.getLatestDialog() as? CommonDialog)?.titleView?.text?.toString() == "夺宝成功" }
        // The two numbers bought are consecutive codes, listed in the dialog's text and in the
        // record.
        assertEquals("您获得的夺宝码：10000001,10000002", (ShadowDialog.getLatestDialog() as CommonDialog).contentView.text.toString())
        val entry = records("treasureRecords").single { it.get("goodsNo").asString == "1004" }
        assertEquals(2, entry.get("codeNum").asInt)
        assertEquals("10000001,10000002", entry.get("codes").asString)
    }

    @Test
    fun eachListingsGoodsPageShowsItsOwnPriceItsGamesFiguresAndOneColonARow() {
        val page = child<SmallAccountTransactionListFragment>(tradeTab())
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the listings") { rows(list).size == 5 }
        // Clicks the listing's row and returns the head binding of the details page it starts.
        val goodsPage = { id: Long ->
            row(list, ids(list).indexOf(id)).performClick()
            follow(main, CommodityDetailsActivity::class.java).headBinding!!
        }
        // A listing of a game in the catalogue (游戏2's) has its game's players and size, as the game's details give them.
        for ((id, price, figures) in listOf(Triple(9004L, "320.00", "2 万人在玩 | 1.2G"), Triple(9005L, "10.00", "2 万人在玩 | 1.2G"),
                Triple(9102L, "288.00", "2000人在玩 | 1M"), Triple(9103L, "30.00", "2000人在玩 | 1M"))) {
            val head = goodsPage(id)
            waitFor("the price of $id") { head.tvGameInformation.text.toString() == "价格：$price" }
            // The same listing time, account and server for all four listings; the last field
            // holds each game's figures.
            assertEquals(listOf("上架时间 : 2026-12-11 10:00:00", "小号 : 小号1", "区服 : 双线1区", figures),
                listOf(head.tvDetailHorseReported, head.tvDetailHorseTheme, head.tvEquipmentDetails, head.headItemBinding.priceText).map { it.text.toString() })
        }

        // A sold listing, from the deals: its row tells when it was sold, its page the deal's price.
        page.requireView().findViewById<View>(R.id.tvType).performClick()
        pick(1)
        waitFor("the deals") { ids(list) == listOf(9003L) }
        // A sold row shows its deal time in place of the listing time.
        assertEquals("成交时间：2026-12-14 20:15:00", row(list, 0).findViewById<TextView>(R.id.showtime).text.toString())
        val sold = goodsPage(9003L)
        waitFor("the deal's price") { sold.tvGameInformation.text.toString() == "价格：1500.00" }
        // On a sold listing's page the time field is labelled as the deal time.
        assertEquals("成交时间 : 2026-12-14 20:15:00", sold.tvDetailHorseReported.text.toString())
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order. It does not
     * check visibility, so contains() also matches hidden text. TextView is tested before
     * ViewGroup.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        // Matches views whose text contains the given text, ignoring case; first() throws when
        // nothing matches.
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }

    /** A listing's page, opened from the trade tab, once the coin-return activity's config is in. */
    private fun openedListing(id: Long): CommodityDetailsActivity {
        val list = listings()
        waitFor("the listings") { rows(list).size == 5 }
        row(list, ids(list).indexOf(id)).performClick()
        return follow(main, CommodityDetailsActivity::class.java)
            .also { waitFor("the activity's config") { !PrefsCache.getString("account_transaction_return_bmd").isNullOrEmpty() } }
    }

    @Test
    fun theTradeTabsNoticeOfTheCoinReturnShowsFromTheFirstStartUntilClosedTicked() {
        // A new install's first start, no goods page opened.
        openTradeTab()
        val first = notice()!!
        // Only the shown, non-empty TextViews, in tree order: title, body, checkbox label and
        // button.
        assertEquals(listOf("温馨提示", "购买小号返八门币", "不再提醒", "我已知晓，前往购买"),
            views(first.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() })
        // Ticked, unticked and closed, it shows on the next start; closed ticked, no more.
        tapLaidOut(first.checkBox)
        tapLaidOut(first.checkBox)
        tapLaidOut(first.positiveButton)
        // A new MainActivity; the closed state of the notice carries over within the test.
        openTradeTab()
        val again = notice()
        assertTrue("no notice on the next start", again != null)
        // Closing with the box ticked stops the notice from showing on the following start.
        tapLaidOut(again!!.checkBox)
        tapLaidOut(again.positiveButton)
        openTradeTab()
        assertEquals(null, notice())
    }

    @Test
    fun theBuyPageShowsTheActivitysNotesAndEachChannelWithItsIconAndLabel() {
        val details = openedListing(9004L)
        waitFor("the price") { details.binding!!.btnBuy.text.toString() == "去购买 (320.00八门币)" }
        details.binding!!.btnBuy.performClick()
        val page = follow(details, BuyNowActivity::class.java)
        // The buy page shows the coin-return note.
        assertTrue(texts(page.window.decorView).contains("购买成功后返还八门币"))
        val channels = page.binding!!.rvPayment
        waitFor("the pay channels") { rows(channels).size == 2 }
        // For each channel row: the drawable its icon background came from, its name, and its
        // welfare label, or null when the label is not visible.
        val shown = (0..1).map { row(channels, it) }.map { row ->
            listOf(shadowOf(row.findViewById<View>(R.id.joke_item_pay_icon).background).createdFromResId,
                row.findViewById<TextView>(R.id.joke_item_pay_name).text.toString(),
                row.findViewById<TextView>(R.id.tv_welfare_label).let { if (it.visibility == View.VISIBLE) it.text.toString() else null })
        }
        assertEquals(listOf(listOf(R.drawable.joke_pay_zhifubao, "支付宝", "支付宝返币"), listOf(R.drawable.joke_pay_weixin, "微信支付", "微信返币")), shown)
    }

    /** The trade's game search, opened from the listings page's game filter. */
    private fun gameSearch(page: SmallAccountTransactionListFragment): GameSearchActivity {
        // The search page is started by the activity that hosts the list page, which is why it is
        // followed from main.
        page.requireView().findViewById<View>(R.id.tvGame).performClick()
        return follow(main, GameSearchActivity::class.java)
    }

    @Test
    fun theGameSearchsHistoryIsEmptiedByItsCloseIcon() {
        val page = child<SmallAccountTransactionListFragment>(tradeTab())
        val search = gameSearch(page)
        val head = search.binding!!.searchHead
        head.searchEdit.setText("仙侠")
        tapLaidOut(head.tvSearch)
        // The typed text's own search, half a second later, adds no second tag.
        waitFor("the clear button") { head.searchClear.visibility == View.VISIBLE }
        assertEquals(listOf("仙侠"), texts(search.binding!!.tagContainer))
        // The close icon empties the history tags on the page.
        tapLaidOut(search.findViewById(R.id.icon_search_close))
        assertEquals(0, search.binding!!.tagContainer.childCount)
        // The next search page starts with no history either.
        assertEquals(0, gameSearch(page).binding!!.tagContainer.childCount)
    }

    @Test
    fun aPriceReminderTakesAPriceWithDecimals() {
        val details = openedListing(9004L)
        waitFor("the listing") { details.binding!!.btnBuy.text.toString() == "去购买 (320.00八门币)" }
        lastClickTime = 0L
        tapLaidOut(details.headBinding!!.tvClose)
        (ShadowDialog.getLatestDialog() as app.dialog.InputDialog).apply { getEditText().setText("300.50") }.positiveButton.performClick()
        waitFor("the reminder") { records("priceReminds").size == 1 }
        // 300.50 is stored as 30050, the price times 100 with its decimals kept.
        assertEquals(30050L, records("priceReminds").single().get("expectedPrice").asLong)
    }
}
