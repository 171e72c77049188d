package com.torvenix.pellanix.appcenter.details

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.common.jump.JumpRouter
import app.prefs.UserManager
import app.shared.download.manager.AppIdUtils
import backend.Backend
import com.pellanix.greendaolib.db.BamenDBManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTransactionFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppRechargeGiftFragment
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppVipGiftFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.lastTime
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.tapLaidOut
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
import org.robolectric.shadows.ShadowToast

/**
 * The jobs of a game's details screen, opened by its link as a signed-in user: collecting the
 * game, sharing it, downloading it, its gift and trade tabs, and receiving all its vouchers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppDetailJobsTest {

    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start().reset()
        // The local database, as the app's start opens it.
        BamenDBManager.getInstance().init(app)
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun details(appId: Int): BmAppDetailActivity {
        JumpRouter.openUrl(host, "bm://app.details?appId=$appId", null)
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
        val index = {
            val pages = pager.adapter as? FragmentPagerAdapter
            (0 until (pages?.count ?: 0)).firstOrNull { type.isInstance(pages!!.getItem(it)) }
        }
        waitFor("the tab ${type.simpleName}") { index() != null }
        pager.currentItem = index()!!
        val fragment = type.cast((pager.adapter as FragmentPagerAdapter).getItem(index()!!))!!
        waitFor("the tab's view") { fragment.view != null }
        return fragment
    }

    @Test
    fun aGameIsCollectedAndUncollected() {
        val activity = details(101)
        tap(activity.findViewById(R.id.tv_detail_collection))
        waitFor("the collect") { records("collects").size == 1 }
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "已收藏" }
        assertEquals("101", records("collects").single().get("appId").asString)

        tap(activity.findViewById(R.id.tv_detail_collection))
        waitFor("the cancel") { records("collects").isEmpty() }
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "已取消" }
    }

    @Test
    fun aSignedOutUsersCollectIsRefusedAndOpensTheSignIn() {
        val activity = details(101)
        UserManager.logout()
        while (shadowOf(app).nextStartedActivity != null) Unit
        lastTime = 0L
        tap(activity.findViewById(R.id.tv_detail_collection))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertTrue(records("collects").isEmpty())
        assertEquals("com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun sharingAGameAsksForItsShareTextAndOpensTheSharePanel() {
        val activity = details(101)
        tap(activity.findViewById(R.id.tv_detail_share))
        waitFor("the share text") { records("shareRequests").size == 1 }
        assertEquals("游戏1", records("shareRequests").single().get("title").asString)
        // the share SDK's stand-in opens no panel: the share ends cancelled
        waitFor("the share's end") { ShadowToast.getTextOfLatestToast() == "分享取消" }
    }

    @Test
    fun theDownloadButtonDownloadsTheGamesPackage() {
        AppIdUtils.init(app)
        val activity = details(102)
        tap(activity.findViewById(R.id.app_detail_bottom_down))
        waitFor("the download") { AppIdUtils.get(102)?.state == 5 }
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
        recharge.onItemChildClick(rows.adapter as BaseQuickAdapter<*, *>, View(activity).apply { id = R.id.item_btn_gift_receive }, 0)
        waitFor("the application") { records("userGifts").isNotEmpty() }
        val application = records("userGifts").single()
        assertEquals(1012, application.get("giftBagId").asInt)
        assertEquals(1, application.get("status").asInt)
        assertTrue(!application.has("cdk"))

        tap(tab.requireView().findViewById(R.id.game_ll_vip_gift))
        waitFor("the VIP bags") { tab.childFragmentManager.fragments.any { it is AppVipGiftFragment } }

        tap(tab.requireView().findViewById(R.id.ll_gift))
        assertEquals(MyGiftActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTradeTabShowsTheGamesTreasures() {
        val activity = details(101)
        val tab = page(activity, AppDetailsTransactionFragment::class.java)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the game's treasures come below its listings once they are all shown
        waitFor("the treasure guide") { (list.adapter as? BaseQuickAdapter<*, *>)?.hasFooterLayout() == true }
    }

    @Test
    fun allVouchersOfTheGameAreReceivedAtOnceAndOnlyOnce() {
        val intent = Intent(app, VoucherAcquisitionActivity::class.java).putExtra("taurusGameId", 101L)
        val activity = Robolectric.buildActivity(VoucherAcquisitionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the vouchers") { (list.adapter?.itemCount ?: 0) == 2 }
        val all = activity.findViewById<View>(R.id.btn_receive_all)
        all.performClick()
        waitFor("the receipts") { records("voucherReceipts").size == 2 }
        waitFor("the button to go") { all.visibility == View.GONE }

        all.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "已全部领取" }
        assertEquals(2, records("voucherReceipts").size)
    }
}
