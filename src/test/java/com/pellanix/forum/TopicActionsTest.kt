/*
 * Drives TopicActivityForum and the screens it starts (board list, reward dialog, reward records,
 * comment detail, complaint, author page, fans) under Robolectric, checking both what the screens
 * show and the rows left in the Backend store. Before each test the store is reset and user 10001
 * is signed in, with post 601 by user 20001 added. After each test, late answers are drained and
 * the permissions, sticky events and reward switch are cleared. waitFor is the only way the tests
 * wait. It idles the main looper in steps, optionally lays out a list, and fails after 300 rounds.
 * menuItems records the popup a tap opened; tapMenu then clicks an item of that recorded popup, so
 * menuItems must come first.
 */
package com.pellanix.forum

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.core.base.common.data.MenuStateHolder
import app.common.util.PrefsCache
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.pellanix.forum.http.api.forum.BamenForumApi
import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.CommentDetailActivity
import com.pellanix.forum.ui.ComplaintActivity
import com.pellanix.forum.ui.RewardDialogActivity
import com.pellanix.forum.ui.RewardRecordActivity
import com.pellanix.forum.ui.TopicActivityForum
import com.pellanix.forum.ui.fragment.WateringFragment
import com.pellanix.forum.ui.section.CommentReplierLayout
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.braroria.mvp.view.activity.MyFansActivity
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.network.lastTime
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.forum.bean.TopicInfo
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.closeOpened
import com.torvenix.pellanix.usercenter.open
import forum.http.api.ForumApi
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What a user does on a post, against the backend stand-in's forum (the signed-in user 10001
 * wrote posts 201 and 202 in board 101, which they moderate; post 601 is Fan One's): liking,
 * collecting and following, rewarding and the reward records, the author's menu (share, delete),
 * deleting one's comment and reply, and the moderators' menu (top, move).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TopicActionsTest {

    /**
     * Starts the Backend once for the whole class, before any test's signIn runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * A getter, so each use asks Backend.start() again instead of keeping one store reference
     * across tests.
     */
    private val store get() = Backend.start().store()

    @Before
    fun signIn() {
        // The reset comes first, so rows a previous test changed (a deleted post, a complaint, a
        // moved board) are not seen here. Then logout runs, and the three saves mark user 10001 as
        // signed in.
        Backend.start().reset()
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        UserManager.logout()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
        // Post 601 in board 101 belongs to user 20001, so each test has a post that the signed-in
        // user did not write, beside their own posts 201 and 202.
        store.add("posts", JsonObject().apply {
            addProperty("id", "601")
            addProperty("b_forum_id", "101")
            addProperty("post_name", "Fan One's notes")
            addProperty("bamen_user_id", "20001")
            addProperty("user_nick", "Fan One")
            addProperty("create_time", "2026-12-02 08:00:00")
        })
    }

    /**
     * Twenty rounds of 20 ms of looper time and 15 ms of real sleep. After them, opened screens
     * are closed, and every piece of shared state a test may have changed is put back.
     */
    @After
    fun forgetPermissions() {
        repeat(20) { // answers still on their way land in this test, not on the next one's screens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep gives background calls time to post their answers, so the next idle
            // can run them.
            Thread.sleep(15)
        }
        closeOpened()
        EventBus.getDefault().removeAllStickyEvents() // the sign-ins' events
        // Drops the rights that signInAs loaded, so the next test does not start as a moderator.
        MenuStateHolder.DefaultTabs.setPermissions(null)
        // Several tests switch rewards on; this turns the switch off again for the tests that
        // don't.
        PrefsCache.putBoolean("reward_switch", false)
    }

    /**
     * Polls condition up to 300 times. Each round advances the main looper by 20 ms, then checks,
     * then sleeps 10 ms. So a timeout comes after about 6 s of looper time and 3 s of real time. A
     * condition already true returns after the first 20 ms idle.
     */
    private fun waitFor(what: String, list: RecyclerView? = null, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list?.apply {
                // Measuring and laying out the list at 1080x1920 makes the RecyclerView bind rows.
                // Without it, findViewHolderForAdapterPosition and isAttachedToWindow checks would
                // stay empty or false.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** A post as a board's list opens it (extra topicId). */
    private fun topic(id: String): TopicActivityForum {
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivityForum::class.java).putExtra("topicId", id)
        val screen = Robolectric.buildActivity(TopicActivityForum::class.java, intent).setup().get()
        // Waits until both the post's data and at least one head layout exist, because tests reach
        // into pagerLayouts right after.
        waitFor("the post", screen.forum_recycle) { screen.topicInfo != null && screen.adapter.pagerLayouts.isNotEmpty() }
        return screen
    }

    /**
     * The popup seen last. A new tap is known to have opened a menu only when the latest popup is
     * a different instance.
     */
    private var seenMenu: PopupMenu? = null

    /** The items of the menu that the last tap opened (a menu not seen before). */
    private fun menuItems(): List<String> {
        // Compares by identity, so a second tap that opens a fresh popup with the same items still
        // counts as new.
        waitFor("the menu") { ShadowPopupMenu.getLatestPopupMenu().let { it != null && it !== seenMenu } }
        seenMenu = ShadowPopupMenu.getLatestPopupMenu()
        val menu = seenMenu!!.menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private fun tapMenu(title: String) {
        val menu = seenMenu!!.menu
        // first throws if no item has this title, which fails the test at the tap.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        // Calls the popup's click listener directly with the item, which is what a tap on that row
        // would deliver.
        shadowOf(seenMenu).onMenuItemClickListener.onMenuItemClick(item)
    }

    /**
     * Clicks the positive button of the latest alert dialog. It must follow the menu action that
     * opened that dialog.
     */
    private fun confirm() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun anotherUsersPostIsLikedCollectedAndItsAuthorFollowed() {
        val screen = topic("601")
        // The follow button shows because the post's author, 20001, is not the signed-in user.
        assertEquals(View.VISIBLE, screen.followButton.visibility)

        tapLaidOut(screen.vote_up)
        waitFor("the like") { screen.thumbsNumber.text.toString() == "1" }
        tapLaidOut(screen.topic_collect)
        // The collection is checked in the store, because the tap alone gives no text to wait on.
        waitFor("the collection") { store.findAll("collections", "b_post_id", "601").size == 1 }
        tapLaidOut(screen.followButton)
        waitFor("the follow") { screen.followButton.text.toString() == "相互关注" } // Fan One follows the user
        tapLaidOut(screen.topicShape)
        waitFor("the share panel's answer") { ShadowToast.getTextOfLatestToast() == "分享取消" }

        // A fresh screen proves that the like, collection and follow come back from the store and
        // not only from the first screen's views.
        val again = topic("601")
        assertEquals("1", again.topicInfo.upvote_state)
        assertTrue(again.topic_collect.isSelected)
        assertEquals("相互关注", again.followButton.text.toString())
        // Exactly one praise row, so the single tap stored one like.
        assertEquals(1, store.findAll("praises", "target_id", "601").size)
    }

    @Test
    fun aRewardTakesTheBeansShowsInTheRecordsAndTooManyAreRefused() {
        PrefsCache.putBoolean("reward_switch", true) // as the start's switch config leaves it
        store.find("users", "userId", "10001")!!.addProperty("realNameAuthentication", 1) // a verified user
        val screen = topic("601")
        // single() also asserts that the post has exactly one head layout.
        val head = screen.adapter.pagerLayouts.values.single()
        tapLaidOut(head.rewardButton)
        // The reward tap first starts the real-name check for a result. Robolectric only records
        // it, so the test builds that activity itself and hands its result back below.
        val check = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RealAuthenticationNewDialog::class.java.name, check.intent.component?.className)
        val realName = Robolectric.buildActivity(RealAuthenticationNewDialog::class.java, check.intent).setup().get()
        waitFor("the real-name check") { realName.isFinishing }
        shadowOf(screen).receiveResult(check.intent, shadowOf(realName).resultCode, shadowOf(realName).resultIntent)

        // Once the check's result arrives, the screen starts the reward dialog for a result, read
        // here from the next recorded start.
        val rewardIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val reward = Robolectric.buildActivity(RewardDialogActivity::class.java, rewardIntent).setup().get()
        // 1000 beans in the free-amount box are more than the wallet holds, so the server refuses.
        reward.mEt_other.setText("1000")
        tapLaidOut(reward.mBtnReward)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "八门豆不足" }
        // The box is emptied so the preset amount chosen by mRb_two is the one sent.
        reward.mEt_other.setText("")
        tapLaidOut(reward.mRb_two)
        tapLaidOut(reward.mBtnReward)
        waitFor("the reward") { reward.isFinishing }
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast())
        // The wallet ends at 95, and the record read below shows 5 beans, the amount of that
        // preset.
        assertEquals(95, store.find("beanWallets", "userId", "10001")!!.get("amount").asInt)

        val records = topic("601")
        val recordsHead = records.adapter.pagerLayouts.values.single()
        // Reopening 601 loads the rewarders into the head's rewardAdapter; one reward gives one
        // row.
        waitFor("the rewarder's head") { recordsHead.rewardAdapter.itemCount == 1 }
        val list = recordsHead.findViewById<RecyclerView>(R.id.topic_test)
        waitFor("the head's row", list) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the rewarder's row starts the record screen with a plain start, so
        // nextStartedActivity holds it.
        val recordScreen = Robolectric.buildActivity(RewardRecordActivity::class.java, shadowOf(records).nextStartedActivity).setup().get()
        waitFor("the record") { recordScreen.adapter.dataList.size == 1 }
        assertEquals("5", recordScreen.adapter.dataList[0].bamen_dou_num)
    }

    @Test
    fun theAuthorsMenuSharesAndDeletesThePostWhileOthersOnlyComplain() {
        val others = topic("601")
        tapLaidOut(others.mIvUserPost)
        // On a post written by someone else, the author menu ends with complaint and has no
        // delete.
        assertEquals(listOf("分享", "跳页", "投诉"), menuItems())

        // The own post as its board's list opens it, for a result.
        val board = Robolectric.buildActivity(BoradDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity::class.java)
            .putExtra("forumId", "101").putExtra("forumName", "综合讨论")).setup().get()
        // The board screen is expected to hold exactly one fragment, its topic list.
        val topics = board.fragments.single() as WateringFragment
        // The board's listed post names, in adapter order, used to check the list after the
        // deletion.
        fun listed() = topics.boardAdapter.items.mapNotNull { (it.modelData as? TopicInfo)?.post_name }
        // A lambda, so the row index is looked up again on each poll as the list fills.
        val row = { topics.boardAdapter.items.indexOfFirst { (it.modelData as? TopicInfo)?.id == "202" } }
        waitFor("the post's row", topics.forum_recycle) { row() >= 0 && topics.forum_recycle.findViewHolderForAdapterPosition(row()) != null }
        tapLaidOut(topics.forum_recycle.findViewHolderForAdapterPosition(row())!!.itemView.findViewById(R.id.item_layout))
        // Pops recorded starts until one with request code 1001, the post opened for a result.
        // first throws if no such start was recorded.
        val opened = generateSequence { shadowOf(board).nextStartedActivityForResult }.first { it.requestCode == 1001 }
        // The post is built from the board's own intent, so its result can be handed back to the
        // board later.
        val own = Robolectric.buildActivity(TopicActivityForum::class.java, opened.intent).setup().get()
        waitFor("the post", own.forum_recycle) { own.topicInfo != null && own.adapter.pagerLayouts.isNotEmpty() }
        tapLaidOut(own.mIvUserPost)
        // On the user's own post 202, the same button offers delete in place of complaint.
        assertEquals(listOf("分享", "跳页", "删除"), menuItems())
        tapMenu("分享")
        waitFor("the share panel's answer") { ShadowToast.getTextOfLatestToast() == "分享取消" }

        tapLaidOut(own.mIvUserPost)
        // Records the newly opened popup; tapMenu needs it.
        menuItems()
        tapMenu("删除")
        confirm()
        waitFor("the post to close") { own.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // The store no longer has post 202, so the deletion reached the server and not only the
        // screen.
        assertEquals(null, store.find("posts", "id", "202"))
        // Hands the closing post's result to the board, which must drop the deleted row from its
        // list.
        shadowOf(board).receiveResult(opened.intent, shadowOf(own).resultCode, shadowOf(own).resultIntent)
        // Only the board's two remaining posts are listed; post 202 is gone.
        assertEquals(listOf("新人报到", "Fan One's notes"), listed())
    }

    @Test
    fun oneDeletesOnesOwnCommentAndReply() {
        val screen = topic("201")
        // replierLayouts can hold detached or repeated views, so only distinct views still
        // attached to the window count as shown.
        fun shown() = screen.adapter.replierLayouts.values.filter { it.isAttachedToWindow }.distinct()
        waitFor("the comment", screen.forum_recycle) { shown().isNotEmpty() }
        // single() asserts that post 201 shows exactly one comment, the user's own.
        val comment = shown().single()
        tapLaidOut(comment.delComplaintIcon)
        // The user's own comment offers delete only.
        assertEquals(listOf("删除"), menuItems())
        tapMenu("删除")
        confirm()
        // No comment row ("listitem") is left in the post's list.
        waitFor("the comment off the list") { screen.adapter.items.none { it.modelTitle == "listitem" } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(store.findAll("comments", "b_post_id", "201").isEmpty())

        // Comment 302 on post 202 by user 20001 gets reply 403 by user 10001. The thread is
        // someone else's, but this reply is the user's own.
        store.add("comments", JsonObject().apply {
            addProperty("id", "302"); addProperty("b_post_id", "202"); addProperty("bamen_user_id", "20001")
            addProperty("user_nick", "Fan One"); addProperty("comment_user_content", "顶"); addProperty("upvote_num", 0)
        })
        store.add("replies", JsonObject().apply {
            addProperty("id", "403"); addProperty("b_comment_id", "302"); addProperty("bamen_user_id", "10001")
            addProperty("user_nick", "Player One"); addProperty("reply_comments_content", "谢谢")
        })
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java).putExtra("b_comment_id", "302")).setup().get()
        // The list is drawn again when the comment's answer comes after the replies' (its old rows leave the
        // screen), so both answers are waited for; the map keeps the earlier row too.
        fun reply() = detail.adapter.viewsByInfo.values.filterIsInstance<CommentReplierLayout>()
            .filter { it.isAttachedToWindow }.distinct().singleOrNull()
        waitFor("the comment and its reply", detail.forum_recycle) { detail.head != null && reply()?.deleteIcon?.visibility == View.VISIBLE }
        // The reply layout has two icons. iv_del_complaint_reply opens a menu with complaint only.
        tapLaidOut(reply()!!.findViewById(R.id.iv_del_complaint_reply))
        assertEquals(listOf("投诉"), menuItems())
        // The condition is read again, because the list may have been drawn anew since the first
        // wait.
        waitFor("the reply", detail.forum_recycle) { reply()?.deleteIcon?.visibility == View.VISIBLE }
        // deleteIcon, the second icon, opens the menu with delete only.
        tapLaidOut(reply()!!.deleteIcon)
        assertEquals(listOf("删除"), menuItems())
        tapMenu("删除")
        confirm()
        // Waits on the store, so the test passes only once the server has removed reply 403.
        waitFor("the reply's deletion") { store.find("replies", "id", "403") == null }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCommentDeletedWhileTheNetworkIsDownStaysAndTheUserIsTold() {
        val screen = topic("201")
        fun shown() = screen.adapter.replierLayouts.values.filter { it.isAttachedToWindow }.distinct()
        waitFor("the comment", screen.forum_recycle) { shown().isNotEmpty() }
        // The live API is kept so it can be put back in the finally block.
        val online = ForumApi.forumApi
        // With no active network the app sees itself as offline; the API below also cannot
        // connect.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ForumApi.forumApi = Retrofit.Builder().baseUrl("http://127.0.0.1:1/") // nothing listens there
            .addConverterFactory(GsonConverterFactory.create()).build().create(BamenForumApi::class.java)
        try {
            tapLaidOut(shown().single().delComplaintIcon)
            menuItems()
            tapMenu("删除")
            confirm()
            waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == "请检查网络连接，然后重试！" }
        } finally {
            // Restored even if the wait fails, so the tests after this one talk to the Backend
            // again.
            ForumApi.forumApi = online
        }
        // After the failed delete the comment row is still in the list.
        assertTrue(screen.adapter.items.any { it.modelTitle == "listitem" })
    }

    /** The app's own sign-in by account and password; it loads the user's permissions, the board rights among them. */
    private fun signInAs(username: String, moderates101: Boolean) {
        // Cleared first, so the wait below cannot pass on rights left from an earlier sign-in.
        MenuStateHolder.DefaultTabs.setPermissions(null)
        val login = open(LoginActivity::class.java).binding!!
        login.etUsername.setText(username)
        // Both accounts used here have the same password.
        login.etPassword.setText("secret01")
        login.tvLogin.performClick()
        // Waits until the loaded tabs contain "4_1_101_4" exactly when moderates101 is true. While
        // getTabs() is still null, null == false is false, so a plain user's sign-in also waits
        // for its tabs to load.
        waitFor("the permissions") { MenuStateHolder.DefaultTabs.getTabs()?.containsKey("4_1_101_4") == moderates101 }
    }

    @Test
    fun aModeratorPinsAndMovesAPostOfTheirBoardWhileAPlainUserHasNoAdminMenu() {
        signInAs("player01", true)
        val screen = topic("202")
        // The admin button shows because player01's loaded rights include board 101.
        assertEquals(View.VISIBLE, screen.mIvAdminPost.visibility)
        tapLaidOut(screen.mIvAdminPost)
        assertEquals(listOf("置顶", "加精", "精选", "移动", "删除"), menuItems())
        tapMenu("置顶")
        waitFor("the pin") { ShadowToast.getTextOfLatestToast() == "置顶成功" }
        // The pin is stored as top_state "1" on post 202.
        assertEquals("1", store.find("posts", "id", "202")!!.get("top_state").asString)

        // Moves the post by typing a board id into the move dialog's EditText and confirming.
        fun move(to: String) {
            tapLaidOut(screen.mIvAdminPost)
            menuItems()
            tapMenu("移动")
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            (shadowOf(dialog).view as EditText).setText(to)
            confirm()
        }
        move("101")
        // Moving to board 101, where the post already is, is refused with a toast.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择其他版块" }
        move("1365")
        // The toast names the target board of 1365.
        waitFor("the move") { ShadowToast.getTextOfLatestToast() == "已移动到意见反馈" }
        assertEquals("1365", store.find("posts", "id", "202")!!.get("b_forum_id").asString)
        // The open screen updates its topicInfo with the new board's name without being reopened.
        waitFor("the post's new board") { screen.topicInfo.b_forum_name == "意见反馈" }

        // A deep copy of user 10001's row with a new id, username and token. This adds player02
        // without changing 10001's row, and player02 gets no rights on board 101.
        store.add("users", store.find("users", "userId", "10001")!!.deepCopy().apply {
            addProperty("userId", 10002); addProperty("username", "player02"); addProperty("token", "local-token-player02")
        })
        signInAs("player02", false)
        // Without rights on board 101, the admin button on post 201 is gone.
        assertEquals(View.GONE, topic("201").mIvAdminPost.visibility)
    }

    @Test
    fun aSignedOutRewardAsksForTheSignIn() {
        // Undoes signIn's session, so the reward tap is made signed out.
        UserManager.logout()
        lastTime = 0L // the sign-in screen opens once in 3 s
        PrefsCache.putBoolean("reward_switch", true)
        val screen = topic("601")
        // The real-name check is still started first; its answer leads to the sign-in.
        screen.adapter.pagerLayouts.values.single().rewardButton.performClick()
        val check = shadowOf(screen).nextStartedActivityForResult
        val realName = Robolectric.buildActivity(RealAuthenticationNewDialog::class.java, check.intent).setup().get()
        waitFor("the check's answer") { realName.isFinishing }
        // The sign-in screen is started through the application, so it is read from the
        // application's recorded starts.
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun theSeededRepliesAreOnesOwnAndOneIsComplainedAbout() {
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java).putExtra("b_comment_id", "301")).setup().get()
        // Only distinct reply layouts still attached to the window, since viewsByInfo can keep
        // views of earlier draws.
        fun replies() = detail.adapter.viewsByInfo.values.filterIsInstance<CommentReplierLayout>().filter { it.isAttachedToWindow }.distinct()
        waitFor("the comment and its replies, each with its delete icon", detail.forum_recycle) {
            // Both seeded replies, 401 and 402, show a delete icon, so both belong to user 10001.
            detail.head != null && replies().map { it.reply.id }.sorted() == listOf("401", "402") && replies().all { it.deleteIcon.visibility == View.VISIBLE }
        }
        // The complaint icon of reply 402 opens a menu with complaint only.
        tapLaidOut(replies().single { it.reply.id == "402" }.findViewById(R.id.iv_del_complaint_reply))
        assertEquals(listOf("投诉"), menuItems())
        tapMenu("投诉")
        // Complaint starts ComplaintActivity with a plain start, read from the detail screen's
        // recorded starts.
        val complaint = Robolectric.buildActivity(ComplaintActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // Three items in the complaint screen's list: the reply and the reasons.
        waitFor("the reply and the reasons") { complaint.adapter.data.size == 3 }
        // The action bar's right title sends the complaint.
        tapLaidOut(complaint.actionBar.getRightTitle()!!)
        waitFor("the complaint") { store.table("complaints").size() == 1 }
        val sent = store.table("complaints")[0].asJsonObject
        // The stored complaint has flag "2", reply 402, and complained-about user 10001, the
        // reply's own author.
        assertEquals(listOf("2", "402", "10001"), listOf("complaint_object_flag", "b_reply_comments_id", "be_complains_user_id").map { sent[it].asString })
    }

    @Test
    fun aDeletedReplyLeavesTheOpenThreadAtOnce() {
        store.add("comments", JsonObject().apply {
            addProperty("id", "302"); addProperty("b_post_id", "202"); addProperty("bamen_user_id", "20001")
            addProperty("user_nick", "Fan One"); addProperty("comment_user_content", "顶"); addProperty("upvote_num", 0)
        })
        // Reply 403 is the user's own and 404 is Fan One's, so only 403 can be deleted.
        for ((id, user, text) in listOf(Triple("403", "10001", "谢谢"), Triple("404", "20001", "不客气"))) {
            store.add("replies", JsonObject().apply {
                addProperty("id", id); addProperty("b_comment_id", "302"); addProperty("bamen_user_id", user)
                addProperty("user_nick", if (user == "10001") "Player One" else "Fan One"); addProperty("reply_comments_content", text)
            })
        }
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java).putExtra("b_comment_id", "302")).setup().get()
        // Reply ids in adapter order, read from rows whose data is a ReplyComment.
        fun listed() = detail.adapter.items.mapNotNull { (it.modelData as? com.torvenix.pellanix.forum.bean.ReplyComment)?.id }
        fun mine() = detail.adapter.viewsByInfo.values.filterIsInstance<CommentReplierLayout>()
            .firstOrNull { it.isAttachedToWindow && it.reply.id == "403" && it.deleteIcon.visibility == View.VISIBLE }
        waitFor("the own reply", detail.forum_recycle) { listed() == listOf("403", "404") && mine() != null }
        tapLaidOut(mine()!!.deleteIcon)
        assertEquals(listOf("删除"), menuItems())
        tapMenu("删除")
        confirm()
        // After the deletion the list holds only 404. The open thread drops the reply without
        // being reopened.
        waitFor("the reply off the list", detail.forum_recycle) { listed() == listOf("404") }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aModeratorsEssenceTurnsItsMenuItemAsThePinDoes() {
        signInAs("player01", true)
        val screen = topic("202")
        // Pins, then marks as essence. Each step waits for its own toast before the next tap.
        for ((action, done) in listOf("置顶" to "置顶成功", "加精" to "加精成功")) {
            tapLaidOut(screen.mIvAdminPost)
            menuItems()
            tapMenu(action)
            waitFor(done) { ShadowToast.getTextOfLatestToast() == done }
        }
        var items = emptyList<String>()
        // Each round taps the admin button again and reads the new popup. It stops once both items
        // have turned into their undo forms. A timeout in menuItems' own wait fails the test too.
        waitFor("the menu to turn") {
            tapLaidOut(screen.mIvAdminPost)
            items = menuItems()
            items.containsAll(listOf("取消置顶", "取消加精"))
        }
        // Only the first two items turn; the others keep their titles and order.
        assertEquals(listOf("取消置顶", "取消加精", "精选", "移动", "删除"), items)
    }

    @Test
    fun aFollowAndAnUnfollowOnAPostShowInItsAuthorsFans() {
        lib.app.data.dao.DaoProvider.getInstance().init(RuntimeEnvironment.getApplication()) // as BmApplication does: the author page's drafts
        val screen = topic("601")
        fun authorsFans(): List<String> { // the author's page's 粉丝 count, then its 粉丝 list
            tapLaidOut(screen.authorName)
            // The author's page is built from the intent the name tap recorded.
            val page = Robolectric.buildActivity(ForumUserActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            // The toolbar title changes to the author's nick once the page's head has loaded.
            waitFor("the author's head") { page.collapsingToolbar.title == "Fan One" }
            tapLaidOut(page.tvFansNum)
            val fans = Robolectric.buildActivity(MyFansActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            // The empty view's text is the wait's signal that the fans answer came; the list is
            // read after it.
            waitFor("the fans") { fans.emptyView.text.toString() == "还没有粉丝" }
            // The page's fan count first, then the nicks in the fans list.
            return listOf(page.tvFansNum.text.toString()) + fans.adapter.data.map { it.user_nick }
        }
        tapLaidOut(screen.followButton)
        waitFor("the follow") { screen.followButton.text.toString() == "相互关注" } // Fan One follows the user
        assertEquals(listOf("1", "Player One"), authorsFans())
        Thread.sleep(1100) // the button lets one tap a second through
        tapLaidOut(screen.followButton)
        // After the unfollow the button shows its plain follow label again.
        waitFor("the unfollow") { screen.followButton.text.toString() == "+ 关注" }
        // The count drops to 0 and no fan is listed.
        assertEquals(listOf("0"), authorsFans())
    }
}
