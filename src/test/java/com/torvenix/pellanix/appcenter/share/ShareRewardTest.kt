package com.torvenix.pellanix.appcenter.share

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.RewardRecordActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.ShareRewardDialog
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Rewarding a shared game with beans (opened as the share details open it) and the game's reward
 * records, against the backend stand-in, signed in as its first user with a bound phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShareRewardTest {

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Backend.start()
        backend.reset()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
        UserManager.savePhone("13800000000")
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    /** The dialog for game 9001 of user [targetUserId], once the reward info has arrived. */
    private fun open(targetUserId: Long): ShareRewardDialog {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareRewardDialog::class.java)
            .putExtra("headUrl", "").putExtra("nikeName", "Sharer")
            .putExtra("targetId", 9001L).putExtra("targetUserId", targetUserId)
        val dialog = Robolectric.buildActivity(ShareRewardDialog::class.java, intent).setup().get()
        idleUntil { dialog.binding!!.tvHaveBmdNumber.text.isNotEmpty() }
        return dialog
    }

    private fun reward(dialog: ShareRewardDialog, done: () -> Boolean) {
        Thread.sleep(1100) // the app's buttons ignore taps within a second of the last one
        dialog.binding!!.btnReward.performClick()
        idleUntil(done)
    }

    @Test
    fun aRewardPaysTheFirstPresetAndShowsInTheRecords() {
        val dialog = open(20002L)
        assertEquals("当前八门豆:100", dialog.binding!!.tvHaveBmdNumber.text.toString())
        reward(dialog) { dialog.isFinishing }
        assertTrue(dialog.isFinishing)
        val given = backend.store().find("shareRewards", "targetId", "9001") as JsonObject
        assertEquals(1, given.get("amount").asInt)
        assertEquals(99, backend.store().find("shareBeans", "userId", "10001").get("amount").asInt)

        val intent = Intent(RuntimeEnvironment.getApplication(), RewardRecordActivity::class.java).putExtra("targetId", 9001L)
        val records = Robolectric.buildActivity(RewardRecordActivity::class.java, intent).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun rewardsAboveTheLimitOrToOneselfAreRefusedBeforeAnyRequest() {
        val dialog = open(20002L)
        dialog.binding!!.etRewardOther.setText("80")
        reward(dialog) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("单笔打赏不能超过50八门豆", ShadowToast.getTextOfLatestToast())

        val own = open(10001L)
        reward(own) { ShadowToast.getTextOfLatestToast() == "不能打赏您自己！" }
        assertEquals("不能打赏您自己！", ShadowToast.getTextOfLatestToast())
        assertFalse(own.isFinishing)
        assertTrue(backend.store().findAll("shareRewards", "targetId", "9001").isEmpty())
    }
}
