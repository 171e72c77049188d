/*
 * Drives InvitingFriendsActivity and the IncomeDetailsActivity it opens. It reads the invite
 * summary, the income rows and the share invitation for the signed-in user from the reset backend.
 * The first test follows the screen's own navigation: the intent captured from the click builds
 * the details screen, so the details load with the extras a real start would pass.
 */
package com.torvenix.pellanix.welfarecenter

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.torvenix.pellanix.mvp.ui.adapter.IncomeDetailsAdapter
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.ui.activity.IncomeDetailsActivity
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity
import com.torvenix.pellanix.welfarecenter.viewmodel.InvitingFriendsViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The invite screen shows what invited friends brought and leads to the income details, which
 * list it; it shares the user's invitation.
 */
@RunWith(RobolectricTestRunner::class)
class IncomeDetailsTest {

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

    @Test
    fun invitingFriendsShowsTheIncomeAndLeadsToItsDetails() {
        val activity = Robolectric.buildActivity(InvitingFriendsActivity::class.java).setup().get()
        val binding = activity.binding!!
        waitFor("the invite summary") { binding.txtInvitingCount.text.toString() == "3" }
        // The income total is shown with two decimals.
        assertEquals("6.00", binding.txtInvitingMoney.text.toString())

        binding.tvIncomeDetails.performClick()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(IncomeDetailsActivity::class.java.name, next.component!!.className)

        val details = Robolectric.buildActivity(IncomeDetailsActivity::class.java, next).setup().get()
        val list: RecyclerView = details.binding!!.recyclerView
        val adapter = list.adapter as IncomeDetailsAdapter
        // The adapter fills only after the request returns, so the wait comes before the names are
        // checked in order.
        waitFor("the income rows") { adapter.data.size == 3 }
        assertEquals(listOf("好友1", "好友2", "好友3"), adapter.data.map { it.nickname })
        // Without a measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null. The 1080 by 1920 frame leaves room
        // for the rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val amount = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_income_amount)
        // Each income amount is signed and shown with two decimals: +1.00 for the first friend.
        assertEquals("+1.00", amount.text.toString())
    }

    @Test
    fun invitingFriendsSharesTheUsersInvitation() {
        val activity = Robolectric.buildActivity(InvitingFriendsActivity::class.java).setup().get()
        // The action bar's right title starts the share.
        tapLaidOut(activity.binding!!.actionBar.rightTitle!!)
        // The share panel (the share stand-in) opens with the served invitation, and ends cancelled.
        waitFor("the share") { ShadowToast.getTextOfLatestToast() == "分享取消" }
        // ViewModelProvider(activity) returns the instance scoped to this activity, so liveData
        // holds the invitation the share used.
        val invitation = ViewModelProvider(activity).get(InvitingFriendsViewModel::class.java).liveData.value!!
        assertEquals("Player One邀请你一起玩", invitation.title)
        // The link ends with the inviter's id, 10001, the signed-in user.
        assertEquals(true, invitation.linkUrl!!.endsWith("share/invite?inviter=10001"))
    }
}
