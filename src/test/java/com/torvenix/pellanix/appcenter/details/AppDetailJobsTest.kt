/*
 * Opens a game's details screen the way a user would. MainActivity is built, and the home tab's
 * recommend list is laid out until the game's row appears. The row is tapped, and the recorded
 * intent is built into BmAppDetailActivity. Each test then taps laid-out views after the click
 * window, waits with waitFor, and reads the backend's records to see what the screen sent. Before
 * any screen is built, setUp resets the backend, opens the database, signs in and grants storage
 * permissions. page switches the details' pager to the tab found by fragment type.
 */
package com.torvenix.pellanix.appcenter.details

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.util.PrefsCache
import app.dialog.CommonDialog
import app.prefs.UserManager
import app.shared.download.manager.AppIdUtils
import backend.Backend
import com.pellanix.greendaolib.db.BamenDBManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment
import com.torvenix.accounttransaction.ui.fragment.SmallAccountTakeTreasureListFragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppRechargeGiftFragment
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppVipGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.network.lastTime
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.emptyShownRows
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The jobs of a game's details screen, opened from its row on the main screen's home tab as a
 * signed-in user: collecting the game, sharing it, downloading it, commenting on it, its gift and
 * trade tabs, and receiving all its vouchers from its voucher row.
 */
@RunWith(RobolectricTestRunner::class)
class AppDetailJobsTest {

    /**
     * This is a getter, so each use reads the application of the running test and does not keep
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start().reset()
        // The local database, as the app's start opens it.
        BamenDBManager.getInstance().init(app)
        signIn()
        // Granted before any screen is built, so permission checks made by the screens find both
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Collects the text of every TextView under the view, depth first. Subclasses such as buttons
     * count, and other leaves add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Set by each details call and kept so a test can inspect the main screen that a details tap
     * returns to.
     */
    private lateinit var main: MainActivity

    /** The game's details, opened from its row on the home tab of the program's main screen. */
    private fun details(appId: Int): BmAppDetailActivity {
        // Each call builds a new main screen.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var row: BmRecommendAppItemV? = null
        // Each round finds a home tab and a recommend fragment that have views, then measures and
        // lays out their list so its rows become views. It then looks for the row titled with the
        // game's name.
        waitFor("the game's row") {
            val home = main.supportFragmentManager.fragments.filterIsInstance<BmHomeTabFragment>().firstOrNull { it.view != null }
            val list = home?.childFragmentManager?.fragments?.filterIsInstance<HomeRecommendFragment>()?.firstOrNull { it.view != null }
                ?.requireView()?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, 1080, 20000)
            // The title is derived as appId - 100, so 102 looks for the row "游戏2". A null list
            // gives no views and keeps the wait going.
            row = list?.let { views(it) }.orEmpty().filterIsInstance<BmRecommendAppItemV>().firstOrNull { texts(it).contains("游戏${appId - 100}") }
            // the comment limit, which the details read, is asked for at the main screen's start too
            row != null && PrefsCache.getString("comment_authority_list") == "1"
        }
        // Drains every activity start recorded so far, so the read after the tap is the one the
        // row caused.
        while (shadowOf(app).nextStartedActivity != null) Unit
        row!!.parentLayout.performClick()
        // Consumes the intent the tap recorded and builds it into the details activity.
        val activity = Robolectric.buildActivity(BmAppDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the game's name") { texts(activity.window.decorView).contains("游戏${appId - 100}") }
        return activity
    }

    /** A tap on the laid-out screen after the app's one-second click throttle. */
    private fun tap(view: View) {
        Thread.sleep(1100)
        tapLaidOut(view)
    }

