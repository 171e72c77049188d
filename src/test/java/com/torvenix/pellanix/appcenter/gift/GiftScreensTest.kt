/*
 * Covers the gift screens: a gift's details, the VIP gift and its payment screen, the user's gift
 * tabs, and the 礼包 tab of a game's details page. Each screen is reached the way the app reaches
 * it, through a JumpRouter link, a RouteNavigator path, a tapped row or a called item listener.
 * The intent that was started is then popped from the application's shadow and built into an
 * activity. Tests change the backend store's records before opening a screen to set up a case,
 * such as a code already claimed, no stock left, or a VIP code being served. They read the store
 * again afterwards to check what the screen sent.
 */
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
import com.torvenix.pellanix.appcenter.ui.fragment.ApplicationRecordFragment
import com.torvenix.pellanix.appcenter.ui.fragment.CollectionRecordsFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftReceivedFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftRebateFragment
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import app.dialog.GiftCodeDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.emptyShownRows
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentPagerAdapter
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.TestBmApplication
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppVipGiftFragment
import com.torvenix.pellanix.appcenter.databinding.ActivityVipGiftDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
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
 * The user's gifts, a gift's details, and a VIP gift with its payment screen, opened as JumpRouter
 * and the gift lists open them, signed in (a VIP), against the backend stand-in, which takes no
 * payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GiftScreensTest {

    /** The screen the link is tapped on (JumpRouter starts screens from an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // Unlike the details tests, no database init is done here; game1GiftTab does that itself
        // before opening MainActivity.
        Backend.start().reset()
        signIn()
    }

    /**
     * Pops the oldest started intent and builds the activity its component names. An activity must
     * have been started since the last pop, and T must match that activity, because the cast is
     * not checked here.
     */
    private fun <T : Activity> started(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    private fun details(giftBagId: Int): GiftDetailsActivity {
        // The ids travel as strings in the bundle, and the path chooses GiftDetailsActivity as the
        // screen to start.
        RouteNavigator.apply(Bundle().apply { putString("appId", "101"); putString("giftBagId", giftBagId.toString()) }, "/appCenter/GiftDetailsActivity")
        return started()
    }

    @Test
    fun aReceivedGiftShowsItsCodeAndCannotBeReceivedAgain() {
        // Storing a claim by user 10001 for bag 1011 before the screen opens makes the screen load
        // it as already received.
        Backend.start().store().add("userGifts", JsonObject().apply {
            addProperty("userId", "10001"); addProperty("giftBagId", 1011); addProperty("cdk", "CDK-OLD")
        })
        val details = details(1011).binding!!
        waitFor("the gift's details") { details.code.text.toString() == "CDK-OLD" }
        assertEquals("已领取", details.receiveButton.text.toString())
        // Once received, the button shows "已领取" and is no longer clickable.
        assertFalse(details.receiveButton.isClickable)
    }

    @Test
    fun aGiftWithNoneLeftIsShownOutOfStock() {
        // Sets remainNum to 0 on the stored bag 1011 before the screen asks for it.
        records("gifts").first { it.get("id").asInt == 1011 }.addProperty("remainNum", 0)
        val details = details(1011).binding!!
        waitFor("the gift's details") { details.remainNum.text.toString() == "剩余：0" }
        assertFalse(details.receiveButton.isClickable)
        // Out of stock, the button reads no_stock_gift and cannot be tapped.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_stock_gift), details.receiveButton.text.toString())
    }

    /** The intent of the payment screen that buying the VIP gift opens. */
    private fun payment(): Intent {
        // appId and giftBagId are Int extras here, not the strings RouteNavigator passes; receive
        // is 0.
        val intent = Intent(RuntimeEnvironment.getApplication(), VipGiftDetailsActivity::class.java)
            .putExtra("appId", 101).putExtra("giftBagId", 501).putExtra("receive", 0)
        val details = Robolectric.buildActivity(VipGiftDetailsActivity::class.java, intent).setup().get().binding!!
        // The price showing as "¥6.00" shows that the gift has loaded before buy is pressed.
        waitFor("the VIP gift") { details.tvPrice.text.toString() == "¥6.00" }
        // The pause keeps the buy tap from landing within the one-second window after any earlier
        // tap.
        Thread.sleep(1100)
        details.btnBuy.performClick()
        // peek leaves the intent in place, so the next line can still pop and return it.
        waitFor("the payment screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun aVipGiftIsPaidForOnThePaymentScreenWithItsPriceAndChannels() {
        val pay = Robolectric.buildActivity(SecurePaymentActivity::class.java, payment()).setup().get().binding!!
        // The same price appears here as "6.00", without the currency sign.
        assertEquals("6.00", pay.giftDeductive.text.toString())
        waitFor("the pay channels") { (pay.recyclerView.adapter?.itemCount ?: 0) == 2 }
    }

    @Test
    fun aGiftOfMyGiftsOpensItsDetailsWhereItsCodeIsReceived() {
        // This link opens MyGiftActivity, whose pager holds the can-receive fragment taken next.
        JumpRouter.openUrl(host, "bm://page.user.gift", null)
        val page = started<MyGiftActivity>().supportFragmentManager.fragments.filterIsInstance<MyGiftCanReceiveFragment>().single()
        // the gifts' rows (not only a loading page)
        waitFor("the gifts") {
            @Suppress("UNCHECKED_CAST")
            val rows = (page.view?.findViewById<RecyclerView>(R.id.rv_data)?.adapter as? BaseQuickAdapter<GiftReceiveSection, *>)?.data
            rows?.any { !it.isHeader } == true
        }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_data)
        @Suppress("UNCHECKED_CAST")
        val sections = (list.adapter as BaseQuickAdapter<GiftReceiveSection, *>).data
        // The position passed is the index of the first non-header section in the adapter's data.
        page.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, sections.indexOfFirst { !it.isHeader })

        val details = started<GiftDetailsActivity>().binding!!
        // "领取" on the button means bag 1011 is still unclaimed for this user.
        waitFor("the gift's details") { details.receiveButton.text.toString() == "领取" }
        assertEquals("礼包内容1", details.giftIntroductionLine.text.toString())
        Thread.sleep(1100) // the app's buttons ignore taps within a second of the last one
        details.receiveButton.performClick()
        waitFor("the code") { details.code.text.toString() == "CDK10001-1011" }
        assertEquals(View.VISIBLE, details.codeRl.visibility)
        // Claiming lowers the stored remainNum, which should now be 36.
        assertEquals(36, records("gifts").first { it.get("id").asInt == 1011 }.get("remainNum").asInt)

        // 复制 puts the code on the clipboard.
        Thread.sleep(1100)
        tapLaidOut(details.codeCopy)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("CDK10001-1011", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun anOrderLeftUnpaidIsReportedAsFailed() {
        val controller = Robolectric.buildActivity(SecurePaymentActivity::class.java, payment()).setup()
        val list = controller.get().binding!!.recyclerView
        waitFor("the pay channels") { (list.adapter?.itemCount ?: 0) == 2 }
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // Calls the list's item listener for channel 0 directly, which should create an order on
        // the backend.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)
        // the order as the screen keeps it (its number outlives the screen: wait for this one's)
        waitFor("the order") {
            // The non-empty check has to come first, because single() throws on an empty list; the
            // static orderNo must then equal "GO" followed by the stored order's id.
            records("giftOrders").isNotEmpty() && SecurePaymentActivity.orderNo == "GO" + records("giftOrders").single().get("id").asString
        }
        // The order is stored for VIP bag 501, the gift that was bought.
        assertEquals("501", records("giftOrders").single().get("giftBagId").asString)

        // The pause and resume cycle is what makes the dialog read on the next line appear.
        controller.pause().resume()
        val prompt = ShadowDialog.getLatestDialog()
        // Collects every Button under a view, depth-first, so the prompt's answer can be found by
        // its text.
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        // single() fails if the prompt has no "我没有支付" button, or more than one.
        buttons(prompt.window!!.decorView).single { it.text.toString() == "我没有支付" }.performClick()
        Thread.sleep(3000) // the screen asks for the order 3 s after the answer (an Rx timer on the wall clock)
        waitFor("the unpaid answer") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        // The order stays at payStatus 0, so the screen's answer matches what the backend
        // recorded.
        assertEquals(0, records("giftOrders").single().get("payStatus").asInt)
    }

    /**
     * Opens the user's gifts and switches the pager to tab; the tests use tab 1 for received codes
     * and tab 2 for rebates.
     */
    private fun myGifts(tab: Int): MyGiftActivity {
        JumpRouter.openUrl(host, "bm://page.user.gift", null)
        val gifts = started<MyGiftActivity>()
        gifts.findViewById<ViewPager>(R.id.gift_view_pager).currentItem = tab
        return gifts
    }

    /**
     * Gives an empty list when the fragment, its view, its list or a matching adapter is missing,
     * so waitFor can poll before the fragment exists. The element type T is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(fragment: Fragment?): List<T> =
        ((fragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? BaseQuickAdapter<T, *>)?.data ?: emptyList())

    @Test
    fun theRebateTabListsTheUsersRebateCodes() {
        val gifts = myGifts(2)
        val rebates = gifts.supportFragmentManager.fragments.filterIsInstance<MyGiftRebateFragment>().single()
        waitFor("the rebate codes") { rows<RebateGiftCodeBean>(rebates).isNotEmpty() }
        // The rebate tab lists 10 codes for this user, the first being RB000001.
        assertEquals(10, rows<RebateGiftCodeBean>(rebates).size)
        assertEquals("RB000001", rows<RebateGiftCodeBean>(rebates).first().cardNo)
    }

    @Test
    fun aReceivedCodeShowsWithItsValidityAndAGrantedApplicationWithItsCode() {
        val store = Backend.start().store()
        // A received bag with a code and a validEndTime, expected in the codes tab together with
        // its validity.
        store.add("userGifts", JsonObject().apply {
            addProperty("userId", "10001"); addProperty("giftBagId", 1011); addProperty("appId", 101)
            addProperty("giftBagName", "游戏1礼包1"); addProperty("status", 2); addProperty("cdk", "CDK-A"); addProperty("validEndTime", "2026-12-31")
        })
        // an application for a recharge bag that the platform granted, with its code
        store.add("userGifts", JsonObject().apply {
            // The same user's claim of bag 1012 also carries giftBagApplicationId 77, which should
            // place it under applications rather than codes.
            addProperty("userId", "10001"); addProperty("giftBagId", 1012); addProperty("appId", 101); addProperty("giftBagApplicationId", 77)
            addProperty("giftBagName", "游戏1礼包2"); addProperty("status", 2); addProperty("cdk", "CDK-B")
        })
        val gifts = myGifts(1)
        // firstOrNull keeps the wait from throwing while the fragment has not been created yet.
        waitFor("the codes") { rows<UserGiftBagInfo>(gifts.supportFragmentManager.fragments.filterIsInstance<CollectionRecordsFragment>().firstOrNull()).isNotEmpty() }
        val codes = gifts.supportFragmentManager.fragments.filterIsInstance<CollectionRecordsFragment>().single()
        // Only CDK-A is listed, which shows that the application-linked bag is kept out of the
        // codes tab.
        assertEquals(listOf("CDK-A"), rows<UserGiftBagInfo>(codes).map { it.cdk })
        // Binding the row through boundRow makes its texts readable without a layout pass.
        assertEquals(true, texts(boundRow(codes.requireView().findViewById(R.id.recycler_view), 0)).contains("有效期：2026-12-31"))
        // the row's 复制 puts its code on the clipboard
        val copy = codes.requireView().findViewById<RecyclerView>(R.id.recycler_view).also { layOut(it) }.findViewById<android.widget.TextView>(R.id.tv_gift_copy)
        tapLaidOut(copy)
        assertEquals("复制", copy.text.toString())
        assertEquals("CDK-A", gifts.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        val received = gifts.supportFragmentManager.fragments.filterIsInstance<MyGiftReceivedFragment>().single()
        // each sub-tab with its caption and count
        waitFor("the sub-tabs") { listOf(R.id.fragment_my_gift_received_d, R.id.fragment_my_gift_received_c).map { texts(received.requireView().findViewById(it)) } == listOf(listOf("有码礼包", "1"), listOf("无码礼包", "1")) }
        Thread.sleep(1100)
        // Switches to the 无码 sub-tab, the one that should hold the application.
        received.requireView().findViewById<View>(R.id.fragment_my_gift_received_c).performClick()
        waitFor("the applications") { rows<UserGiftBagInfo>(gifts.supportFragmentManager.fragments.filterIsInstance<ApplicationRecordFragment>().firstOrNull()).isNotEmpty() }
        val applications = gifts.supportFragmentManager.fragments.filterIsInstance<ApplicationRecordFragment>().single()
        val list = applications.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A new View with the id tv_gift_result stands in for that child, so the handler is driven
        // by the id and position 0 alone.
        applications.onItemChildClick(list.adapter as BaseQuickAdapter<*, *>, View(gifts).apply { id = R.id.tv_gift_result }, 0)
        val dialog = ShadowDialog.getLatestDialog() as GiftCodeDialog
        // The dialog lists the granted application's code, CDK-B.
        assertEquals(listOf("CDK-B"), (dialog.codeList!!.adapter as BaseQuickAdapter<*, *>).data)
    }

    /** 首页 → 游戏1 → 礼包, tapped from MainActivity (游戏1 installed, else claiming a code first offers its download). */
    private fun game1GiftTab(): AppDetailsGiftTabFragment {
        val app = RuntimeEnvironment.getApplication()
        // Done here because this path reaches BmAppDetailActivity, which is not built in other
        // tests of this class.
        BamenDBManager.getInstance().init(app)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game1" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var row: BmRecommendAppItemV? = null
        waitFor("游戏1's row") {
            val home = main.supportFragmentManager.fragments.filterIsInstance<BmHomeTabFragment>().firstOrNull { it.view != null }
            val list = home?.childFragmentManager?.fragments?.filterIsInstance<HomeRecommendFragment>()?.firstOrNull { it.view != null }
                ?.requireView()?.findViewById<RecyclerView>(R.id.recycler_view)
            // Measuring at an exact width of 1080 px and laying out 20000 px tall makes the list
            // bind enough rows to reach the one for 游戏1.
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, 1080, 20000)
            row = list?.let { views(it) }.orEmpty().filterIsInstance<BmRecommendAppItemV>().firstOrNull { texts(it).contains("游戏1") }
            row != null
        }
        // Drains every intent MainActivity has started, so the intent popped after the tap is the
        // one the row started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        row!!.parentLayout.performClick()
        val game = Robolectric.buildActivity(BmAppDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pager = game.findViewById<ViewPager>(R.id.app_detail_vp)
        fun tabs() = pager.adapter as? FragmentPagerAdapter
        // Waits until the pager's adapter has an item that is the gift tab fragment, because the
        // tabs arrive with the game's data.
        waitFor("its 礼包 tab") { (0 until (tabs()?.count ?: 0)).any { tabs()!!.getItem(it) is AppDetailsGiftTabFragment } }
        // Selects the gift tab by its index instead of a fixed position.
        pager.currentItem = (0 until tabs()!!.count).first { tabs()!!.getItem(it) is AppDetailsGiftTabFragment }
        return tabs()!!.getItem(pager.currentItem) as AppDetailsGiftTabFragment
    }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun aGiftOfItsGamesGiftTabShowsEachValueUnderItsLabelAndCopyOnlyWithItsClaimedCode() {
        val app = RuntimeEnvironment.getApplication()
        // Gives bag 1011 a remark, which the page should show under 使用说明.
        records("gifts").first { it.get("id").asInt == 1011 }.addProperty("remark", "进入游戏后在设置中兑换")
        val tab = game1GiftTab()
        waitFor("its gifts") {
            val gifts = tab.childFragmentManager.fragments.filterIsInstance<AppGiftFragment>().firstOrNull()
            ((gifts?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0
        }
        val gifts = tab.childFragmentManager.fragments.filterIsInstance<AppGiftFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        tapLaidOut(gifts)
        // Row 0 is the first gift of 游戏1; tapping it starts GiftDetailsActivity.
        tapLaidOut(gifts.findViewHolderForAdapterPosition(0)!!.itemView)
        val gift = Robolectric.buildActivity(GiftDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().binding!!
        waitFor("the gift's page") { gift.validityLine.text.isNotEmpty() }

        // each label shown with its word, its value right under it; the limits (none here) hidden
        layOut(gift.root)
        for ((label, value) in listOf(gift.giftIntroduction to "礼包内容1", gift.giftIntroduction1 to "进入游戏后在设置中兑换", gift.validity to "2026-12-01至2026-12-31")) {
            // The value must be the root's next direct child after its label; a nested layout
            // would make this lookup fail.
            val under = (gift.root as android.view.ViewGroup).let { it.getChildAt(it.indexOfChild(label) + 1) } as android.widget.TextView
            assertEquals(value, under.text.toString())
            // under.top == label.bottom means the value sits right under its label with no gap.
            assertTrue(label.isShown && label.height > 0 && under.isShown && under.top == label.bottom)
        }
        assertEquals(listOf("礼包介绍", "使用说明", "有效期"), listOf(gift.giftIntroduction, gift.giftIntroduction1, gift.validity).map { it.text.toString() })
        assertEquals("限制使用", gift.pleaseReadDesc.text.toString())
        // The limits label keeps its text but is hidden, because this bag has no limits.
        assertFalse(gift.pleaseReadDesc.isShown)
        // no 复制 before a code is claimed; then the code with its 复制
        assertFalse(gift.codeCopy.isShown)
        Thread.sleep(1100)
        // Claiming on this page should reveal the code row and its copy button.
        tapLaidOut(gift.receiveButton)
        waitFor("the code") { gift.code.text.toString() == "CDK10001-1011" }
        layOut(gift.root)
        assertTrue(gift.code.isShown && gift.code.height > 0 && gift.codeCopy.isShown && gift.codeCopy.height > 0)
        assertEquals("复制", gift.codeCopy.text.toString())
    }

    /** The list's row at position as the list binds it. */
    private fun boundRow(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        return row.itemView
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun aVipGiftOfItsGamesGiftTabShowsEachValueUnderItsLabelAndItsCodeBesideCopy() {
        val app = RuntimeEnvironment.getApplication()
        // Keeps the stored record of bag 501 so a code can be added to it later in the test.
        val bag = records("vipGifts").first { it.get("id").asInt == 501 }
        // 礼包 → VIP礼包 → 游戏1会员礼包
        val tab = game1GiftTab()
        Thread.sleep(1100)
        // Tapping game_ll_vip_gift switches the gift tab to its VIP list.
        tapLaidOut(tab.requireView().findViewById(R.id.game_ll_vip_gift))
        fun vipGifts() = tab.childFragmentManager.fragments.filterIsInstance<AppVipGiftFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the VIP gifts") { ((vipGifts()?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 }
        fun openBag(): ActivityVipGiftDetailsBinding {
            val list = vipGifts()!!.also { layOut(it) }
            // headerLayoutCount is the adapter position of the first data row, because the headers
            // come first.
            val row = list.findViewHolderForAdapterPosition((list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount)!!.itemView
            assertTrue(texts(row).contains("游戏1会员礼包"))
            Thread.sleep(1100)
            tapLaidOut(row)
            return Robolectric.buildActivity(VipGiftDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().binding!!
        }
        val page = openBag()
        waitFor("the VIP gift's page") { page.tvValidity.text.isNotEmpty() }

        // each label with its word, its value right under it; no empty row, no 复制 without a code
        layOut(page.root)
        val rows = page.root as android.view.ViewGroup
        // Each label's value is the root's next child, for example "20" under 剩余数量.
        for ((label, value) in listOf(page.tvIntroductionTitle to "会员专享礼包", page.tvRemainTitle to "20", page.tvRemarkTitle to "购买后在游戏内兑换", page.tvValidityTitle to "2026-12-01至2026-12-31")) {
            val under = rows.getChildAt(rows.indexOfChild(label) + 1) as android.widget.TextView
            assertEquals(value, under.text.toString())
            assertTrue(label.isShown && label.height > 0 && under.isShown && under.top == label.bottom)
        }
        assertEquals(listOf("礼包介绍", "剩余数量", "使用说明", "有效期"), listOf(page.tvIntroductionTitle, page.tvRemainTitle, page.tvRemarkTitle, page.tvValidityTitle).map { it.text.toString() })
        // No row of the page may be shown with empty content.
        assertEquals(emptyList<String>(), emptyShownRows(rows))
        assertFalse(page.tvCopy.isShown)

        // with a code served: the code and 复制 in one row, 复制 copying it
        synchronized(Backend.start().store()) { bag.addProperty("cdk", "VIP-CDK-501") }
        // The page is opened again so that it loads the bag with its new cdk.
        val coded = openBag()
        waitFor("the code") { coded.tvCdk.text.toString() == "VIP-CDK-501" }
        layOut(coded.root)
        // Copy shares the code's top and starts at or after the code's right edge, so it sits
        // beside the code on the same row.
        assertTrue(coded.tvCdk.isShown && coded.tvCopy.isShown && coded.tvCopy.top == coded.tvCdk.top && coded.tvCopy.left >= coded.tvCdk.right)
        assertEquals("复制", coded.tvCopy.text.toString())
        Thread.sleep(1100)
        tapLaidOut(coded.tvCopy)
        assertEquals("VIP-CDK-501", app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Copying also shows a dialog containing "礼包码复制成功".
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("礼包码复制成功"))
    }
}
