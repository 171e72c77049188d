/*
 * Drives the post screen, the comment detail screen, the reply dialog and a board's info screen
 * under Robolectric, against the Backend store. Every test starts signed out, with a reset store
 * and both audit tables emptied. Tests that send replies call signIn first. A reply on the post
 * screen goes through a fixed order: tap the reply bar, hand the speech check (request code 4006)
 * an OK result, wait for the ReplyCommentDialogFragment tagged reply_post, idle 200 ms, type,
 * submit. waitFor polls the main looper and can lay out the post's list.
 */
package com.pellanix.forum

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.dialog.CommonDialog
import app.prefs.UserManager
import backend.Backend
import com.pellanix.forum.ui.BoradInfosActivity
import com.pellanix.forum.ui.CommentDetailActivity
import com.pellanix.forum.ui.TopicActivityForum
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.viewWithText
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment
import com.torvenix.forum.find.ui.fragments.FindFragment
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.forum.bean.Comment
import com.torvenix.pellanix.forum.bean.ReplyComment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The post screen against the backend stand-in's forum: opened from a comment's "see post", it
 * shows the post and its comments, and a reply written in the reply dialog is sent and listed
 * (or, the dialog closed unsent, kept as its draft or dropped);
 * a comment's screen lists its replies and takes a reply the same way; a board's info screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TopicScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun reset() {
        // Each test starts from a reset store with no signed-in user.
        Backend.start().reset()
        UserManager.logout()
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        // Both audit tables are emptied, so rows saved by an earlier test do not carry into this
        // one.
        BamenDBManager.getInstance().daoSession.auditReplyTableDao.deleteAll()
        BamenDBManager.getInstance().daoSession.auditCommTableDao.deleteAll()
    }

    /** Answers still on their way land in this test, not on the next one's screens. */
    @After
    fun settle() = settleAnswers()

    /**
     * Up to 300 rounds of 20 ms looper time, a check, and a 10 ms sleep. When a screen is given,
     * its forum_recycle is laid out at 1080x1920 each round, so comment rows get bound.
     */
    private fun waitFor(what: String, screen: TopicActivityForum? = null, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            screen?.forum_recycle?.let {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 1920)
            }
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Converts each comment row's modelData to JSON and back into Comment. This reads the text
     * whatever type the adapter stored.
     */
    private fun comments(screen: TopicActivityForum) =
        screen.adapter.items.filter { it.modelTitle == "listitem" }
            .map { com.google.gson.Gson().run { fromJson(toJson(it.modelData), Comment::class.java).comment_user_content } }

    /** The post of comment 301, opened the way the comment's screen opens it. */
    private fun openPostOfComment(): TopicActivityForum {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java)
            .putExtra("b_comment_id", "301")
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        // The see-post link is clicked only after comment 301 has loaded.
        waitFor("the comment") { detail.comment != null }
        detail.rl_see_post.performClick()
        // The post screen is built from the intent the detail screen recorded.
        val post = shadowOf(detail).nextStartedActivity
        return Robolectric.buildActivity(TopicActivityForum::class.java, post).setup().get()
    }

    private fun signIn() {
        // No logout is needed here; the @Before reset has already signed out.
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    @Test
    fun aPostShowsItsHeadAndCommentsAndTakesAReply() {
        signIn()
        val screen = openPostOfComment()
        waitFor("the post", screen) { screen.topicTitleView.text.toString() == "新人报到" }
        assertEquals("Player One", screen.authorName.text.toString())
        // The comment text is compared with its markup as stored.
        waitFor("the comments", screen) { comments(screen) == listOf("欢迎<b>新人</b>") }

        tapLaidOut(screen.mLayoutBottomReply)
        var check: ShadowActivity.IntentForResult? = null
        waitFor("the speech check") {
            // nextStartedActivityForResult returns each recorded start once and null when none are
            // left, so the last one seen is kept between rounds.
            check = shadowOf(screen).nextStartedActivityForResult ?: check
            check?.requestCode == 4006
        }
        // An OK result counts as a passed speech check and makes the screen open the reply box.
        shadowOf(screen).receiveResult(check!!.intent, Activity.RESULT_OK, null)
        waitFor("the reply box") { screen.supportFragmentManager.findFragmentByTag("reply_post") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("reply_post") as ReplyCommentDialogFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the box takes the focus after 100 ms
        dialog.editText.setText("我也来了")
        dialog.submitView.performClick()

        waitFor("the reply in the list", screen) { comments(screen).contains("我也来了") }
        // The newest stored comment on post 201 is the one just sent.
        val stored = Backend.start().store().findAll("comments", "b_post_id", "201")
        assertEquals("我也来了", stored.last().get("comment_user_content").asString)
    }

    @Test
    fun aCommentListsItsRepliesAndTakesAReply() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java)
            .putExtra("b_comment_id", "301")
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        fun replies() = detail.adapter.items.filter { it.modelTitle == "listitem" }.map { (it.modelData as ReplyComment).reply_comments_content }
        // Comment 301 lists its two seeded replies in order before the test replies.
        waitFor("the replies") { replies() == listOf("reply 401", "reply 402") }

        detail.reply_submit.performClick()
        // The comment's reply box uses the tag reply_comment, unlike the post's.
        waitFor("the reply box") { detail.supportFragmentManager.findFragmentByTag("reply_comment") != null }
        val dialog = detail.supportFragmentManager.findFragmentByTag("reply_comment") as ReplyCommentDialogFragment
        // The same 200 ms wait lets the box take the focus before the text is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        dialog.editText.setText("同意")
        dialog.submitView.performClick()
        waitFor("the new reply") { replies().contains("同意") }
    }

    @Test
    fun signedOutTheReplyIsRefusedWithTheServersMessage() {
        val screen = openPostOfComment()
        waitFor("the post", screen) { screen.topicTitleView.text.toString() == "新人报到" }
        tapLaidOut(screen.mLayoutBottomReply)
        // The refusal toast carries the server's message to a signed-out user.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请先登录" }
        // Drains every start recorded for a result. None has request code 4006, so the speech
        // check never started.
        assertNull(generateSequence { shadowOf(screen).nextStartedActivityForResult }.firstOrNull { it.requestCode == 4006 })
    }

    @Test
    fun aBoardsInfoShowsItsNameCountsAndModeratorsAndAMissingOneIsNotOpen() {
        fun open(forumId: String) = Robolectric.buildActivity(BoradInfosActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BoradInfosActivity::class.java).putExtra("b_forum_id", forumId)).setup().get()
        val board = open("101")
        waitFor("the board") { board.nameView.text.toString() == "综合讨论" }
        // Board 101 holds two posts, 201 and 202, shown with the count text.
        assertEquals("2帖子", board.postsView.text.toString())
        assertEquals("玩家交流", board.introView.text.toString())
        // One child view in adminsLayout: the board has one moderator.
        assertEquals(1, board.adminsLayout.childCount)

        // Board 999 does not exist and is answered with a toast.
        open("999")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "暂未开放" }
    }

    @Test
    fun aMissingPostShowsTheEmptyPageWithItsHint() {
        // Post 999 does not exist, so the screen shows its empty page.
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivityForum::class.java).putExtra("topicId", "999")
        val screen = Robolectric.buildActivity(TopicActivityForum::class.java, intent).setup().get()
        waitFor("the empty page") { screen.emptyView.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.dz_string_topic_hint), screen.mTvTopicPageHint.text.toString())
        // The back button on the empty page closes the screen.
        tapLaidOut(screen.iv_back)
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun aSilencedUserOpeningAPostFromTheFindTabIsRefusedAReplyWithTheReason() {
        signIn()
        // The user is silenced in the store before the main screen loads.
        Backend.start().store().find("users", "userId", "10001")!!.addProperty("silenced", "1")
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = start.get()
        tapLaidOut(viewWithText(main.binding!!.tabBar, main.getString(com.torvenix.pellanix.R.string.main_tab_find))!!)
        val find = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        // The tab strip is filled after the fragment resumes, so the wait covers both.
        waitFor("the find tab") { find.isResumed && viewWithText(find.magicIndicator, "资源") != null }
        tapLaidOut(viewWithText(find.magicIndicator, "资源")!!)
        // The resources fragment is found at the pager position of its tab title.
        val resources = (find.viewPager.adapter as ForumPagerAdapter).fragments[find.tabTitleList.indexOf("资源")] as ResourcesFragment
        // More than two items and a header, so position 2 used below exists.
        waitFor("the posts") { resources.adapter.data.size > 2 && resources.adapter.headerLayoutCount > 0 }
        // Scrolls to position 2 and lays the list out, so its view holder exists to be tapped.
        resources.recyclerView.scrollToPosition(2)
        layOut(resources.recyclerView)
        tapLaidOut(resources.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.root_layout))
        // The post is started through the application context, so it is read from the
        // application's recorded starts.
        val screen = Robolectric.buildActivity(TopicActivityForum::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitFor("the post", screen) { screen.topicInfo != null }
        tapLaidOut(screen.mLayoutBottomReply)
        // The reason comes from the silenced flag set on the user.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "你已被禁言，暂时不能发言" }
        assertNull(generateSequence { shadowOf(screen).nextStartedActivityForResult }.firstOrNull { it.requestCode == 4006 })
        // The main screen is run through pause, stop and destroy, so it does not stay open past
        // this test.
        start.pause().stop().destroy()
    }

    @Test
    fun aReplyBoxClosedWithTextKeepsTheDraftOnConfirmAndDropsItOnCancel() {
        signIn()
        val screen = openPostOfComment()
        waitFor("the post", screen) { screen.topicInfo != null }
        fun box(): ReplyCommentDialogFragment {
            Thread.sleep(1100) // 回复 takes one tap a second
            tapLaidOut(screen.mLayoutBottomReply)
            var check: ShadowActivity.IntentForResult? = null
            waitFor("the speech check") { check = shadowOf(screen).nextStartedActivityForResult ?: check; check?.requestCode == 4006 }
            shadowOf(screen).receiveResult(check!!.intent, Activity.RESULT_OK, null)
            // Waits until the tagged box is resumed, not only found, since the same tag is used
            // for each opening.
            waitFor("the reply box") { screen.supportFragmentManager.findFragmentByTag("reply_post")?.isResumed == true }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return screen.supportFragmentManager.findFragmentByTag("reply_post") as ReplyCommentDialogFragment
        }
        fun closeAndTap(box: ReplyCommentDialogFragment, button: (CommonDialog) -> View) {
            // Backing out of a box that holds text asks whether to keep the text as a draft.
            box.requireDialog().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle() // the box hears of its dismissal on the main thread
            // The question is the latest dialog, a CommonDialog.
            val asked = ShadowDialog.getLatestDialog() as CommonDialog
            assertEquals("是否保存草稿?", asked.contentView.text.toString())
            tapLaidOut(button(asked))
        }
        // Confirming keeps the typed text as a draft.
        closeAndTap(box().apply { editText.setText("先存着") }) { it.positiveButton }
        val reopened = box()
        // The next opening fills the box with the kept draft.
        assertEquals("先存着", reopened.editText.text.toString())
        closeAndTap(reopened) { it.negativeButton }
        // After cancelling, the next box opens empty, so the draft was dropped.
        assertEquals("", box().editText.text.toString())
    }
}