    /** The details' tab of the given type, shown. */
    private fun <T : Fragment> page(activity: BmAppDetailActivity, type: Class<T>): T {
        val pager = activity.findViewById<ViewPager>(R.id.app_detail_vp)
        // index is a lambda, so each call re-reads the adapter and its count. It gives null while
        // no page is of the wanted type, or while there is no FragmentPagerAdapter.
        val index = {
            val pages = pager.adapter as? FragmentPagerAdapter
            (0 until (pages?.count ?: 0)).firstOrNull { type.isInstance(pages!!.getItem(it)) }
        }
        waitFor("the tab ${type.simpleName}") { index() != null }
        // Selecting the page makes the pager create that fragment's view, and the fragment's view
        // is awaited below.
        pager.currentItem = index()!!
        // type.cast throws if getItem at that index no longer returns the wanted type.
        val fragment = type.cast((pager.adapter as FragmentPagerAdapter).getItem(index()!!))!!
        waitFor("the tab's view") { fragment.view != null }
        return fragment
    }

    /** The shown text rows that nothing fills between the details' header and their tabs. */
    private fun emptyRowsBelowTheHeader(activity: BmAppDetailActivity): List<String> {
        // Takes every sibling after the header in its parent column and all of their descendant
        // views. Each ViewGroup among them is passed to emptyShownRows, and the rows it reports
        // are concatenated.
        val head = activity.findViewById<View>(R.id.app_details_head_view)
        val column = head.parent as ViewGroup
        return (column.indexOfChild(head) + 1 until column.childCount).flatMap { views(column.getChildAt(it)) }
            .filterIsInstance<ViewGroup>().flatMap { emptyShownRows(it) }
    }

    @Test
    fun aGameWithAnEmptyTaskListOpens() {
        // Replaces the game's task list in the backend store with an empty array before the
        // details load it.
        Backend.start().store().find("appDetails", "appId", "101").getAsJsonObject("peripheralInfo").add("taskInfoVos", com.google.gson.JsonArray())
        // the details bind whole: the name shows and nothing throws on the way
        assertTrue(!details(101).isFinishing)
    }

    @Test
    fun aGameIsCollectedAndUncollected() {
        val activity = details(101)
        // its header shows no row that nothing fills (share status, official appointment)
        val header = activity.findViewById<ViewGroup>(R.id.app_details_head_view).getChildAt(0) as ViewGroup
        assertEquals(emptyList<String>(), emptyShownRows(header))
        assertEquals(emptyList<String>(), emptyRowsBelowTheHeader(activity))
        tap(activity.findViewById(R.id.tv_detail_collection))
        // Exactly one collect record is expected, then the confirming toast.
        waitFor("the collect") { records("collects").size == 1 }
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "已收藏" }
        assertEquals("101", records("collects").single().get("appId").asString)

