/*
 * Builds the forum screens directly, or from the main screen, under Robolectric, then checks what
 * they show and which screens they start, against the local Backend's forum data. Each test resets
 * the backend and signs the user out. Tests that need a user call signIn, which writes user id
 * 10001, a token and the logged-in flag into UserManager. This file's own waitFor idles the main
 * looper in 20 ms steps until a condition holds, and settle lets answers still in flight arrive
 * before the next test. Lists are measured and laid out at 1080 by 1920 so their row views exist
 * to be read and tapped.
 */
package com.torvenix.pellanix.forum

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.CommentDetailActivity
import com.pellanix.forum.ui.SectionListActivity
import com.pellanix.forum.ui.TopicActivityForum
import com.pellanix.forum.ui.section.ReplierLayout
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment
import com.torvenix.forum.find.ui.fragments.FindFragment
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.noCallRunning
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.usercenter.viewWithText
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/**
 * The forum screens that the start's router opens, against the backend stand-in's forum: a
 * board group and a board, a comment's detail, the user's posts in audit, and the user's earnings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForumScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun reset() {
        Backend.start().reset()
        // Signing out after the reset makes every test start as a visitor. Tests that need a user
        // sign in explicitly.
        UserManager.logout()
    }

    /** Answers still on their way land in this test, not on the next one's screens. */
    @After
    fun settle() = settleAnswers()

    private fun signIn() {
        // Only the stored id, token and flag are set. No login request is made.
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /**
     * Up to 300 rounds, each idling the main looper 20 ms and then checking. That spans 6 s of
     * looper time and about 3 s of real sleep before it fails with the name of what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Returns from waitFor itself, not just from the repeat block, because the lambda is
            // inline.
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Only the board id varies. The name extra is a fixed label, and the title is checked against
     * what the backend returns.
     */
    private fun boardIntent(forumId: String) =
        Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity::class.java)
            .putExtra("forumId", forumId).putExtra("forumName", "board")

    @Test
    fun aModeratorSeesTheBoardAndItsAuditQueue() {
        // Signed in as user 10001, whom the test expects to see the audit entry of board 101.
        signIn()
        val board = Robolectric.buildActivity(BoradDetailActivity::class.java, boardIntent("101")).setup().get()

        waitFor("the board's head") { board.borad_title.text.toString() == "综合讨论" }
        waitFor("the audit counts") { board.mFLayoutAudit.visibility == View.VISIBLE }
        // The counter shows 3, and the audit screen receives per-kind counts 2, 1 and 0, whose sum
        // is that 3.
        assertEquals("3", board.mTvAuditReadCount.text.toString())
        assertEquals("新人报到", (board.noticeLayout.getChildAt(0) as TextView).text.toString())

        tapLaidOut(board.mFLayoutAudit)
        val audit = shadowOf(board).nextStartedActivity
        // The audit screen is checked by its class name as a string.
        assertEquals("com.pellanix.forum.ui.AuditActivity", audit.component?.className)
        assertEquals("101", audit.getStringExtra("forumId"))
        assertArrayEquals(intArrayOf(2, 1, 0), audit.getIntArrayExtra("msgNum"))
    }

    @Test
    fun othersGetNoAuditEntryAndAMissingBoardShowsTheEmptyPageWhichAsksAgain() {
        val board = Robolectric.buildActivity(BoradDetailActivity::class.java, boardIntent("101")).setup().get()
        waitFor("the board's head") { board.borad_title.text.toString() == "综合讨论" }
        // Signed out, the audit entry stays gone.
        assertEquals(View.GONE, board.mFLayoutAudit.visibility)

        // Board 999 is absent from the data, so the empty page shows. Tapping it hides the page at
        // once while the board is asked for again, and the page comes back when that request fails
        // too.
        val missing = Robolectric.buildActivity(BoradDetailActivity::class.java, boardIntent("999")).setup().get()
        waitFor("the empty page") { missing.emptyView.visibility == View.VISIBLE }
        tapLaidOut(missing.emptyView)
        assertEquals(View.GONE, missing.emptyView.visibility)
        waitFor("the empty page again") { missing.emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun aCommentShowsItsTextAndReplyCount() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java)
            .putExtra("b_comment_id", "301")
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()

        waitFor("the comment") { detail.tv_post_content.text.toString() == "欢迎新人" }
        waitFor("the reply count") { detail.mTvCommentEmptyHint.text.toString() == "共2条回复" }

        detail.rl_see_post.performClick()
        val post = shadowOf(detail).nextStartedActivity
        // See-post starts the topic screen for post 201, the comment's parent.
        assertEquals("201", post.getStringExtra("topicId"))

        // the head's like, shown on the laid-out list, likes the comment
        signIn()
        tapLaidOut(detail.window.decorView.also { layOut(it) }.findViewById(R.id.vote_dig_up))
        // Exactly one praise targeting comment 301 must be in the backend's store.
        waitFor("the like") { Backend.start().store().findAll("praises", "target_id", "301").size == 1 }
    }

    @Test
    fun aDeletedCommentShowsTheEmptyPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java)
            .putExtra("b_comment_id", "999")
        // Comment 999 does not exist, so the detail shows its empty page.
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        waitFor("the empty page") { detail.emptyView.visibility == View.VISIBLE }
    }

    @Test
    fun theUsersPostsInAuditAreListed() {
        signIn()
        val screen = Robolectric.buildActivity(ToBePublishedActivity::class.java).setup().get()
        waitFor("the rows") { screen.adapter.data.size == 2 }
        val list = screen.recyclerView
        // Exact 1080 by 1920 specs lay out the list, so row 0's holder exists to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder
        assertEquals("待审核的帖子", first.itemView.findViewById<TextView>(R.id.tv_gv_iss_audit_title).text.toString())
    }

    @Test
    fun signedOutTheAuditListIsEmpty() {
        val screen = Robolectric.buildActivity(ToBePublishedActivity::class.java).setup().get()
        // Signed out, the backend returns no posts, and the empty view's hint text is checked.
        waitFor("the empty hint") { screen.emptyView.visibility == View.VISIBLE }
        assertEquals("暂无待发布的内容", screen.emptyView.text.toString())
    }

    @Test
    fun earningsShowTheTotalAndEachList() {
        signIn()
        val screen = Robolectric.buildActivity(EarningsActivity::class.java).setup().get()
        // The total is checked as the number with its unit appended directly.
        waitFor("the total") { screen.amountView.text.toString() == "47八门豆" }
        waitFor("the video earnings") { screen.videoAdapter.data.size == 2 }

        // Switching radio buttons swaps the list shown. Income has one row, and expenses has none,
        // so the empty page and its hint appear.
        screen.findViewById<android.widget.RadioButton>(R.id.rb_earnings_income).performClick()
        waitFor("the rewards received") { screen.incomeAdapter.data.size == 1 }
        screen.findViewById<android.widget.RadioButton>(R.id.rb_earnings_expenses).performClick()
        waitFor("the empty page") { screen.emptyView.visibility == View.VISIBLE }
        assertEquals("暂无记录", screen.emptyView.text.toString())
    }

    @Test
    fun aBoardGroupListsItsBoardsAndOpensOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SectionListActivity::class.java)
            .putExtra("b_forum_aggregate_id", "1").putExtra("b_forum_aggregate_name", "热门")
        val list = Robolectric.buildActivity(SectionListActivity::class.java, intent).setup().get()
        // Aggregate 1 lists one board, whose row is then laid out so its item_layout can be
        // tapped.
        waitFor("the boards") { list.adapter.dataList.size == 1 }
        val rows = list.forum_recycle
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.item_layout).performClick()

        // The tap starts the board screen with the board's id and name as extras.
        val board = shadowOf(list).nextStartedActivity
        assertEquals(BoradDetailActivity::class.java.name, board.component?.className)
        assertEquals("101", board.getStringExtra("forumId"))
        assertEquals("综合讨论", board.getStringExtra("forumName"))

        // Aggregate 9 has no boards and no name extra, which gives the empty page.
        val empty = Intent(RuntimeEnvironment.getApplication(), SectionListActivity::class.java)
            .putExtra("b_forum_aggregate_id", "9")
        val none = Robolectric.buildActivity(SectionListActivity::class.java, empty).setup().get()
        waitFor("the empty page") { none.emptyView.visibility == View.VISIBLE }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aLikeAndAnUnlikeOnTwoCommentsShowOnReopeningThePostAndInTheirDetails() {
        signIn()
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication()) // as BmApplication does: the post screen's drafts
        val store = Backend.start().store()
        // Comment 302 is a deep copy of 301 with a new id and floor 2, so the post has two
        // comments. The copy leaves 301's record unchanged.
        store.add("comments", store.find("comments", "id", "301")!!.deepCopy().apply { addProperty("id", "302"); addProperty("floor", "2") })
        for (user in listOf("20001", "20002", "20003")) { // comment 302 has three likes of others
            store.add("praises", JsonObject().apply { addProperty("userId", user); addProperty("state", "3"); addProperty("target_id", "302") })
        }
        // The post is reached as a user reaches it: main screen, find tab, resources tab, then the
        // post row at position 1, after the header.
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = start.get()
        tapLaidOut(viewWithText(main.binding!!.tabBar, main.getString(com.torvenix.pellanix.R.string.main_tab_find))!!)
        val find = main.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        // Waits for the find fragment to resume and its indicator to show the resources tab before
        // tapping it.
        waitFor("the find tab") { find.isResumed && viewWithText(find.magicIndicator, "资源") != null }
        tapLaidOut(viewWithText(find.magicIndicator, "资源")!!)
        // The resources fragment is looked up in the pager adapter's fragments by the index of its
        // tab title.
        val resources = (find.viewPager.adapter as ForumPagerAdapter).fragments[find.tabTitleList.indexOf("资源")] as ResourcesFragment
        waitFor("the posts") { resources.adapter.headerLayoutCount > 0 && resources.recyclerView.also { layOut(it) }.findViewHolderForAdapterPosition(1) != null }
        /** The rows of comments 301 and 302 on post 201, opened from the find tab. */
        fun openPost(): List<ReplierLayout> {
            tapLaidOut(resources.recyclerView.also { layOut(it) }.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.root_layout))
            val post = Robolectric.buildActivity(TopicActivityForum::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
            // Keeps only the replierLayouts that are attached, without duplicates, sorted by
            // comment id so that 301 comes before 302.
            fun rows() = post.adapter.replierLayouts.values.filter { it.isAttachedToWindow }.distinct().sortedBy { it.comment.id }
            // Lays the list out on each poll so its rows can attach.
            waitFor("the comments") { layOut(post.forum_recycle); rows().size == 2 }
            return rows()
        }
        /** Each row's like count and state, then the same in its 评论详情 (opened from the row). */
        fun shown(rows: List<ReplierLayout>) = rows.map { "${it.upvoteNum.text}/${it.comment.upvote_state}" } + rows.map { row ->
            tapLaidOut(row.reviewReply)
            // The detail intent is polled for after the tap. The row's context is the post screen
            // that starts it.
            var opened: Intent? = null
            waitFor("评论详情") { opened = shadowOf(row.context as TopicActivityForum).nextStartedActivity; opened != null }
            val detail = Robolectric.buildActivity(CommentDetailActivity::class.java, opened).setup().get()
            // The like count is looked up in the laid-out window on each read, since the head view
            // is found only after layout.
            val count = { detail.window.decorView.also { layOut(it) }.findViewById<TextView>(R.id.vote_dig_up_count) }
            waitFor("the comment's head") { detail.comment != null && count() != null }
            "${count().text}/${detail.comment.upvote_state}"
        }
        // Likes both comments, then reopens the post so the state comes from the backend.
        openPost().forEach { tapLaidOut(it.voteDigUp) }
        waitFor("the likes") { store.findAll("praises", "userId", "10001").size == 2 }
        val liked = openPost()
        // Each entry is count/state. Comment 301 goes from no likes to 1, and 302 from 3 to 4,
        // both with state 1. Their details show the same.
        assertEquals(listOf("1/1", "4/1", "1/1", "4/1"), shown(liked))
        liked.forEach { tapLaidOut(it.voteDigUp) }
        waitFor("the unlikes") { store.findAll("praises", "userId", "10001").isEmpty() }
        // After the unlikes, 301's count text is empty and 302 is back at 3, both with state 0, in
        // the rows and in the details.
        assertEquals(listOf("/0", "3/0", "/0", "3/0"), shown(openPost()))
        // Closes the main screen that hosted the find tab.
        start.pause().stop().destroy()
    }

    @Test
    fun aCommentClosedBeforeItsAnswersDropsThem() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java)
            .putExtra("b_comment_id", "301")
        // the stand-in answers once its store is free: the screen is closed before that
        synchronized(Backend.start().store()) {
            // The screen is built, finished and destroyed entirely inside the lock, so none of its
            // requests has been answered yet.
            val start = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup()
            start.get().finish()
            start.pause().stop().destroy()
        }
        // After the lock is released, the answers arrive for a destroyed screen. The test waits
        // for every call to end and idles the looper, and it passes as long as nothing throws.
        waitFor("the answers") { noCallRunning() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
