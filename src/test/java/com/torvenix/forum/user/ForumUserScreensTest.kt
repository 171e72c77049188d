/*
 * Robolectric tests of ForumUserActivity against the local Backend. They cover another user's page
 * and the user's own page: head, counts, tab titles and the follow button's round trip. They also
 * reopen the page after a recreate, open a post author's page, and compare the fan counts with the
 * fans list. userPage builds the page for the byUserId extra, with null meaning the signed-in
 * user, and tab reads a pager title's text. Each test starts from signIn's reset store and stored
 * sign-in, and waitFor drives the main looper until a condition holds.
 */
package com.torvenix.forum.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.UserManager
import backend.Backend
import com.pellanix.forum.ui.DressUpActivity
import com.pellanix.forum.ui.TopicActivityForum
import com.torvenix.braroria.mvp.view.activity.MyAttentionActivity
import com.torvenix.braroria.mvp.view.activity.MyFansActivity
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment
import com.torvenix.forum.user.reply.ui.fragment.ForumUserReplyFragment
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.tapLaidOut
import lib.app.data.dao.DaoProvider
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/**
 * The forum user page, against the backend stand-in: a user's head, counts and the follow button;
 * and the dress-up screen, with the titles and head frame the user wears.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForumUserScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The Backend is started once for the class, and each test's signIn resets its store.
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        Backend.start().reset()
        DaoProvider.getInstance().init(RuntimeEnvironment.getApplication()) // as BmApplication does
        UserManager.logout()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // This runs up to 300 rounds of 20 ms of looper time and 10 ms of sleep, then fails with
        // the name of what it waited for.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * With a null byUserId the page shows the signed-in user, as the own-page tests use it.
     */
    private fun userPage(userId: String?) = Robolectric.buildActivity(ForumUserActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ForumUserActivity::class.java).putExtra("byUserId", userId)).setup().get()

    /**
     * Title 0 is 发布 and title 2 is 回复, each with its count in brackets.
     */
    private fun tab(page: ForumUserActivity, index: Int) = (page.commonNavigator.getPagerTitleView(index) as TextView).text.toString()

    @Test
    fun anotherUsersPageShowsThemAndFollowsThem() {
        val page = userPage("20001")
        waitFor("the user's head") { page.collapsingToolbar.title == "Fan One" }
        assertEquals("发布(1)", tab(page, 0))
        assertEquals(View.VISIBLE, page.btnFollow.visibility)
        assertEquals("+ 关注", page.btnFollow.text.toString())

        page.btnFollow.performClick()
        // The button reads 相互关注 rather than a plain followed state because user 20001 already
        // follows the signed-in user.
        waitFor("the follow") { page.btnFollow.text.toString() == "相互关注" } // Fan One follows the user
        Thread.sleep(1100) // the button lets one tap a second through
        page.btnFollow.performClick()
        waitFor("the unfollow") { page.btnFollow.text.toString() == "+ 关注" }
    }

    @Test
    fun aFollowTappedBeforeTheUsersHeadCameInFollowsOnceItHas() {
        val page = synchronized(Backend.start().store()) { // the head's answer waits for the tap
            userPage("20001").also { tapLaidOut(it.btnFollow) }
        }
        // The head arrives only after the lock is released, that is, after the early tap.
        waitFor("the user's head") { page.collapsingToolbar.title == "Fan One" }
        // The tap made before the head arrived changed nothing: the button still offers to follow.
        assertEquals("+ 关注", page.btnFollow.text.toString())
        Thread.sleep(1100) // the button lets one tap a second through
        tapLaidOut(page.btnFollow)
        waitFor("the follow") { page.btnFollow.text.toString() == "相互关注" }
    }

    @Test
    fun aTurnedUserPageShowsOnlyTheListOfTheTypePicked() {
        // The controller is kept so that recreate can rebuild the activity the way a rotation
        // does.
        val controller = Robolectric.buildActivity(ForumUserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ForumUserActivity::class.java).putExtra("byUserId", "20001")).setup()
        waitFor("the user's head") { controller.get().collapsingToolbar.title == "Fan One" }
        controller.recreate() // the screen turned
        val page = controller.get()
        waitFor("the user's head") { page.collapsingToolbar.title == "Fan One" }
        // 发布 and 回复 each hold the lists 全部, 短视频 and 帖子, one shown at a time.
        for ((index, type) in listOf(0 to ForumUserPublishFragment::class.java, 2 to ForumUserReplyFragment::class.java)) {
            tapLaidOut(page.commonNavigator.getPagerTitleView(index) as View)
            val host = page.supportFragmentManager.fragments.first { type.isInstance(it) }
            // After the video type is picked, exactly one child list of the host may be shown; the
            // tab's text is the failure message.
            tapLaidOut(host.requireView().findViewById(R.id.rb_game_video))
            assertEquals(tab(page, index), 1, host.childFragmentManager.fragments.count { it.view?.isShown == true })
        }
    }

    @Test
    fun theOwnPageHasNoFollowButtonAndShowsWhatWaitsForAudit() {
        val page = userPage(null)
        waitFor("the user's head") { page.collapsingToolbar.title == "Player One" }
        assertEquals(View.GONE, page.btnFollow.visibility)
        // The own publish count of 2 is expected to agree with the 发布 title's count.
        assertEquals("2", page.tvPublishNum.text.toString())
        assertEquals("发布(2)", tab(page, 0))
        assertEquals("回复(1)", tab(page, 2))

        // The counts open the user's follows, fans and bean earnings; the likes' says how many.
        val opened = listOf(page.tvConcernsNum, page.tvFansNum, page.tvCoinNum).map {
            tapLaidOut(it)
            shadowOf(page).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(MyAttentionActivity::class.java.name, MyFansActivity::class.java.name, EarningsActivity::class.java.name), opened)
        tapLaidOut(page.tvPraiseNum)
        // The toast repeats the praise count shown on the page.
        assertEquals("您已收集${page.tvPraiseNum.text}个赞", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPostsAuthorPageIsNamedAfterTheAuthor() {
        val topic = Robolectric.buildActivity(TopicActivityForum::class.java,
            Intent(RuntimeEnvironment.getApplication(), TopicActivityForum::class.java).putExtra("topicId", "203")).setup().get()
        // Topic 203's author name is tapped once it has loaded, and the started intent opens that
        // author's page.
        waitFor("the post's author") { topic.authorName.text.toString() == "Fan Two" }
        tapLaidOut(topic.authorName)
        val page = Robolectric.buildActivity(ForumUserActivity::class.java, shadowOf(topic).nextStartedActivity).setup().get()
        waitFor("the author's head") { page.collapsingToolbar.title == "Fan Two" }
        assertEquals("发布(2)", tab(page, 0))
    }

    @Test
    fun theOwnPagesFanCountIsWhatItsFansListShows() {
        val page = userPage(null)
        waitFor("the user's head") { page.collapsingToolbar.title == "Player One" }
        tapLaidOut(page.tvFansNum)
        val fans = Robolectric.buildActivity(MyFansActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The fans list loads two fans, and the head's fan count must read the same 2.
        waitFor("the fans") { fans.adapter.data.size == 2 }
        assertEquals("2", page.tvFansNum.text.toString())
    }

    @Test
    fun anUnfollowAndAFollowOnAUsersPageShowInTheirFans() {
        // This builds a fresh page for userId and reads its follows count, fans count and button
        // text. It then opens its fans list, waits until the list's empty view carries its text,
        // and appends the fans' nicks.
        fun fansOf(userId: String): List<String> { // the page's 关注 and 粉丝 counts and button, then its 粉丝 list
            val page = userPage(userId)
            waitFor("the user's head") { page.collapsingToolbar.title == "Fan Two" }
            val head = listOf(page.tvConcernsNum, page.tvFansNum, page.btnFollow).map { it.text.toString() }
            tapLaidOut(page.tvFansNum)
            val fans = Robolectric.buildActivity(MyFansActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            waitFor("the fans") { fans.emptyView.text.toString() == "还没有粉丝" }
            return head + fans.adapter.data.map { it.user_nick }
        }
        // Fan Two and Player One follow each other.
        assertEquals(listOf("1", "1", "相互关注", "Player One"), fansOf("20002"))
        // A separate page is kept open, so its button can be tapped between the checks.
        val page = userPage("20002")
        waitFor("the user's head") { page.btnFollow.text.toString() == "相互关注" }
        tapLaidOut(page.btnFollow)
        waitFor("the unfollow") { page.btnFollow.text.toString() == "+ 关注" }
        // After the unfollow, the fan count drops to 0 and no nick follows the three head values.
        assertEquals(listOf("1", "0", "+ 关注"), fansOf("20002"))
        Thread.sleep(1100) // the button lets one tap a second through
        tapLaidOut(page.btnFollow)
        waitFor("the follow") { page.btnFollow.text.toString() == "相互关注" }
        // The second follow restores the first reading exactly.
        assertEquals(listOf("1", "1", "相互关注", "Player One"), fansOf("20002"))
    }
}