        // A second tap on the same view removes the record and shows the cancel toast.
        tap(activity.findViewById(R.id.tv_detail_collection))
        waitFor("the cancel") { records("collects").isEmpty() }
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "已取消" }
    }

    @Test
    fun wantCommentOpensTheEditorThatRefusesAnEmptyCommentAndTheCommentJoinsTheCommentTab() {
        val activity = details(101)
        val comments = page(activity, AppDetailsCommentFragment::class.java)
        tap(activity.findViewById(R.id.btn_details_bottom_comment))
        // Consumes the for-result start made by the comment button, and its intent builds the
        // editor.
        val request = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(PostCommentActivity::class.java, request.intent).setup().get()
        // The first send has no content, so it must be refused with a toast while the button keeps
        // its label.
        tap(editor.findViewById(R.id.btn_send))
        assertEquals("发表", editor.findViewById<TextView>(R.id.btn_send).text.toString())
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())
        editor.findViewById<EditText>(R.id.et_content).setText("画面精美值得一玩")
        tap(editor.findViewById(R.id.btn_send))
        waitFor("the comment's answer") { editor.isFinishing }
        // Hands the editor's result code back to the details as the result of that request, with
        // no data intent.
        shadowOf(activity).receiveResult(request.intent, shadowOf(editor).resultCode, null)
        val list = comments.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out on each round so the new comment's row is a bound view that texts can
        // read.
        waitFor("the comment on the tab") { layOut(list); texts(list).contains("画面精美值得一玩") }
        // the tab's count: the game's three comments and the new one
        waitFor("the tab's count") { texts(activity.findViewById(R.id.app_details_magic)).contains("4") }
    }

    @Test
    fun aSignedOutTapOnWantCommentAsksForSignIn() {
        // Signed out before the details open, so the tap below meets the signed-out path from the
        // start.
        UserManager.logout()
        val activity = details(101)
        page(activity, AppDetailsCommentFragment::class.java)
        tap(activity.findViewById(R.id.btn_details_bottom_comment))
        assertEquals("未登录", ShadowToast.getTextOfLatestToast())
        // The recorded start must be the sign-in screen.
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aSignedOutUsersCollectIsRefusedAndOpensTheSignIn() {
        // Unlike the previous test, the details open signed in and the user is signed out
        // afterwards.
        val activity = details(101)
        UserManager.logout()
        // Drains the recorded starts so the next read is the one the refused collect causes.
        while (shadowOf(app).nextStartedActivity != null) Unit
        lastTime = 0L
        tap(activity.findViewById(R.id.tv_detail_collection))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请先登录" }
        // No collect record may exist after the refusal.
        assertTrue(records("collects").isEmpty())
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun sharingAGameAsksForItsShareTextAndOpensTheSharePanel() {
        val activity = details(101)
        tap(activity.findViewById(R.id.tv_detail_share))
        // One share request is recorded, carrying the game's title.
        waitFor("the share text") { records("shareRequests").size == 1 }
        assertEquals("游戏1", records("shareRequests").single().get("title").asString)
        // the share SDK's stand-in opens no panel: the share ends cancelled
        waitFor("the share's end") { ShadowToast.getTextOfLatestToast() == "分享取消" }
    }

    @Test
    fun theDownloadButtonDownloadsTheGamesPackage() {
        // Initialised before the details are built, so the download state read below comes from
        // AppIdUtils.
        AppIdUtils.init(app)
        val activity = details(102)
        tap(activity.findViewById(R.id.app_detail_bottom_down))
        waitFor("the download") { AppIdUtils.get(102)?.state == 5 }
        // The stored URL must end with game 2's apk path.
        assertTrue(AppIdUtils.get(102)!!.downloadUrl.endsWith("download/apk/com.example.game2.apk"))
    }

    @Test
    fun theGiftTabListsEachKindOfBagAndOpensABagsDetails() {
        val activity = details(101)
        val tab = page(activity, AppDetailsGiftTabFragment::class.java)
        waitFor("the gift list") {
            val gifts = tab.childFragmentManager.fragments.filterIsInstance<AppGiftFragment>().firstOrNull()
            ((gifts?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0
        }
        val gifts = tab.childFragmentManager.fragments.filterIsInstance<AppGiftFragment>().single()
        val list = gifts.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out first so a view holder exists at position 0.
        tapLaidOut(list)
        tapLaidOut(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GiftDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1011", next.getStringExtra("giftBagId"))

        // the recharge bags: applying for one keeps an application without a code
        tap(tab.requireView().findViewById(R.id.game_ll_recharge_gift))
        waitFor("the recharge bags") {
            val recharge = tab.childFragmentManager.fragments.filterIsInstance<AppRechargeGiftFragment>().firstOrNull()
            ((recharge?.view?.findViewById<RecyclerView>(R.id.id_recycler_view_rv_recharge)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0
        }
        val recharge = tab.childFragmentManager.fragments.filterIsInstance<AppRechargeGiftFragment>().single()
        val rows = recharge.requireView().findViewById<RecyclerView>(R.id.id_recycler_view_rv_recharge)
        // Calls the fragment's item child click handler for row 0 directly, with a bare view that
        // carries the receive button's id, rather than tapping inside the row.
        recharge.onItemChildClick(rows.adapter as BaseQuickAdapter<*, *>, View(activity).apply { id = R.id.item_btn_gift_receive }, 0)
        // The application record shows up in userGifts with status 1 and no cdk field.
        waitFor("the application") { records("userGifts").isNotEmpty() }
        val application = records("userGifts").single()
        assertEquals(1012, application.get("giftBagId").asInt)
        assertEquals(1, application.get("status").asInt)
        assertTrue(!application.has("cdk"))

        tap(tab.requireView().findViewById(R.id.game_ll_vip_gift))
        waitFor("the VIP bags") {
            val vip = tab.childFragmentManager.fragments.filterIsInstance<AppVipGiftFragment>().firstOrNull()
            ((vip?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0
        }
        // the signed-in user is a VIP: buying a VIP bag opens its payment
        val vip = tab.childFragmentManager.fragments.filterIsInstance<AppVipGiftFragment>().single()
        val vipRows = vip.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        vip.onItemChildClick(vipRows.adapter as BaseQuickAdapter<*, *>, View(activity).apply { id = R.id.item_btn_gift_buy }, 0)
        // peek leaves the intent recorded. The next line consumes it, so the later read gets the
        // start made by the ll_gift tap.
        waitFor("the VIP bag's payment") { shadowOf(app).peekNextStartedActivity()?.component?.className == SecurePaymentActivity::class.java.name }
        shadowOf(app).nextStartedActivity

        tap(tab.requireView().findViewById(R.id.ll_gift))
        assertEquals(MyGiftActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTradeTabOfAGameWithNoListingsShowsItsTreasureAndItsLinkTheTradesTreasurePage() {
        val activity = details(101)
        val tab = page(activity, AppDetailsTransactionFragment::class.java)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the game's treasures come below its listings once they are all shown, none here
        waitFor("the treasure guide") { (list.adapter as? BaseQuickAdapter<*, *>)?.hasFooterLayout() == true }
        waitFor("the treasure's row") {
            layOut(list)
            val treasures = list.findViewById<RecyclerView>(R.id.rv_treasure_list)
            // Both the list and the nested treasure list must be shown, and the nested one must
            // hold the treasure's title.
            list.isShown && treasures?.isShown == true && texts(treasures).contains("游戏1满级号 夺宝")
        }
        tap(list.findViewById(R.id.tv_go_treasure_page))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The recorded start is not built. The checks read the main screen that details built,
        // whose pager must be at index 1.
        val trade = main.supportFragmentManager.fragments.filterIsInstance<BmTransactionFragment>().single()
        assertEquals(1, main.binding!!.viewPager.currentItem)
        // the trade tab's notice of the coin-return activity, on its first opening, closed as a user does
        ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().singleOrNull { it.isShowing }?.let { tapLaidOut(it.positiveButton) }
        // The trade fragment's inner pager at index 1 is expected to be the treasure page.
        waitFor("the treasure page") { trade.baseBinding?.transactionIndexContent?.currentItem == 1 }
        val page = trade.childFragmentManager.fragments.filterIsInstance<SmallAccountTakeTreasureListFragment>().single()
        val treasures = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The treasure page's own list must show the same treasure once it is laid out.
        waitFor("the trade's treasures") { layOut(treasures); treasures.isShown && texts(treasures).contains("游戏1满级号 夺宝") }
    }

    @Test
    fun theTradeTabListsTheGamesListingsAndEachOpensItsGoodsPage() {
        val activity = details(102)
        val tab = page(activity, AppDetailsTransactionFragment::class.java)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Game 102 has exactly two listings.
        waitFor("the listings") { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 2 }
        // the cheapest first
        for ((position, title) in listOf("游戏2新手号 便宜出", "游戏2满级号 全套装备").withIndex()) {
            // Lays the list out before each tap so a holder exists at that position.
            layOut(list)
            tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
            // Each tap's recorded start builds a goods page, whose window must show that listing's
            // title, in order by position.
            val goods = Robolectric.buildActivity(CommodityDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            waitFor("the goods page of $title") { texts(goods.window.decorView).contains(title) }
        }
    }

    @Test
    fun theProductInfosAskForAnUpdateIsSentFromItsDialog() {
        val activity = details(102)
        val info = page(activity, AppDetailsTailFragment::class.java).requireView().findViewById<TextView>(R.id.product_information_content)
        waitFor("the product info") { info.text.contains("求更新") }
        (info.text as android.text.Spanned).getSpans(0, info.text.length, android.text.style.ClickableSpan::class.java).single().onClick(info)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Finds the dialog's submit text among all of its views and taps it once it is laid out.
        tapLaidOut(views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == "提交申请" })
        waitFor("the ask") { ShadowToast.getTextOfLatestToast() == "提交成功~" }
        val ask = records("updateAsks").single()
        // The ask carries the game's id and its current version, both as strings.
        assertEquals(listOf("102", "1.0"), listOf(ask.get("appId").asString, ask.get("currentVersion").asString))
    }

    @Test
    fun theVoucherRowShowsTheSumOfTheGamesVouchersThatAreReceivedAtOnceAndOnlyOnce() {
        val details = details(101)
        val row = details.findViewById<TextView>(R.id.tv_voucher)
        // The row's text is derived from the game's vouchers, and the test expects two of them.
        waitFor("the voucher row") { row.text.toString() == "送15元代金券" }
        tap(details.findViewById(R.id.ll_vouchers))
        val activity = Robolectric.buildActivity(VoucherAcquisitionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Both vouchers must reach the adapter before the layout check.
        waitFor("the vouchers") { (list.adapter?.itemCount ?: 0) == 2 }
        // both rows on the screen
        layOut(list)
        // The second row's bottom lying within the list's height shows that both rows fit without
        // scrolling.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.bottom <= list.height)
        val all = activity.findViewById<View>(R.id.btn_receive_all)
        // performClick is called directly with no throttle sleep. Both receipts must be stored and
        // the button must go away.
        all.performClick()
        waitFor("the receipts") { records("voucherReceipts").size == 2 }
        waitFor("the button to go") { all.visibility == View.GONE }

        // A second press after the button is gone must be refused by a toast and add no receipt.
        all.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "已全部领取" }
        assertEquals(2, records("voucherReceipts").size)
    }

    // The VIP bags' state, a tag's ordered lists and the 开服 strip, each from a game's details.

    @Test
    fun aVipBagShowsItsPriceUntilTheUsersOrderOfItIsPaid() {
        val store = Backend.start().store()
        // Copies the only VIP bag as a second one with id 502 and price 8.00. The list then has
        // one bag the user has a paid order for and one without.
        store.add("vipGifts", records("vipGifts").single().deepCopy().apply { addProperty("id", 502); addProperty("name", "游戏1会员礼包2"); addProperty("priceStr", "8.00") })
        // a paid order of bag 501 (the billing stand-in leaves its own orders unpaid)
        store.add("giftOrders", com.google.gson.JsonObject().apply { addProperty("userId", "10001"); addProperty("giftBagId", "501"); addProperty("payStatus", 1) })
        val tab = page(details(101), AppDetailsGiftTabFragment::class.java)
        tap(tab.requireView().findViewById(R.id.game_ll_vip_gift))
        // Lays the VIP list out and reads the buy buttons' labels in view order. The list is empty
        // while the fragment or its list is missing.
        val rows = {
            val list = tab.childFragmentManager.fragments.filterIsInstance<AppVipGiftFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.let { layOut(it); views(it).filter { row -> row.id == R.id.item_btn_gift_buy }.map { button -> (button as TextView).text.toString() } }.orEmpty()
        }
        // Bag 501 has the paid order and must show "已领取". Bag 502 must show its price.
        waitFor("the VIP bags") { rows() == listOf("已领取", "8.00") }
    }

    @Test
    fun aTagOfAGameListsItsNewestAndItsMostDownloadedGamesEachInItsOrder() {
        val tail = page(details(102), AppDetailsTailFragment::class.java)
        waitFor("the game's tags") { texts(tail.requireView().findViewById(R.id.tv_appDetail_tag_rlt)).contains("策略") }
        // the tags' views have the ids 1 to n, which name no resource: tapped as tapLaidOut does
        val tag = views(tail.requireView().findViewById(R.id.tv_appDetail_tag_rlt)).first { it is TextView && it.text.toString() == "策略" }
        // Laid out and checked for a nonzero size, as tapLaidOut would check, before performClick.
        layOut(tag)
        assertTrue(tag.isShown && tag.width > 0 && tag.height > 0)
        tag.performClick()
        // The tag's tap records a start, which is built into the screen of ordered lists.
        val lists = Robolectric.buildActivity(AppCommonIndicatorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pager = lists.findViewById<ViewPager>(R.id.view_pager)
        waitFor("the tag's tabs") { (pager.adapter?.count ?: 0) == 2 }
        // The second tab is selected so that its list fragment is created as well.
        pager.currentItem = 1
        @Suppress("UNCHECKED_CAST")
        val names = { tab: Int ->
            val list = lists.supportFragmentManager.fragments.filterIsInstance<AppCommonListFragment>().getOrNull(tab)?.view?.let { views(it).filterIsInstance<RecyclerView>().firstOrNull() }
            ((list?.adapter as? BaseQuickAdapter<AppInfoEntity, *>)?.data ?: emptyList()).map { it.app.name }
        }
        // The first tab must list these six games, and the second tab must list the same six in
        // reverse order.
        val newest = listOf("游戏2", "游戏4", "游戏6", "游戏8", "游戏10", "游戏12")
        waitFor("the newest") { names(0) == newest }
        waitFor("the most downloaded") { names(1) == newest.reversed() }
    }

    @Test
    fun theOpenServiceStripShowsOnlyForAGameWithServers() {
        // 游戏2 gets the servers of 新游1
        Backend.start().store().add("newGames", records("newGames").first().deepCopy().apply { addProperty("id", 102) })
        // Game 102's details now find a newGames record carrying its id, copied from the first
        // one.
        val withServers = page(details(102), AppDetailsTailFragment::class.java).requireView()
        waitFor("the servers") { layOut(withServers); withServers.findViewById<View>(R.id.cl_appDetail_open_service).isShown && texts(withServers).contains("S1服") }

        // Game 104 has no such record. Its guess-you-like block filling up is awaited as the sign
        // that the tail has loaded before the strip is checked.
        val none = page(details(104), AppDetailsTailFragment::class.java).requireView()
        waitFor("the game's surroundings") { none.findViewById<ViewGroup>(R.id.linear_guess_you_like).childCount > 0 }
        layOut(none)
        assertEquals(View.GONE, none.findViewById<View>(R.id.cl_appDetail_open_service).visibility)
    }

    @Test
    fun aGamesRecommendAndFeaturesShowInTheirBlocksAboveTheTabs() {
        val activity = details(102)
        val recommend = activity.findViewById<ViewGroup>(R.id.ll_recommend)
        val features = activity.findViewById<ViewGroup>(R.id.rl_features)
        waitFor("the features") { texts(features).contains("多种兵种自由搭配") }
        layOut(features)
        // The recommend block must hold exactly one text.
        assertEquals(listOf("小编推荐：策略烧脑，百玩不厌"), texts(recommend))
        // The features block must hold a title and one feature, with empty texts dropped before
        // comparing.
        assertEquals(listOf("游戏特色", "多种兵种自由搭配"), texts(features).filter { it.isNotEmpty() })
        assertTrue(recommend.isShown && recommend.height > 0 && features.isShown && features.height > 0)
        assertEquals(emptyList<String>(), emptyRowsBelowTheHeader(activity))
    }
}
