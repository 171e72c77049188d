/*
 * Builds the comment activities with Robolectric from hand-made intents and drives their bound
 * views. The tests post a comment and check its stored score and the editor's result, see a
 * digits-only comment refused by a toast, report a comment once a reason is chosen, and reply from
 * the details screen. Each test first resets the backend and signs in as user 10001. idleUntil
 * steps the main looper at most 100 times and returns quietly on timeout, so the assertions after
 * it do the failing.
 */
package com.torvenix.pellanix.appcenter.comment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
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
 * The comment screens: posting a comment on a game, a comment's details with its replies, and
 * reporting a comment, started with the intents the app builds, against the backend stand-in,
 * signed in as its first user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CommentScreensTest {

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Backend.start()
        backend.reset()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    /**
     * Fills in the text and star rating, waits past the click window, taps send, and waits until
     * the activity finishes or polling runs out. A refused post leaves the activity open, and the
     * digits-only test relies on that.
     */
    private fun postComment(text: String, stars: Float): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostCommentActivity::class.java)
            .putExtra("appId", 101).putExtra("name", "游戏1").putExtra("icon", "")
        val activity = Robolectric.buildActivity(PostCommentActivity::class.java, intent).setup().get()
        activity.binding!!.etContent.setText(text)
        activity.binding!!.ratingBar.setStar(stars)
        Thread.sleep(1100) // the app's buttons ignore taps within a second of the last one
        activity.binding!!.btnSend.performClick()
        idleUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun aPostedCommentJoinsTheGamesCommentsWithItsScore() {
        val activity = postComment("值得一玩", 4f)
        assertTrue(activity.isFinishing)
        // The result code the editor is expected to set after a successful post.
        assertEquals(3003, shadowOf(activity).resultCode)
        val posted = backend.store().findAll("appComments", "targetId", "101").first { it.get("content").asString == "值得一玩" }
        assertEquals(4, posted.get("score").asInt)
        assertEquals("Player One", posted.getAsJsonObject("userInfo").get("userName").asString)
    }

    @Test
    fun aCommentOfDigitsOnlyIsRefused() {
        // The count is taken before posting so the test can show that the refusal added no row.
        val before = backend.store().table("appComments").size()
        val activity = postComment("12345", 5f)
        assertEquals("评论不能为纯数字", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        assertEquals(before, backend.store().table("appComments").size())
    }

    @Test
    fun aReportNeedsAReasonAndThenSendsTheChosenOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentReportActivity::class.java).putExtra("commentId", 1)
        val activity = Robolectric.buildActivity(CommentReportActivity::class.java, intent).setup().get()
        val reasons = activity.binding!!.rvReportReason
        // Waits for three reasons in the adapter and for the comment's text before any tap.
        idleUntil { (reasons.adapter?.itemCount ?: 0) == 3 && activity.binding!!.tvContent.text.isNotEmpty() }
        assertEquals("好玩", activity.binding!!.tvContent.text.toString())

        Thread.sleep(1100)
        // Sending with no reason chosen must show a toast and store no report.
        activity.binding!!.actionBar.rightTitle!!.performClick()
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, backend.store().table("commentReports").size())

        // A RecyclerView makes no view holders until it is measured and laid out. An exact 1000 by
        // 2000 box gives row 0 a holder that can be clicked.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        reasons.layout(0, 0, 1000, 2000)
        // The reason at position 0 is the one asserted below as the report's content.
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Thread.sleep(1100)
        activity.binding!!.actionBar.rightTitle!!.performClick()
        idleUntil { activity.isFinishing }
        val report = backend.store().table("commentReports").single().asJsonObject
        assertEquals("1", report.get("commentId").asString)
        assertEquals("广告", report.get("content").asString)
    }

    @Test
    fun aCommentsDetailsShowItAndTakeAReply() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity::class.java)
            .putExtra("appId", "101").putExtra("commentId", 1).putExtra("position", 0).putExtra("isThematic", false)
        val activity = Robolectric.buildActivity(CommentDetailsActivity::class.java, intent).setup().get()
        val bottom = activity.binding!!.commentBottom
        // Waits for both the reply bar to show and the game's name to be bound before checking
        // either.
        idleUntil { bottom.bottomLayout.visibility == View.VISIBLE && activity.headBinding?.appBinding?.name?.text?.isNotEmpty() == true }
        assertEquals(View.VISIBLE, bottom.bottomLayout.visibility)
        // the game's card atop the comment
        assertEquals("游戏1", activity.headBinding!!.appBinding!!.name.text.toString())

        bottom.replyInput.setText("我也觉得好玩")
        Thread.sleep(1100)
        bottom.send.performClick()
        // An item count above one is taken as the reply showing. The store is then checked
        // directly for exactly one reply to comment 1.
        idleUntil { (activity.binding!!.recyclerView.adapter?.itemCount ?: 0) > 1 }
        val reply = backend.store().findAll("commentReplies", "commentId", "1").single()
        assertEquals("我也觉得好玩", reply.get("content").asString)
        // The stored comment's replyCount must read 1 after this single reply.
        assertEquals(1, backend.store().find("appComments", "id", "1").getAsJsonObject("commentCount").get("replyCount").asInt)
    }
}
