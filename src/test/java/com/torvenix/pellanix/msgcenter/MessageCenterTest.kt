/*
 * Runs the message center as the route /userCenter/MessageCenterActivity opens it, together with
 * its reply/praise and notice tabs and a group's sub-list, against the Backend's messages for user
 * 10001. rows repeatedly re-finds a fragment's recycler, measures it and lays it out until enough
 * children exist. The notice test compares the singleton MessageCountEntity with unread notices
 * counted straight from the store. Sign-in writes UserManager before each test, and signOut clears
 * both the login and the singleton's counts afterwards.
 */
package com.torvenix.pellanix.msgcenter

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.util.RouteNavigator
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.R
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.pellanix.msgcenter.ui.activity.MsgSubListActivity
import com.torvenix.pellanix.msgcenter.ui.fragment.NoticeFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.ReplyAndLikeFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.TabMsgSubFragment
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message center as the mine page opens it (its route), its tabs (replies and praises, notices)
 * and a group's own list (MsgSubListActivity, through the group's jump rule), against the backend
 * stand-in's messages of its first user.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    /**
     * Assigned in signIn before each test; unreadNotices reads the store through it.
     */
    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Backend.start()
        backend.reset()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    @After
    fun signOut() {
        UserManager.logout()
        MessageCountEntity.getInstance().apply { noticeNum = 0; replyNum = 0; praiseNum = 0; replyPraiseTotalNum = 0; systemNum = 0 }
    }

    /**
     * Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 30 ms of real time.
     * Unlike a failing wait it returns the last check, so callers wrap it in assertTrue.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    /**
     * The route starts the activity from the application context, so the intent is read from the
     * application's shadow and not from an activity's.
     */
    private fun openCenter(): MessageCenterActivity {
        RouteNavigator.navigate("/userCenter/MessageCenterActivity")
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(MessageCenterActivity::class.java, intent).setup().get()
    }

    /** The list of the page's fragment of type F once it shows count rows, laid out. */
    private inline fun <reified F : Fragment> rows(crossinline fragments: () -> List<Fragment>, count: Int): RecyclerView {
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            list = fragments().filterIsInstance<F>().firstOrNull()?.view?.findViewById(R.id.recycler_view)
            list?.measure(exactly(1080), exactly(4000))
            list?.layout(0, 0, 1080, 4000)
            (list?.childCount ?: 0) >= count
        })
        // Once the assertion has passed, a null list would have counted 0 children, so list is
        // non-null here for the counts used.
        return list!!
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    /**
     * Counts the signed-in user's messages with type 2, targetId 0 and readState 0, which is what
     * these tests take as unread notices.
     */
    private fun unreadNotices() = backend.store().findAll("messages", "userId", "10001")
        .count { it.get("type").asInt == 2 && it.get("targetId").asInt == 0 && it.get("readState").asInt == 0 }

    /**
     * Reads a row's title from its laid-out child view, so i must be within the rows rows()
     * produced.
     */
    private fun title(list: RecyclerView, i: Int) = list.getChildAt(i).findViewById<TextView>(R.id.tv_message_title).text.toString()

    @Test
    fun aReplyGroupOpensItsOwnListOfReplies() {
        val center = openCenter()
        // The reply/praise tab shows two group rows, and the first is the comment/reply group.
        val groups = rows<ReplyAndLikeFragment>({ center.supportFragmentManager.fragments }, 2)
        assertEquals("评论/回复", title(groups, 0))
        // The first group's unread badge shows 1, taken from the seeded messages.
        assertEquals("1", groups.getChildAt(0).findViewById<TextView>(R.id.tv_message_unread_num).text.toString())

        // Clicking the group follows its jump rule and opens MsgSubListActivity, not a web page.
        groups.getChildAt(0).performClick()
        val intent = shadowOf(center).nextStartedActivity
        assertEquals(MsgSubListActivity::class.java.name, intent.component?.className)
        val sub = Robolectric.buildActivity(MsgSubListActivity::class.java, intent).setup().get()
        val replies = rows<TabMsgSubFragment>({ sub.supportFragmentManager.fragments }, 2)
        // The sub-list's first row names the replier, Player Two.
        assertEquals("Player Two 回复了你的评论", title(replies, 0))
    }

    @Test
    fun aTurnedReplyListHoldsOneList() {
        val center = openCenter()
        rows<ReplyAndLikeFragment>({ center.supportFragmentManager.fragments }, 2).getChildAt(0).performClick()
        // Keeps the controller rather than the activity, because recreate is driven through it.
        val sub = Robolectric.buildActivity(MsgSubListActivity::class.java, shadowOf(center).nextStartedActivity).setup()
        // A rotation makes the screen again with its fragments restored.
        sub.recreate()
        // Exactly one TabMsgSubFragment after recreation means the activity does not add a second
        // one on top of the restored fragment.
        assertEquals(1, sub.get().supportFragmentManager.fragments.filterIsInstance<TabMsgSubFragment>().size)
    }

    @Test
    fun openingANoticeShowsItsDetailsAndMarksItReadThereAndInTheCount() {
        val center = openCenter()
        // Switches the pager with id R.id.e to page 1, the notice tab, so its fragment is created
        // and loads.
        center.findViewById<ViewPager>(R.id.e).currentItem = 1
        val notices = rows<NoticeFragment>({ center.supportFragmentManager.fragments }, 2)
        // The first page of each tab the center opened (replies, notices) sets the count from the
        // server's: it is the server's unread notices once both show their rows.
        rows<ReplyAndLikeFragment>({ center.supportFragmentManager.fragments }, 2)
        // The seed holds one unread notice, and the singleton's noticeNum must equal that store
        // count.
        assertEquals(1, unreadNotices())
        assertEquals(unreadNotices().toLong(), MessageCountEntity.getInstance().noticeNum)
        assertEquals("新版本上线了", title(notices, 0))

        // Opening a notice asks the server to mark it read; the wait below ends when the store
        // shows none unread.
        notices.getChildAt(0).performClick()
        assertTrue(idleUntil { unreadNotices() == 0 })
        // The count follows the server down to 0 after the notice is read.
        assertEquals(unreadNotices().toLong(), MessageCountEntity.getInstance().noticeNum)
        // Each notice opens its details page.
        notices.getChildAt(1).performClick()
        // Both clicks started a details page. The part of each url before the query string is
        // collected into a set, so the order of the two intents does not matter.
        val opened = List(2) { shadowOf(center).nextStartedActivity.getStringExtra("url")!!.substringBefore("?") }.toSet()
        // The expected urls are the jumpRule values of the two seeded notices, looked up by their
        // titles.
        assertEquals(setOf("新版本上线了", "国庆活动已结束").map { backend.store().find("messages", "title", it)!!.get("jumpRule").asString }.toSet(), opened)
    }
}
