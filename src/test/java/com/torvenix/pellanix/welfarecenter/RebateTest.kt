/*
 * Walks through rebates against the backend's rebateApplications records. A game picked from
 * RebateApplyFragment's list opens RebateApplySubmitActivity, filled from that game's recharge.
 * The form checks its fields before sending, and the calendar dialog changes the rebate day. A
 * record opened from RebateApplyRecordFragment can be resent only while rejected, and
 * RebateGiftCodeActivity pages and copies codes. tapFirstRow opens screens the way the app does:
 * it hosts a list fragment, taps a row's apply button and returns the intent started for a result,
 * which then builds the form.
 */
package com.torvenix.pellanix.welfarecenter

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateGiftCodeActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.SimpleCalendarDialogFragment
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyRecordFragment
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateGiftCodeAdapter
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Rebates: the list of games leads to the application form, which validates and sends it; the
 * calendar picks another day; a rejected application is sent again; gift codes page and copy.
 */
@RunWith(RobolectricTestRunner::class)
class RebateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
    }

    /** Hosts the fragment, taps the button of the first row and returns the intent it starts. */
    private fun tapFirstRow(fragment: Fragment, rows: Int): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists for the lookup below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        waitFor("the rows") { adapter.data.size == rows }
        list.measure(0, 0)
        // The layout pass creates the view holders; without it the row lookup would return null.
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.bt_apply).performClick()
        // The button starts its screen for a result, so the intent is read from
        // nextStartedActivityForResult.
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    private fun openForm(): RebateApplySubmitActivity {
        // The game list holds two games, and the first one is opened.
        val intent = tapFirstRow(RebateApplyFragment(), 2)
        val activity = Robolectric.buildActivity(RebateApplySubmitActivity::class.java, intent).setup().get()
        // The form counts as ready once the first sub-account name is shown.
        waitFor("the game's accounts") { activity.binding!!.tvSubAccountName.text.toString() == "小号1" }
        return activity
    }

    @Test
    fun aGameOfTheListIsAppliedForWithTheFormFilledFromItsRecharge() {
        val activity = openForm()
        val form = activity.binding!!
        assertEquals("天刀GM版", form.tvGameName.text.toString())
        // The amount comes from the game's recharge and is shown with two decimals.
        assertEquals("18.00", form.tvAmount.text.toString())
        assertEquals("起舞001", form.etRoleName.text.toString())

        form.etRoleId.setText("2412")
        form.etContact.setText("10001")
        // Role ID and contact are the fields the form leaves empty; once both are filled, the
        // submit must succeed.
        form.btSubmit.performClick()

        waitFor("the result") { activity.isFinishing }
        // The form finishes with RESULT_OK. The new record is pending (status 0) and dated
        // yesterday, the day the form picks unless the calendar changes it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val sent = records("rebateApplications").last()
        assertEquals(0, sent.get("status").asInt)
        assertEquals(LocalDate.now().minusDays(1).toString(), sent.get("rebateDate").asString)
        assertEquals("2412", sent.get("gameRoleId").asString)
    }

    @Test
    fun theFormRefusesMissingFieldsBeforeSending() {
        val activity = openForm()
        val form = activity.binding!!
        val before = records("rebateApplications").size

        // A lone space counts as a missing role name.
        form.etRoleName.setText(" ")
        form.btSubmit.performClick()
        assertEquals("请填写角色名", ShadowToast.getTextOfLatestToast())

        form.etRoleName.setText("起舞001")
        form.btSubmit.performClick()
        assertEquals("请填写角色ID", ShadowToast.getTextOfLatestToast())

        form.etRoleId.setText("2412")
        form.btSubmit.performClick()
        assertEquals("请填写QQ号码", ShadowToast.getTextOfLatestToast())
        // None of the refused submits added a record.
        assertEquals(before, records("rebateApplications").size)
    }

    @Test
    fun theCalendarPicksAnotherDayOfTheAccount() {
        val activity = openForm()
        activity.binding!!.tvRebateTime.performClick()
        // Runs the queued fragment transaction so the calendar dialog is shown and can be found by
        // its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog-calendar") as SimpleCalendarDialogFragment
        val day = LocalDate.now().minusDays(2)
        val widget = dialog.dialog!!.findViewById<MaterialCalendarView>(R.id.calendarView)
        // The selection goes straight to the dialog's listener rather than through a tap.
        // CalendarDay.from is given a zero-based month here, hence monthValue - 1: for a day in
        // March, 3 becomes 2.
        dialog.onDateSelected(widget, CalendarDay.from(day.year, day.monthValue - 1, day.dayOfMonth), true)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Choosing the day two days back reloads the amount for that day, 6.00.
        waitFor("the day's amount") { activity.binding!!.tvAmount.text.toString() == "6.00" }
        // selectedDay keeps the chosen day of the month.
        assertEquals(day.dayOfMonth, activity.viewModel.selectedDay!!.day)
    }

    @Test
    fun onlyARejectedApplicationIsSentAgain() {
        // The records list shows two applications, and the first one is opened for resending.
        val intent = tapFirstRow(RebateApplyRecordFragment(), 2)
        val activity = Robolectric.buildActivity(RebateApplySubmitActivity::class.java, intent).setup().get()
        val form = activity.binding!!
        waitFor("the record") { form.etRoleName.text.toString() == "起舞001" }
        form.etRoleId.setText("2412")
        form.etContact.setText("10001")
        form.btSubmit.performClick()
        waitFor("the result") { activity.isFinishing }
        // Resending the first record, which was rejected, sets it back to pending, status 0.
        assertEquals(0, records("rebateApplications").first().get("status").asInt)

        // The same intent opens the record again, now pending. The next submit must be refused
        // with a toast, and the form must stay open.
        val again = Robolectric.buildActivity(RebateApplySubmitActivity::class.java, intent).setup().get()
        waitFor("the record") { again.binding!!.etRoleName.text.toString() == "起舞001" }
        again.binding!!.etRoleId.setText("2412")
        again.binding!!.etContact.setText("10001")
        again.binding!!.btSubmit.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "只有被驳回的申请可以重新申请" }
        assertTrue(!again.isFinishing)
    }

    @Test
    fun aRecordThatIsGoneSaysSoWhenOpened() {
        val intent = tapFirstRow(RebateApplyRecordFragment(), 2)
        val store = Backend.start().store()
        // While holding the store's monitor, removes the opened record, found by the id extra the
        // row put in the intent; -1 only applies if that extra were absent.
        synchronized(store) { store.table("rebateApplications").remove(store.find("rebateApplications", "id", intent.getIntExtra("rebate_application_id", -1).toString())) }
        // Opening the form for a removed record must end in a toast instead of filled fields.
        Robolectric.buildActivity(RebateApplySubmitActivity::class.java, intent).setup()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "申请不存在" }
    }

    @Test
    fun giftCodesLoadByPagesAndCopyTheirCode() {
        val activity = Robolectric.buildActivity(RebateGiftCodeActivity::class.java).setup().get()
        val list = activity.binding!!.recyclerView
        val adapter = list.adapter as RebateGiftCodeAdapter
        // Codes load ten to a page: the first page holds 10, and loading more adds the remaining
        // 2, for 12.
        waitFor("the first page") { adapter.data.size == 10 }
        adapter.loadMoreModule.loadMoreToLoading()
        waitFor("the second page") { adapter.data.size == 12 }

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Tapping copy on the first row puts that row's code on the clipboard.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("RB000001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
