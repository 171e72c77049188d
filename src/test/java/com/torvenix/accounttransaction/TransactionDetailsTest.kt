/*
 * Drives the trade detail screen under Robolectric against the local Backend. Each test opens the
 * screen with the same kinds of extras the lists pass, and checks both the views and the backend's
 * goods records. Every test signs in on a freshly reset backend and builds the activity through
 * open. It then waits with waitFor until the loaded data shows, and clicks views and answers the
 * AlertDialogs they raise. After each action, goods reads the backend's records back, so the
 * checks see what the screen sent and not only what it shows.
 */
package com.torvenix.accounttransaction

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The trade's detail screen, opened as the lists open it, shows a listing from the backend
 * stand-in and takes it off sale, withdraws it or gives it a new price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TransactionDetailsTest {

    /**
     * Backend.start() returns the running backend wherever it is called, so starting it here
     * brings it up once before any test of the class runs.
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
        // The reset runs before signIn, so the sign-in lands in fresh data and no test sees
        // records changed by an earlier one.
        Backend.start().reset()
        signIn()
    }

    /**
     * Finds a goods record by its numeric id; first throws when no record has that id, so a
     * missing listing fails the test at once.
     */
    private fun goods(id: Int) = records("goods").first { it.get("id").asInt == id }

    private fun open(vararg extras: Pair<String, Any>): TransactionDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity::class.java)
        for ((key, value) in extras) {
            // Booleans go in as booleans and everything else as strings, so the id 9001 reaches
            // the screen as "9001" while transactionIn stays a real boolean.
            if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value.toString())
        }
        // setup() runs create, start and resume and makes the activity visible, so its binding
        // exists and the first load has begun when this returns.
        return Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun aListingOnSaleShowsAndIsTakenOffSale() {
        // As InSaleFragment opens a row.
        val activity = open("status" to "2", "id" to 9001, "transactionIn" to true)
        val binding = activity.binding!!
        // Prices are kept in hundredths: the stored 68800 shows as 688.00, as the price test below
        // also checks.
        waitFor("the details") { binding.tvPrice.text.toString() == "688.00" }
        assertEquals("满级大号 全套时装", binding.tvTradeTitle.text.toString())
        assertEquals("2人期望降价", binding.tvReduction.text.toString())
        assertEquals(View.VISIBLE, binding.tvEditPrice.visibility)
        val viewModel = ViewModelProvider(activity).get(TransactionDetailViewModel::class.java)
        // The three reasons must have arrived before the cancel button is used, because the dialog
        // it raises is answered straight away.
        waitFor("the reasons") { viewModel.reasonList.value?.size == 3 }
        assertEquals(View.VISIBLE, binding.tvCancelTransaction.visibility)

        binding.tvCancelTransaction.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the listing off sale") { goods(9001).get("status").asString == "5" }
        assertEquals("价格设置错误", goods(9001).get("pullOffShelvesReason").asString)
        // Once the listing is off sale, the screen finishes itself.
        waitFor("the screen to close") { activity.isFinishing }
    }

    @Test
    fun withoutTheStatusItIsAskedForAndAListingInAuditIsWithdrawn() {
        // Only the id is passed, so the screen has to fetch the status itself; the audit label
        // appearing shows that it did.
        val activity = open("id" to 9002)
        val binding = activity.binding!!
        waitFor("the audit state") { binding.tvAuditStatusName.text.toString() == "客服审核中" }
        // A listing still in audit hides the price edit.
        assertEquals(View.GONE, binding.tvEditPrice.visibility)

        val viewModel = ViewModelProvider(activity).get(TransactionDetailViewModel::class.java)
        waitFor("the reasons") { viewModel.reasonList.value?.size == 3 }
        binding.tvCancelTransaction.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The same cancel flow ends here in status 6, where the on-sale listing above went to
        // status 5.
        waitFor("the withdrawal") { goods(9002).get("status").asString == "6" }
    }

    @Test
    fun aNewPriceOutOfRangeIsRefusedAndOneInRangeIsSent() {
        val activity = open("status" to "2", "id" to 9001, "transactionIn" to true)
        val binding = activity.binding!!
        waitFor("the details") { binding.tvPrice.text.toString() == "688.00" }

        binding.tvEditPrice.performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // 5 lies below the allowed range, so the change is refused on the spot: the toast appears
        // and the stored price stays 68800.
        setPrice(dialog, "5")
        assertEquals("价格需在6～10000元之间", ShadowToast.getTextOfLatestToast())
        assertEquals(68800, goods(9001).get("price").asLong)

        binding.tvEditPrice.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        setPrice(dialog, "600")
        // The 600 entered is stored as 60000, and the screen loads again to show 600.00.
        waitFor("the new price") { goods(9001).get("price").asLong == 60000L }
        waitFor("the page to load again") { binding.tvPrice.text.toString() == "600.00" }
    }

    @Test
    fun aListingOfAnotherUserDoesNotLoad() {
        // Listing 9003 belongs to another user, so the load fails: the failure view shows and the
        // price is never filled.
        val activity = open("status" to "2", "id" to 9003, "transactionIn" to true)
        waitFor("the failure") { activity.binding!!.tvLoadFailure.visibility == View.VISIBLE }
        assertTrue(activity.binding!!.tvPrice.text.isEmpty())
    }

    private fun setPrice(dialog: AlertDialog, price: String) {
        // The input is taken as the first EditText found in the dialog's window.
        val input = findEditText(dialog.window!!.decorView)!!
        input.setText(price)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the work posted by the click, such as the toast, finish
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches depth-first in child order and returns the first EditText, or null when the tree
     * has none.
     */
    private fun findEditText(view: View): android.widget.EditText? {
        if (view is android.widget.EditText) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                findEditText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
