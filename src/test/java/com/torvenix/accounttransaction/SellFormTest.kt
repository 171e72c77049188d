/*
 * Drives the account-trading sale form under Robolectric. It covers picking a game and a
 * sub-account on their list screens, the form's field checks and confirmation notice, submission
 * to the Backend, and reopening a listing in audit for editing. setUp resets the Backend and signs
 * in before every test. follow builds whichever activity the last screen started, after checking
 * its class, so one screen leads to the next as in the app. Results are read from the form's
 * binding, the latest toast or dialog, and the Backend's goods records, which start at eight.
 */
package com.torvenix.accounttransaction

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CommonDialog
import app.prefs.UserManager
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.fragment.InAuditFragment
import com.torvenix.accounttransaction.ui.fragment.SellFragment
import com.torvenix.accounttransaction.ui.widget.BmNotesActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityNewIwantSellBinding
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.usercenter.codeSentTo
import com.torvenix.pellanix.usercenter.open
import com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity
import com.torvenix.pellanix.views
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The sale form ("I want to sell"): a game picked on the user's game list, a sub-account picked on
 * its list, the form checked and sent to the backend stand-in; the seller's notes it links to; and
 * a listing in audit opened for editing as the audit list opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SellFormTest {

    @Before
    fun setUp() {
        // Each test starts from the Backend's initial records, such as eight goods and listings
        // 9002 and 9006.
        Backend.start().reset()
        signIn()
    }

    /**
     * Takes the next intent [from] started, fails unless it targets [type], and builds that
     * activity with the same intent so its extras reach it. Robolectric's nextStartedActivity
     * removes the intent from its queue, so each started screen can be followed once.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Measures and lays out the list at 1080×1920 so the holder at [position] exists, then clicks
     * that row's view directly.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The quick adapter's data: the rows as loaded, whether or not they are laid out.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /** Opens the form and picks the game at [position] of the user's game list. */
    private fun formWithGame(position: Int): IWantSellActivity {
        // The form starts empty; tapping the game name opens AddGameActivity, taken up by follow.
        val form = Robolectric.buildActivity(IWantSellActivity::class.java).setup().get()
        form.binding!!.tvGameName.performClick()
        val games = follow(form, AddGameActivity::class.java)
        val list = games.findViewById<RecyclerView>(com.torvenix.pellanix.accounttransaction.R.id.recyclerView)!!
        // The signed-in user has two games.
        waitFor("the user's games") { rows(list).size == 2 }
        // Rows must be laid out before their recharge text can be read.
        layOut(list)
        // Each game's recharge, from its sub-accounts.
        assertEquals(listOf("游戏累计充值1340.00元，小号充值1340.00元", "游戏累计充值320.00元，小号充值320.00元"), (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.torvenix.pellanix.accounttransaction.R.id.tv_game_recharge).text.toString() })
        // Tapping a row hands the game back to the form and closes the picker.
        tapLaidOut(list.findViewHolderForAdapterPosition(position)!!.itemView)
        assertTrue(games.isFinishing)
        return form
    }

    /**
     * Game 1 has one sub-account, which is taken with its server. A missing price is refused; then
     * price 50, a title and 客服代传 are set. The notice's confirm is refused until its box is ticked,
     * and its link opens the seller's notes without ticking it. The stored listing has status 3,
     * and the form then opens that listing's page.
     */
    @Test
    fun aSaleIsFormedFromThePickedGameAndSubAccountCheckedAndSent() {
        val form = formWithGame(1)
        val binding = form.binding!!
        // The game's one sub-account is taken at once, with its server.
        waitFor("the game") { binding.tvGameName.text.toString() == "仙侠传奇" }
        waitFor("the sub-account's server") { binding.etServiceNumber.text.toString() == "仙侠一服" }
        assertEquals("小号1", binding.tvTrumpetName.text.toString())

        binding.btnSubmit.performClick()
        // Price is checked before the title, which is still empty here.
        assertEquals("请输入出售价格", ShadowToast.getTextOfLatestToast())
        binding.etPrice.setText("50")
        binding.etTitle.setText("百级法师 全套装备")
        // The screenshots are left to the service.
        binding.btnKefuimg.performClick()
        binding.btnSubmit.performClick()

        // Submitting a complete form shows the confirmation notice instead of sending at once.
        val notice = ShadowDialog.getLatestDialog() as CommonDialog
        notice.positiveButton.performClick()
        assertEquals("请勾选并同意小号交易须知", ShadowToast.getTextOfLatestToast())
        // The box's text links to the seller's notes and leaves the box as it is: 提交 is still refused.
        tapLaidOut(views(notice.window!!.decorView).filterIsInstance<TextView>().single { it.isShown && "小号交易须知" in it.text })
        // The link is started from the form, not from the dialog.
        val notes = follow(form, BmNotesActivity::class.java)
        assertTrue(texts(notes.window.decorView).any { it.startsWith("1. 提交出售申请后") })
        notice.positiveButton.performClick()
        assertTrue("提交 went on with the box left unticked", notice.isShowing)
        // The box only ticks.
        tapLaidOut(notice.checkBox)
        assertEquals(null, shadowOf(form).nextStartedActivity)
        notice.positiveButton.performClick()

        // The goods start at eight, so the ninth record is the new listing, taken as last().
        waitFor("the new listing") { records("goods").size == 9 }
        val listing = records("goods").last()
        assertEquals("3", listing.get("status").asString)
        // The entered 50 is stored as 5000, scaled by 100.
        assertEquals(5000L, listing.get("price").asLong)
        assertEquals("百级法师 全套装备", listing.get("tradeTitle").asString)
        // The sub-account's own recharge and age.
        assertEquals(32000L, listing.get("totalRecharge").asLong)
        // The age is counted in days from the sub-account's creation to today, so the expected
        // value is computed when the test runs.
        assertEquals(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2026, 5, 11), java.time.LocalDate.now()), listing.get("childUserCreateDays").asLong)
        assertTrue(listing.get("createTime").asString.startsWith(java.time.LocalDate.now().toString()))
        waitFor("the listing's page") { form.isFinishing }
        val details = shadowOf(form).nextStartedActivity
        assertEquals(TransactionDetailsActivity::class.java.name, details.component!!.className)
        // The page opened is for the new listing's id.
        assertEquals(listing.get("id").asString, details.getStringExtra("id"))
    }

    @Test
    fun ofSeveralSubAccountsTheOnePickedOnTheirListIsTaken() {
        val form = formWithGame(0)
        val binding = form.binding!!
        waitFor("the game") { binding.tvGameName.text.toString() == "天刀GM版" }
        assertEquals("", binding.tvTrumpetName.text.toString())

        binding.tvTrumpetName.performClick()
        val trumpets = follow(form, SelectTrumpetActivity::class.java)
        val list = trumpets.findViewById<RecyclerView>(com.torvenix.pellanix.accounttransaction.R.id.recyclerView)!!
        waitFor("the sub-accounts") { rows(list).size == 2 }
        tapRow(list, 1)
        assertTrue(trumpets.isFinishing)
        waitFor("the sub-account's server") { binding.etServiceNumber.text.toString() == "双线2区" }
        assertEquals("小号2", binding.tvTrumpetName.text.toString())
    }

    /**
     * Game 303's list has four rows. Opened without selectTrumpet, row 2, a frozen sub-account, is
     * refused with a toast and the list stays open, while row 3 is accepted and the list closes.
     * With selectTrumpet set, as for a sale, row 3 is refused because it was won in 夺宝.
     */
    @Test
    fun aFrozenSubAccountIsRefusedAndOneWonInATreasureIsRefusedOnlyForASale() {
        // As the recycling form opens the list: the game only, the list loads here.
        val app = RuntimeEnvironment.getApplication()
        val recycle = Robolectric.buildActivity(SelectTrumpetActivity::class.java,
            Intent(app, SelectTrumpetActivity::class.java).putExtra("gameId", "303")).setup().get()
        val list = recycle.findViewById<RecyclerView>(com.torvenix.pellanix.accounttransaction.R.id.recyclerView)!!
        waitFor("the sub-accounts") { rows(list).size == 4 }
        tapRow(list, 2)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("小号已冻结"))
        assertTrue(!recycle.isFinishing)
        tapRow(list, 3)
        assertTrue(recycle.isFinishing)

        val sale = Robolectric.buildActivity(SelectTrumpetActivity::class.java,
            Intent(app, SelectTrumpetActivity::class.java).putExtra("gameId", "303").putExtra("selectTrumpet", true)).setup().get()
        val saleList = sale.findViewById<RecyclerView>(com.torvenix.pellanix.accounttransaction.R.id.recyclerView)!!
        waitFor("the sub-accounts") { rows(saleList).size == 4 }
        tapRow(saleList, 3)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("夺宝获得的小号不可交易"))
        assertTrue(!sale.isFinishing)
    }

    /**
     * Without a game, submitting asks for one, and the sub-account row starts nothing. With a
     * game, the form refuses a price outside 6–10000, a four-character title, and own screenshots
     * with none added. The goods stay at the starting eight.
     */
    @Test
    fun theFormRefusesAMissingGameAPriceOutOfRangeAndAShortTitle() {
        val empty = Robolectric.buildActivity(IWantSellActivity::class.java).setup().get()
        empty.binding!!.btnSubmit.performClick()
        assertEquals("请添加游戏", ShadowToast.getTextOfLatestToast())
        empty.binding!!.tvTrumpetName.performClick()
        assertEquals(null, shadowOf(empty).nextStartedActivity)

        val form = formWithGame(1)
        val binding = form.binding!!
        waitFor("the sub-account's server") { binding.etServiceNumber.text.toString() == "仙侠一服" }
        binding.etTitle.setText("百级法师 全套装备")
        // 5 and 10001 are one below and one above the allowed range.
        for (price in listOf("5", "10001")) {
            binding.etPrice.setText(price)
            binding.btnSubmit.performClick()
            assertEquals("出售价格在6-10000之间", ShadowToast.getTextOfLatestToast())
        }
        binding.etPrice.setText("50")
        // 百级法师 has four characters, one short of the five-character minimum.
        binding.etTitle.setText("百级法师")
        binding.btnSubmit.performClick()
        assertEquals("标题需在5～30字之间", ShadowToast.getTextOfLatestToast())
        // Own screenshots, at least three.
        binding.etTitle.setText("百级法师 全套装备")
        binding.btnKefuimg.performClick()
        // btnMyimg switches to the seller's own screenshots, which must number at least three.
        binding.btnMyimg.performClick()
        binding.btnSubmit.performClick()
        assertEquals("最少需要添加3张商品截图", ShadowToast.getTextOfLatestToast())
        assertEquals(8, records("goods").size)
    }

    /**
     * The extra id 9002 opens the form on an existing listing; its title, game, price, server text
     * and a 5% fee line are filled in from the Backend.
     */
    @Test
    fun aListingInAuditOpensInTheFormWithItsDetails() {
        // As InAuditFragment opens a row.
        val intent = Intent(RuntimeEnvironment.getApplication(), IWantSellActivity::class.java).putExtra("id", "9002")
        val form = Robolectric.buildActivity(IWantSellActivity::class.java, intent).setup().get()
        val binding = form.binding!!
        waitFor("the listing") { binding.etTitle.text.toString() == "百级小号 带神兽" }
        assertEquals("仙侠传奇", binding.tvGameName.text.toString())
        assertEquals("120", binding.etPrice.text.toString())
        assertEquals("<b>双线1区</b>", binding.etServiceNumber.text.toString())
        assertTrue(binding.tvPoundage.text.toString().startsWith("手续费5%"))
    }

    /**
     * Typing 仙侠 narrows the user's two games to 仙侠传奇. A keyword no game holds shows the empty
     * page's hint, hides the list, and does not show the load-failure retry.
     */
    @Test
    fun aKeywordOnTheGameListListsTheUsersMatchingGamesAndNoneWhenNoneMatch() {
        val form = Robolectric.buildActivity(IWantSellActivity::class.java).setup().get()
        // touch sends a real down/up pair at the view's centre instead of calling performClick.
        touch(form.binding!!.tvGameName)
        val games = follow(form, AddGameActivity::class.java)
        val list = games.findViewById<RecyclerView>(com.torvenix.pellanix.accounttransaction.R.id.recyclerView)!!
        waitFor("the user's games") { rows(list).size == 2 }
        val search = games.binding!!.searchEdit
        tapLaidOut(search)
        search.setText("仙侠")
        waitFor("the matching game") { list.isShown && rows(list).map { (it as GameEntity).gameName } == listOf("仙侠传奇") }
        layOut(list)
        assertEquals("仙侠传奇", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(com.torvenix.pellanix.accounttransaction.R.id.tv_game_name).text.toString())
        // A keyword that no game holds: the list's empty page, not its error page.
        search.setText("无此游戏")
        // Finds the one view with [id] anywhere in the window, or null when there is none.
        fun page(id: Int) = views(games.window.decorView).singleOrNull { it.id == id }
        waitFor("the empty page") { page(com.torvenix.pellanix.accounttransaction.R.id.id_tv_emptyView_hint)?.isShown == true }
        assertTrue(!list.isShown && page(com.torvenix.pellanix.accounttransaction.R.id.id_tv_defaultPage_loadFailure_reTry)?.isShown != true)
    }

    /**
     * Row 1 of 审核中 is listing 9006, rejected with a reason and a 重新编辑 link. Editing opens the form
     * locked to the listing's game and sub-account. Price 66 is stored as 6600, with status 3 and
     * auditStatus 0. After the listing's page opens, the in-audit list reloads on its own and
     * shows 待审核 with no reason or link. The screen qualifiers give the pages a fixed size to lay
     * out in.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aRejectedListingIsEditedAgainFromMyTradesAndGoesBackUnderReview() {
        // 我的交易 → 我的出售 → 审核中.
        val page = Robolectric.buildActivity(BmMyTransactionActivity::class.java).setup().get()
        // Page 1 is 我的出售; its fragment gets a view only after the page change, hence the wait.
        page.binding!!.viewPager.currentItem = 1
        waitFor("我的出售") { page.supportFragmentManager.fragments.any { it is SellFragment && it.view != null } }
        val sell = page.supportFragmentManager.fragments.first { it is SellFragment } as SellFragment
        // The inner page 1 is 审核中.
        sell.baseBinding!!.viewPager.currentItem = 1
        waitFor("审核中") { sell.childFragmentManager.fragments.any { it is InAuditFragment && it.view != null } }
        val list = sell.childFragmentManager.fragments.first { it is InAuditFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the listings in audit") { rows(list).size == 2 }
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("价格与账号价值不符，请修改后重新提交", row.findViewById<TextView>(R.id.tv_official_introduction).text.toString())
        val reEdit = row.findViewById<TextView>(R.id.tv_re_edit)
        assertEquals("重新编辑", reEdit.text.toString())
        tapLaidOut(reEdit)

        val form = follow(page, IWantSellActivity::class.java)
        val binding = form.binding!!
        waitFor("the listing") { binding.etTitle.text.toString() == "三区满级 全套坐骑" }
        assertEquals(listOf("星海征途", "小号3", "星海3区", "88"), listOf(binding.tvGameName, binding.tvTrumpetName,
            binding.etServiceNumber, binding.etPrice).map { it.text.toString() })
        // The game and the sub-account are the listing's own: a tap on their rows opens nothing.
        listOf(binding.tvGameName, binding.tvTrumpetName).forEach { touch(it) }
        // Neither tap started an activity.
        assertEquals(null, shadowOf(form).nextStartedActivity)
        binding.etPrice.setText("66")
        binding.etContent.setText("三区满级 坐骑全收集 可改名")
        binding.btnKefuimg.performClick()
        binding.btnSubmit.performClick()
        val notice = ShadowDialog.getLatestDialog() as CommonDialog
        notice.positiveButton.performClick()
        assertEquals("请勾选并同意小号交易须知", ShadowToast.getTextOfLatestToast())
        tapLaidOut(notice.checkBox)
        notice.positiveButton.performClick()

        val listing = records("goods").single { it.get("id").asInt == 9006 }
        // The entered 66 is stored as 6600.
        waitFor("the edit saved") { listing.get("price").asLong == 6600L }
        assertEquals("三区满级 坐骑全收集 可改名", listing.get("productDesc").asString)
        // Status 3 with auditStatus 0 means the listing is under review again.
        assertEquals(listOf("3", "0"), listOf(listing.get("status").asString, listing.get("auditStatus").asString))
        // A saved edit opens the listing's page, in audit, and the form closes.
        waitFor("the listing's page") { form.isFinishing }
        val details = shadowOf(form).nextStartedActivity
        assertEquals(listOf(TransactionDetailsActivity::class.java.name, "9006", "3"),
            listOf(details.component!!.className, details.getStringExtra("id"), details.getStringExtra("status")))
        // Back on 我的交易, without a pull: 9006 is under review again, with no reason and no 重新编辑.
        waitFor("审核中 reloaded") { (rows(list)[1] as InAuditBean).auditStatus == 0 }
        layOut(list)
        val again = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("待审核", again.findViewById<TextView>(R.id.tv_order_status).text.toString())
        assertEquals(listOf(false, false), listOf(R.id.tv_official_introduction, R.id.tv_re_edit).map { again.findViewById<View>(it).isShown })
    }

    /**
     * Switching the user to 10002 after the form has loaded makes the Backend refuse the edit with
     * 商品不存在. The form stays open, and 9006's description is unchanged.
     */
    @Test
    fun anEditRefusedByTheServerShowsItsMessageAndTheFormStays() {
        // The rejected listing opened as its row opens it; another account is signed in by 提交.
        val form = rejectedListingsForm()
        val binding = form.binding!!
        // Only the stored user id changes; the form was loaded while user 10001 was signed in.
        UserManager.saveUserId(10002L)
        submitNewDescriptionTicked(binding)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "商品不存在" }
        assertTrue(!form.isFinishing)
        assertEquals("角色信息已审验", records("goods").single { it.get("id").asInt == 9006 }.get("productDesc").asString)
    }

    /**
     * Turns the phone check on in 账号与安全, then edits 9006. Submitting shows a code dialog. A wrong
     * code is refused and the price stays at 8800. The code issued for the bound phone then saves
     * the edit as 6600.
     */
    @Test
    fun withThePhoneCheckOnAnEditIsSavedOnlyOnceTheCodeSentToTheBoundPhonePasses() {
        // 账号与安全's switch turns the check on, with player01's phone bound.
        UserManager.savePhone("13800000001")
        val switch = open(AtEnableVerifyActivity::class.java).binding!!.swPhoneNumberCheck
        switch.performClick()
        waitFor("the check on") { switch.checked }

        val form = rejectedListingsForm()
        val binding = form.binding!!
        binding.etPrice.setText("66")
        submitNewDescriptionTicked(binding)
        val verify = ShadowDialog.getLatestDialog()
        verify.findViewById<TextView>(R.id.btn_get_verify_code).performClick()
        waitFor("the code") { records("smsCodes").any { it.get("mobile").asString == "13800000001" } }
        val code = verify.findViewById<EditText>(R.id.et_verify_code)
        val check = verify.findViewById<TextView>(R.id.btn_check_verify_code)
        // The stand-in's codes run from 1000.
        code.setText("0000")
        check.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        val listing = records("goods").single { it.get("id").asInt == 9006 }
        // After the refused code, 9006 still holds its stored price of 8800, which is 88 scaled by
        // 100.
        assertEquals(8800L, listing.get("price").asLong)
        // codeSentTo reads back the code the Backend issued for that phone.
        code.setText(codeSentTo("13800000001"))
        // The dialog's buttons take one tap a second, on the wall clock (an Rx throttle).
        Thread.sleep(1000)
        check.performClick()
        waitFor("the edit saved") { listing.get("price").asLong == 6600L }
        assertEquals("三区满级 坐骑全收集 可改名", listing.get("productDesc").asString)
        waitFor("the listing's page") { form.isFinishing }
    }

    /** The rejected listing 9006's form, as its 重新编辑 opens it, once it shows the listing. */
    private fun rejectedListingsForm(): IWantSellActivity {
        val form = Robolectric.buildActivity(IWantSellActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IWantSellActivity::class.java).putExtra("id", "9006")).setup().get()
        // The form is returned only once the listing's title has loaded, so callers can change
        // fields without racing the load.
        waitFor("the listing") { form.binding!!.etTitle.text.toString() == "三区满级 全套坐骑" }
        return form
    }

    /** A new description, 客服代传, 提交 and 提交交易 with the notice's box ticked. */
    private fun submitNewDescriptionTicked(binding: ActivityNewIwantSellBinding) {
        // Uses 客服代传 so no screenshots are needed, and ticks the notice's box before confirming,
        // since the confirm is refused while it is unticked.
        binding.etContent.setText("三区满级 坐骑全收集 可改名")
        binding.btnKefuimg.performClick()
        binding.btnSubmit.performClick()
        val notice = ShadowDialog.getLatestDialog() as CommonDialog
        tapLaidOut(notice.checkBox)
        notice.positiveButton.performClick()
    }

    /** A finger's tap on [view] of the laid-out screen, which a disabled view takes without a click (performClick clicks it). */
    private fun touch(view: View) {
        layOut(view)
        // Window coordinates of the view's top-left corner; the events target the view's centre
        // and are sent from the root, so the hierarchy routes them as a real tap.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Idles the main looper so work posted by the tap runs before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects the text of every TextView under [view], depth first; leaf views that are not
     * TextViews add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
