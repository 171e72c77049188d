/*
 * Drives the activity center, its time-limited task list, a game's voucher screen and the bill
 * list and bill detail screens under Robolectric against the local Backend, after signIn runs
 * before each test. Screens reached by links go through jump. jump hands a URL to JumpRouter from
 * a bare host activity, and started then builds whatever activity the app last asked for. Each
 * controller built that way is kept in screens, so closeScreens can tear it down after the test.
 * List contents are read through rows, and asynchronous loads are awaited with waitFor before
 * anything is asserted.
 */
package com.torvenix.pellanix.appcenter.task

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.common.jump.JumpRouter
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.ui.activity.ActivityCenter
import com.torvenix.pellanix.appcenter.ui.activity.BillDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.MyBillActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.TimeLimitTaskActivity
import com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.DateBean
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The activity center and its time-limited tasks, a game's vouchers and the user's bills, opened
 * as JumpRouter, RouteNavigator and the game details screen open them, against the backend
 * stand-in, signed in as its first user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ActivityAndBillScreensTest {

    /** The screen the link is tapped on (JumpRouter starts screens from an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // The backend is reset before signIn, so the sign-in and every list below read the
        // backend's initial records and not what an earlier test wrote.
        Backend.start().reset()
        signIn()
    }

    /** The screens the links started: ended with the test, so that a bill list left open doesn't reload on a later test's dates. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Pauses, stops and destroys the controllers in the order they were added. Only started and
     * the first test's main screen fill the list.
     */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    /** Starts the activity that the app last asked for. */
    private fun <T : Activity> started(): T {
        // nextStartedActivity takes the newest pending start off the application's shadow, so each
        // call uses up one start. With none pending, the intent is null and reading its component
        // throws.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The class is loaded by the name the intent targets, so T is checked only where the
        // caller uses the result. A mismatch shows up as a ClassCastException at the call site.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { screens.add(it) }.get()
    }

    /**
     * Opens a link through JumpRouter on the host activity, with null as the third argument, and
     * returns the screen it started. A link that starts nothing makes started throw.
     */
    private fun <T : Activity> jump(url: String): T {
        JumpRouter.openUrl(host, url, null)
        return started()
    }

    /**
     * Returns an empty list both when the RecyclerView is null and when its adapter is not yet a
     * BaseQuickAdapter, so waitFor conditions can poll before the adapter is attached.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(list: RecyclerView?): List<T> = ((list?.adapter as? BaseQuickAdapter<T, *>)?.data ?: emptyList())

    @Test
    fun theActivityCenterListsTheActivitiesAndOpensTheTimeLimitedTasks() {
        // the main screen keeps the config's experience_task_switch
        Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.MainActivity::class.java).setup().also { screens.add(it) }
        // Holds the test until PrefsCache reports task_switch as true, so the center is built only
        // after the main screen's config has landed.
        waitFor("the switches") { app.common.util.PrefsCache.getBoolean("task_switch") }
        val center = jump<ActivityCenter>("bm://page.activity")
        val list = center.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the activities") { rows<ActivityEntity>(list).isNotEmpty() }
        // The titles are compared in adapter order, so the backend's order of activities is part
        // of what is asserted.
        assertEquals(listOf("春节活动", "幸运大抽奖", "签到有礼"), rows<ActivityEntity>(list).map { it.title })

        Thread.sleep(1100) // the app's buttons ignore taps within a second of the last one
        // The task entry is tapped on the center, and the intent it starts is built as a
        // TimeLimitTaskActivity whose rv_content list is then polled.
        tapLaidOut(center.findViewById(R.id.task_layout))
        val tasks = started<TimeLimitTaskActivity>().findViewById<RecyclerView>(R.id.rv_content)
        waitFor("the tasks") { (tasks.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, tasks.adapter!!.itemCount)
    }

    @Test
    fun aGamesVoucherIsReceivedOnceAndThenRefused() {
        // The voucher screen is built directly with the game id as a Long extra under
        // taurusGameId, not through a link, so it is not added to screens.
        val intent = Intent(RuntimeEnvironment.getApplication(), VoucherAcquisitionActivity::class.java).putExtra("taurusGameId", 101L)
        val activity = Robolectric.buildActivity(VoucherAcquisitionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val receiveAll = activity.findViewById<View>(R.id.btn_receive_all)
        // Exactly two voucher rows are awaited, and the receive-all button must be visible while
        // unreceived vouchers remain.
        waitFor("the vouchers") { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(View.VISIBLE, receiveAll.visibility)

        // A bare View given the tv_receive id is passed as the clicked child. onItemChildClick is
        // called directly for row 0, so no row has to be laid out.
        val button = View(activity).apply { id = R.id.tv_receive }
        activity.onItemChildClick(list.adapter as BaseQuickAdapter<*, *>, button, 0)
        waitFor("the receipt") { ShadowToast.getTextOfLatestToast() == "领取成功，可在“卡券包”中查看~" }
        // records reads the backend's voucherReceipts collection, which holds one entry after the
        // first receipt.
        assertEquals(1, records("voucherReceipts").size)
        // the other voucher may still be received
        waitFor("the list again") { receiveAll.visibility == View.VISIBLE }

        // The same row is clicked again. It must be refused with a toast and must leave the
        // receipt count at one.
        activity.onItemChildClick(list.adapter as BaseQuickAdapter<*, *>, button, 0)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "已领取" }
        assertEquals(1, records("voucherReceipts").size)
    }

    @Test
    fun theBillsOpenTheirDetailsWithEachWayOfPaying() {
        val bills = jump<MyBillActivity>("bm://page.user.bill")
        val list = bills.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the bills") { rows<BillBean>(list).size == 2 }

        // onItemClick is called directly for row 0 with the list as the clicked view. The detail
        // screen it starts is read through its view binding.
        bills.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, 0)
        val details = started<BillDetailsActivity>().binding!!
        assertEquals("购买礼包", details.tvBillName.text.toString())
        // endsWith allows a label before the transaction number in the same text view.
        assertEquals(true, details.tvTransactionNumber.text.endsWith("B20261203001"))
        // Two amounts and a visible ln1 are expected for row 0, the bill the seeded data pays in
        // more than one way.
        assertEquals("-5.00", details.tvRightAmount.text.toString())
        assertEquals("-1.00", details.tvRightAmount1.text.toString())
        assertEquals(View.VISIBLE, details.ln1.visibility)
    }

    @Test
    fun aDateRangeKeepsOnlyItsBills() {
        val bills = jump<MyBillActivity>("bm://page.user.bill")
        val list = bills.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the bills") { rows<BillBean>(list).size == 2 }
        // The bill list takes a new date range from a DateBean posted on the default EventBus. It
        // reloads, and only the one bill inside 1 to 30 November remains.
        EventBus.getDefault().post(DateBean().apply { starttime = "2026-11-01"; endtime = "2026-11-30" })
        waitFor("the November bills") { rows<BillBean>(list).size == 1 }
        assertEquals("充值八门币", rows<BillBean>(list).single().transName)
    }
}
