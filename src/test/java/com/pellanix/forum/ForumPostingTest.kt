/*
 * Builds the forum's real screens with Robolectric, and they talk to the Backend while the test
 * polls the main looper for their answers. The class starts the Backend once. Before each test,
 * signIn resets the Backend, opens the local database, empties its drafts table and signs in user
 * 10001. After each test, settle drains the answers still coming. A screen started by another one
 * is built here from the intent that was captured, and any result is handed back with
 * receiveResult. Helpers such as board, feedback and pickGame repeat the taps that lead to each
 * screen, so every test starts from a fresh board or main screen.
 */
package com.pellanix.forum

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.CommonDialog
import app.prefs.UserManager
import backend.Backend
import com.pellanix.forum.ui.AddAppActivity
import com.pellanix.forum.ui.AddDiscussActivity
import com.pellanix.forum.ui.AuditActivity
import com.pellanix.forum.ui.BBSSearchActivity
import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.BoradInfosActivity
import com.pellanix.forum.ui.TopicActivityForum
import com.pellanix.forum.ui.adapter.AppsSearchAdapter
import com.pellanix.forum.ui.fragment.WateringFragment
import com.pellanix.forum.ui.section.BForumLayout
import com.pellanix.forum.widget.RichAppLayout
import com.pellanix.forum.widget.RichContent
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.forum.user.ui.activity.MyDraftActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.noCallRunning
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.forum.bean.TopicInfo
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.dialogTexts
import com.torvenix.pellanix.usercenter.nextTap
import com.torvenix.pellanix.usercenter.shownTexts
import com.torvenix.pellanix.usercenter.tapText
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A board's buttons and what they lead to, against the backend stand-in's forum (board 101,
 * moderated by the signed-in user 10001): a new post sent from the board, the moderators' audit
 * of the waiting posts, and the feedback post that the Mine tab's menu opens, kept as a draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForumPostingTest {

    companion object {
        /**
         * Starts the Backend before any test in the class runs; the tests reach it again through
         * Backend.start() wherever they need its store.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        // Clears what earlier tests wrote to the store, such as sent posts, passed audits and
        // changed user properties.
        Backend.start().reset()
        // The database has to be opened before its DAOs are used.
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        // With no draft kept, the feedback editor opens without the draft question, and the first
        // draft the test writes is the one it reads back.
        BamenDBManager.getInstance().daoSession.auditPostTableDao.deleteAll()
        // Signs out any earlier user before saving user 10001, its token and the logged-in flag.
        UserManager.logout()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /** Answers still on their way land in this test, not on the next one's screens. */
    @After
    fun settle() = settleAnswers()

    /**
     * Polls up to 300 times. Each round moves the main looper on 20 ms and sleeps 10 ms of real
     * time so that answers from the Backend can arrive. That gives at most 6 s of looper time
     * before the test fails with the given description.
     */
    private fun waitFor(what: String, list: RecyclerView? = null, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list?.apply {
                // A RecyclerView binds its rows only when it is measured and laid out, so the list
                // is laid out at 1080×1920 each round before the condition looks for view holders.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Opens board 101 under its name, and setup takes the activity through create, start and
     * resume.
     */
    private fun board() = Robolectric.buildActivity(BoradDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BoradDetailActivity::class.java)
            .putExtra("forumId", "101").putExtra("forumName", "综合讨论")).setup().get()

    /**
     * The titles of the stored posts of one board, in the store's order.
     */
    private fun posts(board: String) = Backend.start().store().findAll("posts", "b_forum_id", board).map { it.get("post_name").asString }

    @Test
    fun theBoardsButtonsOpenTheEditorTheDraftsTheSearchTheInfoAndThePinnedPost() {
        val board = board()
        val topics = board.fragments.single() as WateringFragment
        // Gives null while row 0 is unbound or is not a BForumLayout, so the polls below wait
        // instead of failing.
        val head = { topics.forum_recycle.findViewHolderForAdapterPosition(0)?.itemView as? BForumLayout }
        // The head row is drawn again when the topics come after it: each view is taken when it is tapped.
        waitFor("the list's head, its pinned post and the topics", topics.forum_recycle) {
            // The head's inner list shows the one pinned post, and the adapter holds two topic
            // items.
            head()?.recyclerView?.childCount == 1 && topics.boardAdapter.items.count { it.modelData is TopicInfo } == 2
        }
        val pinned = { head()!!.recyclerView.getChildAt(0).findViewById<View>(R.id.item_layout) }
        // Each getter runs only at its own tap, and nextStartedActivity removes each intent as it
        // is read, so every tap is matched with the screen it started.
        val opened = listOf({ board.mFLayoutAddPost }, { board.mIvPostDrafts }, { board.mIvBBSSearch }, { board.mRl_boradInfo },
            { head()!!.boradInfoContainer }, pinned).map {
            tapLaidOut(it())
            shadowOf(board).nextStartedActivity
        }
        // The board-info row and the head's info container both open BoradInfosActivity.
        assertEquals(listOf(AddDiscussActivity::class.java.name, MyDraftActivity::class.java.name, BBSSearchActivity::class.java.name,
            BoradInfosActivity::class.java.name, BoradInfosActivity::class.java.name, TopicActivityForum::class.java.name), opened.map { it.component?.className })
        assertEquals("101", opened[0].getStringExtra("forumId"))
        assertEquals("综合讨论", opened[0].getStringExtra("forumName"))
        // The info screens get the board under b_forum_id, while the editor got it as forumId.
        assertEquals("101", opened[3].getStringExtra("b_forum_id"))
        assertEquals("101", opened[4].getStringExtra("b_forum_id"))
        // The pinned post opens topic 201.
        assertEquals("201", opened[5].getStringExtra("topicId"))
    }

    @Test
    fun aPostWrittenFromTheBoardIsSentAndListedAndATitleIsNeeded() {
        val board = board()
        val topics = board.fragments.single() as WateringFragment
        // The topics are loaded before the editor opens, so the count can be seen to go from 2 to
        // 3 after the post is sent.
        waitFor("the topics") { topics.boardAdapter.items.count { it.modelData is TopicInfo } == 2 }
        board.mFLayoutAddPost.performClick()
        // The board opens the editor for a result, and its intent is used both to build the editor
        // and to hand the result back.
        val request = shadowOf(board).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddDiscussActivity::class.java, request.intent).setup().get()

        // The toolbar: bold is on until tapped again, the image opens the gallery.
        tapLaidOut(editor.iv_bold)
        assertTrue(editor.iv_bold.isSelected)
        tapLaidOut(editor.findViewById(R.id.add_discuss_img))
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).nextStartedActivityForResult.intent.action)
        // Sets the editor's content directly, and its html catches up only once the looper has
        // run, hence the wait.
        editor.mContentEdit.onContentChanged("第一次来")
        waitFor("the text") { editor.mContentEdit.html == "第一次来" }
        tapLaidOut(editor.tv_submit)
        // With no title the editor refuses to send and shows a toast asking for one.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())

        editor.add_discuss_title.setText("大家好")
        tapLaidOut(editor.tv_submit)
        waitFor("the editor to close") { editor.isFinishing }
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast())
        // 1002 is the result code the board is given back after a post was sent.
        assertEquals(1002, shadowOf(editor).resultCode)
        // The editor was built on its own, so its result is passed to the board by hand, and the
        // board then loads its list again.
        shadowOf(board).receiveResult(request.intent, 1002, null)
        waitFor("the new post in the board") { topics.boardAdapter.items.count { it.modelData is TopicInfo } == 3 }
        // The two posts already in board 101 come first, and the new post follows them.
        assertEquals(listOf("新人报到", "版规", "大家好"), posts("101"))
    }

    @Test
    fun aModeratorPassesAWaitingPostInTheAudit() {
        val board = board()
        // The audit entry shows only once the board's answer has come, and user 10001 moderates
        // board 101.
        waitFor("the audit entry") { board.mFLayoutAudit.visibility == View.VISIBLE }
        board.mFLayoutAudit.performClick()
        val audit = Robolectric.buildActivity(AuditActivity::class.java, shadowOf(board).nextStartedActivity).setup().get()
        val list = audit.postAuditFragment.requireView().findViewById<RecyclerView>(R.id.recycler_post)
        fun rows() = list.adapter!!.itemCount - 1 // the load-more footer is the last
        // Board 101 has two posts waiting for audit.
        waitFor("the waiting posts", list) { rows() == 2 }

        // The admin mark on the first row opens a CommonDialog, and its positive button passes the
        // post.
        tapLaidOut(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_audit_item_admin))
        val verdict = ShadowDialog.getLatestDialog() as CommonDialog
        verdict.positiveButton.performClick()
        waitFor("the verdict") { ShadowToast.getTextOfLatestToast() == "审核通过" }
        // The first tab's count of waiting posts drops from 2 to 1.
        waitFor("the tab's new count") { audit.messageCounts[0] == 1 }
        // A count that lands with the pull drops the pull's load: the pull waits for those on their way.
        waitFor("the counts on their way") { noCallRunning() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the list takes a pull 2 s after the last
        // The next line reads SwipeRefreshLayout's private mListener by reflection and calls
        // onRefresh, doing what a pull gesture would start.
        val pull = audit.postAuditFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_Layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The passed post has left the list, so one row is left.
        waitFor("the post off the list", list) { rows() == 1 }
        // One post is left waiting in the store.
        assertEquals(1, Backend.start().store().findAll("auditQueue", "kind", "post").size)
    }

    /**
     * The Mine menu's 意见反馈 on the main screen: once the user's speech state allows it, the
     * editor of board 1365 opens, after the question whether to load a kept draft.
     */
    private fun feedback(main: MainActivity, draft: Boolean): AddDiscussActivity {
        tapFeedback(main)
        if (draft) {
            // The question shows only when a draft is kept, and a tap on its positive button loads
            // the draft.
            waitFor("the draft question") { dialogTexts().contains("是否加载草稿?") }
            (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick()
        }
        var request: ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes what it returns, so an earlier capture is kept
        // while a poll finds nothing, and the wait ends when the latest capture has request code
        // 1.
        waitFor("the editor") { request = shadowOf(main).nextStartedActivityForResult ?: request; request?.requestCode == 1 }
        return Robolectric.buildActivity(AddDiscussActivity::class.java, request!!.intent).setup().get()
    }

    private fun tapFeedback(main: MainActivity) {
        // The Mine tab's menu list is looked up with the app module's R, not the forum's.
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
            .findViewById<RecyclerView>(com.torvenix.pellanix.R.id.recycler_view)
        nextTap()
        // Scrolls to the last item each round so that the menu's later rows are bound and their
        // texts can be seen.
        waitFor("the menu's 意见反馈", menu) { menu.scrollToPosition(menu.adapter!!.itemCount - 1); shownTexts(main).contains("意见反馈") }
        tapText(main, "意见反馈")
    }

    /** The main screen with its Mine tab shown. */
    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The next line clicks the first tab whose TextView text starts with 我的, and first throws
        // if there is none.
        val tabs = main.binding!!.tabBar
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { (it as? TextView)?.text?.startsWith("我的") == true }.performClick()
        return main
    }

    @Test
    fun aSilencedUsersFeedbackIsRefusedWithTheReason() {
        // Set on user 10001 in the store before the main screen is built, so the speech-state
        // check reads it.
        Backend.start().store().find("users", "userId", "10001")!!.addProperty("silenced", "1")
        val main = mineTab()
        tapFeedback(main)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "你已被禁言，暂时不能发言" }
        // The refusal starts no editor.
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun feedbackLeftUnsentIsKeptAsTheDraftAndSentLater() {
        UserManager.setPhone("13800000001") // the user's bound phone, which feedback asks for
        val main = mineTab()
        // signIn emptied the drafts table, so no draft question comes.
        val first = feedback(main, false)
        // The editor names board 1365's feedback board.
        assertEquals("意见反馈", first.select_borad.text.toString())
        tapLaidOut(first.choose_borad) // the board is the caller's: it is named, not chosen
        assertEquals("意见反馈", ShadowToast.getTextOfLatestToast())
        first.add_discuss_title.setText("闪退")
        first.mContentEdit.onContentChanged("打开就闪退")
        waitFor("the text") { first.mContentEdit.html == "打开就闪退" }
        // Going back with a title and text keeps them as a draft, and the test reads that draft at
        // key 1.
        first.onBackPressed()
        val draft = BamenDBManager.getInstance().daoSession.auditPostTableDao.load(1L)
        assertEquals("闪退", draft.post_name)

        // This time the draft question comes, and it is answered yes.
        val again = feedback(main, true)
        assertEquals("闪退", again.add_discuss_title.text.toString())
        assertEquals("打开就闪退", again.mContentEdit.html)
        tapLaidOut(again.tv_submit)
        waitFor("the feedback to be sent") { again.isFinishing }
        // The feedback is stored under board 1365.
        assertEquals(listOf("闪退"), posts("1365"))
        // Sending the feedback removed the draft.
        assertNull(BamenDBManager.getInstance().daoSession.auditPostTableDao.load(1L))
    }

    @Test
    fun aUserWhoseSilencedIsZeroMayGiveFeedback() {
        // silenced is set to "0" rather than left out, and the editor still opens.
        Backend.start().store().find("users", "userId", "10001")!!.addProperty("silenced", "0")
        UserManager.setPhone("13800000001")
        assertEquals("意见反馈", feedback(mineTab(), false).select_borad.text.toString())
    }

    /** The editor's app icon, the search for 游戏1 (游戏1, 游戏10, 游戏11, 游戏12) and a tap on the game of [row]. */
    private fun pickGame(editor: AddDiscussActivity, row: Int): Intent {
        // The app icon opens the picker for a result.
        tapLaidOut(editor.iv_addapps)
        val request = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AddAppActivity::class.java, request.intent).setup().get()
        picker.keyInput.setText("游戏1")
        picker.keyInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_add_app)
        // All four matches are listed, and the wanted row is bound.
        waitFor("the games", list) { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(row) != null }
        tapLaidOut((list.findViewHolderForAdapterPosition(row) as AppsSearchAdapter.ViewHolder).clickContainer)
        // The picker closes as soon as a game is tapped.
        assertTrue(picker.isFinishing)
        // The picker's result is handed to the editor by hand, and the editor inserts the game
        // into its content.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return shadowOf(picker).resultIntent
    }

    @Test
    fun aGameTappedInTheAppPickerGoesIntoThePost() {
        val board = board()
        tapLaidOut(board.mFLayoutAddPost)
        val editor = Robolectric.buildActivity(AddDiscussActivity::class.java, shadowOf(board).nextStartedActivityForResult.intent).setup().get()
        val picked = pickGame(editor, 1)
        // Row 1 of 游戏1, 游戏10, 游戏11, 游戏12 is 游戏10, with app id 110.
        assertEquals(listOf("110", "游戏10"), listOf(picked.getStringExtra("app_id"), picked.getStringExtra("app_name")))
        // The game goes into the content as a bbcode-app anchor carrying its app id.
        assertEquals("<a data-type=\"bbcode-app\" data-app-id=\"110\">游戏10</a>", editor.mContentEdit.html)
        assertEquals("110", editor.appIds)
    }

    @Test
    fun aPostWithTwoGamesShowsTheirCardsAndNoTags() {
        val board = board()
        val topics = board.fragments.single() as WateringFragment
        waitFor("the topics") { topics.boardAdapter.items.count { it.modelData is TopicInfo } == 2 }
        tapLaidOut(board.mFLayoutAddPost)
        val request = shadowOf(board).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddDiscussActivity::class.java, request.intent).setup().get()
        editor.add_discuss_title.setText("两款新游")
        editor.mContentEdit.onContentChanged("都好玩")
        waitFor("the text") { editor.mContentEdit.html == "都好玩" }
        // Rows 1 and 3 are 游戏10 (110) and 游戏12 (112).
        pickGame(editor, 1)
        pickGame(editor, 3)
        tapLaidOut(editor.tv_submit)
        waitFor("the editor to close") { editor.isFinishing }
        shadowOf(board).receiveResult(request.intent, 1002, null)

        // Gives -1 until the new post is listed.
        val row = { topics.boardAdapter.items.indexOfFirst { (it.modelData as? TopicInfo)?.post_name == "两款新游" } }
        waitFor("the post's row", topics.forum_recycle) { row() >= 0 && topics.forum_recycle.findViewHolderForAdapterPosition(row()) != null }
        tapLaidOut(topics.forum_recycle.findViewHolderForAdapterPosition(row())!!.itemView.findViewById(R.id.item_layout))
        // The post opens with request code 1001, and earlier captured intents are skipped. If none
        // matches, the sequence ends at null and first throws.
        val opened = generateSequence { shadowOf(board).nextStartedActivityForResult }.first { it.requestCode == 1001 }
        val topic = Robolectric.buildActivity(TopicActivityForum::class.java, opened.intent).setup().get()
        waitFor("the post", topic.forum_recycle) { topic.adapter.pagerLayouts.isNotEmpty() }
        // The post has one pager layout, and its rich content holds the text pieces and the app
        // cards.
        val content = topic.adapter.pagerLayouts.values.single().rich2 as RichContent
        val pieces = (0 until content.childCount).map { content.getChildAt(it) }
        // The only text shown is the body, so the game anchors do not show up as raw tags.
        assertEquals(listOf("都好玩"), pieces.filterIsInstance<TextView>().map { it.text.toString() })
        val cards = pieces.filterIsInstance<RichAppLayout>()
        assertEquals(listOf("游戏10", "游戏12"), cards.map { it.titleView.text.toString() })
        tapLaidOut(cards[1].container)
        // The second card opens the details of app 112, and that intent is read from the
        // application's started activities.
        assertEquals("112", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.getStringExtra("appId"))
    }

    /** The board turned (and so made again) before a post is sent from it: the post shows in the list the screen kept. */
    @Test
    fun aPostSentFromATurnedBoardIsListed() {
        val controller = Robolectric.buildActivity(BoradDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            BoradDetailActivity::class.java).putExtra("forumId", "101").putExtra("forumName", "综合讨论")).setup()
        // Waits for the list to load in the first instance, before the screen is turned.
        waitFor("the topics") { (controller.get().fragments.single() as WateringFragment).boardAdapter.items.count { it.modelData is TopicInfo } == 2 }
        // recreate destroys the board and builds it again, so the new activity is used from here
        // on.
        val board = controller.recreate().get()
        // Taken from the fragment manager, which holds the fragment that came back with the new
        // activity.
        val topics = board.supportFragmentManager.fragments.filterIsInstance<WateringFragment>().single()
        waitFor("the topics again") { topics.boardAdapter.items.count { it.modelData is TopicInfo } == 2 }
        tapLaidOut(board.mFLayoutAddPost)
        val request = shadowOf(board).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddDiscussActivity::class.java, request.intent).setup().get()
        editor.add_discuss_title.setText("大家好")
        editor.mContentEdit.onContentChanged("第一次来")
        waitFor("the text") { editor.mContentEdit.html == "第一次来" }
        tapLaidOut(editor.tv_submit)
        waitFor("the editor to close") { editor.isFinishing }
        // The result goes to the new instance, and the list that the new activity shows grows to
        // 3.
        shadowOf(board).receiveResult(request.intent, 1002, null)
        waitFor("the new post in the board") { topics.boardAdapter.items.count { it.modelData is TopicInfo } == 3 }
    }

    /** More waiting posts than a page: the next page comes when the list is scrolled, after the user left and came back. */
    @Test
    fun theAuditListsNextPageComesAfterTheUserCameBack() {
        // Board 101 already has two waiting posts, so ten more make 12. The first page shows 10 of
        // them, and the next page adds the last 2.
        repeat(10) { i ->
            Backend.start().store().add("auditQueue", com.google.gson.JsonObject().apply {
                addProperty("forumId", "101"); addProperty("kind", "post"); addProperty("post_name", "待审核$i")
            })
        }
        val board = board()
        waitFor("the audit entry") { board.mFLayoutAudit.visibility == View.VISIBLE }
        board.mFLayoutAudit.performClick()
        val controller = Robolectric.buildActivity(AuditActivity::class.java, shadowOf(board).nextStartedActivity).setup()
        val list = controller.get().postAuditFragment.requireView().findViewById<RecyclerView>(R.id.recycler_post)
        fun rows() = list.adapter!!.itemCount - 1 // the load-more footer is the last
        waitFor("the first page", list) { rows() == 10 }
        // Lets the counts requested when the audit screen opened come in before the screen is
        // paused.
        waitFor("the counts on their way") { noCallRunning() }
        controller.pause().resume() // the counts come again
        waitFor("the counts on their way") { noCallRunning() }
        // The footer sits at index rows(), here 10, and scrolling to it asks for the next page.
        list.scrollToPosition(rows())
        waitFor("the next page", list) { rows() == 12 }
    }
}
