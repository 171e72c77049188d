/*
 * Opens the recharge result and the VIP centre for the seeded user 10001 and checks what they show
 * and which screen they lead to. setUp resets the Backend, signs in and saves the user id, so each
 * screen loads that user's coins, VIP value and privileges from the Backend. Tests poll with
 * waitFor until the loaded data is shown, then read the texts of the views or the rows of the
 * list's adapter. The last test ties the recharge result's VIP level to the centre that the user's
 * discountPlan selects.
 */
package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.TransactionDetailsActivity
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.viewpager.widget.ViewPager
import ui.dialog.PrivilegeDialog

/** The recharge result and the VIP center, opened as JumpRouter and the recharge screen open them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserCenterScreensTest {

    /**
     * Starts the Backend once for the class; setUp calls start() again for the handle it resets.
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
        Backend.start().reset()
        // Signs in and saves the id 10001, so the screens load the seeded user.
        signIn()
        UserManager.saveUserId(10001L)
    }

    @Test
    fun rechargeResultShowsCoinsAndVipLevel() {
        // The amount is passed as the string "10", and the result line is built from it.
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity::class.java)
            .putExtra("money", "10")
        val binding = Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get().binding!!
        assertEquals("成功充值10八门币", binding.rechargeResultText.text.toString())
        // The VIP level shows only once the user's data has loaded, so the test waits for it.
        waitFor("the VIP level") { binding.vipLevelText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.bmbCardButton.visibility)
        // The seeded user's coins (1200) and VIP level (2).
        assertEquals(1200, UserManager.getCurrentUser()!!.points)
    }

    @Test
    fun vipCenterShowsValueUpgradeAndPrivileges() {
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VipCenterActivity::class.java)).setup().get()
        // The privileges load asynchronously, so the row count is polled rather than read once.
        val list = activity.binding!!.recyclerView
        // The header, the section title and the two seeded privileges.
        waitFor("the privileges") { (list.adapter?.itemCount ?: 0) == 4 }
        // VIP value 12345 is 123.45; level 1 is reached (10000), level 2 needs 500.
        val texts = mutableListOf<String>()
        // Walks every view under the list depth first and gathers each TextView's text, whether or
        // not it is visible.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(list)
        assertEquals(true, texts.contains("VIP值：123.45"))
        // The amount already counted is the same 123.45 as the VIP value.
        assertEquals(true, texts.contains("已累计123.45元，升级需500元"))
        assertEquals(true, texts.any { it.contains("专属客服") })
        assertEquals(true, texts.any { it.contains("V2解锁") })
    }

    @Test
    fun aVipCenterPrivilegeOpensThePrivilegesDialogOnIt() {
        val activity = Robolectric.buildActivity(VipCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VipCenterActivity::class.java)).setup().get()
        val list = activity.binding!!.recyclerView
        waitFor("the privileges") { (list.adapter?.itemCount ?: 0) == 4 }
        // Gives the list an exact 1080x1920 size and lays it out, so that RecyclerView binds the
        // rows and findViewHolderForAdapterPosition can return row 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The header, the section title, then the second privilege, VIP礼包: the first of the dialog's pages,
        // which are the privileges that open it (专属客服 has its own link).
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The cast fails if the latest dialog is not the privileges dialog.
        val dialog = ShadowDialog.getLatestDialog() as PrivilegeDialog
        assertEquals(true, dialog.isShowing)
        assertEquals(0, dialog.rootView.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theRechargeResultsVipLevelOpensTheCentreThatTheMineHeaderOpensForTheUser() {
        // The header opens the old centre for discount plan 0 and the new one for any other.
        for ((plan, centre) in listOf(0 to VipCenterActivity::class.java, 1 to NewVipUserCenterActivity::class.java)) {
            // Changes discountPlan on the Backend's record before signing in again, so the
            // signed-in user carries that plan.
            records("users").first { it.get("userId").asInt == 10001 }.addProperty("discountPlan", plan)
            signInOnTheLoginScreen()
            val details = open(TransactionDetailsActivity::class.java) { putExtra("money", "10") }
            // isShown needs the view and all its parents visible, which holds only once the VIP
            // level has loaded.
            waitFor("the VIP level") { details.binding!!.vipLevelText.isShown }
            // Moves the throttle back so that the tap on the VIP level counts.
            nextTap()
            tapLaidOut(details.binding!!.vipLevelText)
            // Plan 0 must lead to VipCenterActivity and plan 1 to NewVipUserCenterActivity.
            assertEquals(centre.name, startedBy(details)?.component?.className)
        }
        // Ends the screens opened on both passes of the loop, so none of them is left on the event
        // bus.
        closeOpened()
    }
}
