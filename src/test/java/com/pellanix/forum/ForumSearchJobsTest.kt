/*
 * Drives the forum's picker, search and community screens with Robolectric against the Backend.
 * Before each test, signIn resets the Backend, opens the local database and signs in user 10001.
 * After each test, dropTheSearchKey drains pending answers and removes the sticky events the
 * search screen leaves on EventBus. Screens started by other screens are built from the intents
 * captured on their shadows, and results are handed back with receiveResult. waitFor polls the
 * main looper because the answers arrive over time.
 */
package com.pellanix.forum

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.core.common.jump.JumpRouter
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.pellanix.forum.ui.AddAppActivity
import com.pellanix.forum.ui.AddDiscussActivity
import com.pellanix.forum.ui.BBSSearchActivity
import com.pellanix.greendaolib.bean.BBSSearchTable
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.usercenter.nextTap
import com.torvenix.pellanix.usercenter.shownTexts
import com.torvenix.pellanix.usercenter.tapText
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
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
import org.robolectric.shadows.ShadowActivity

/**
 * The forum's pickers and searches against the backend stand-in: an app picked for a post by
 * its name, users found by nickname, the search's box and history, and a game's community posts
 * (its board found by app id) and a new post from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForumSearchJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Starts the Backend before any test in the class runs.
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        // Clears users, properties and posts that earlier tests added to the store.
        Backend.start().reset()
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        UserManager.logout()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /**
     * The loop runs 20 rounds of 20 ms of looper time plus 15 ms of real sleep, which is 400 ms of
     * looper time in all.
     */
    @After
    fun dropTheSearchKey() {
        repeat(20) { // answers still on their way land in this test, not on the next one's screens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(15)
        }
        EventBus.getDefault().removeAllStickyEvents() // the search screen posts its key sticky
    }

    /**
     * Up to 300 rounds of 20 ms of looper time and 10 ms of real sleep. Unlike the posting tests,
     * it never lays out a list.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun anAppPickedByItsNameGoesIntoThePost() {
        // The editor is opened straight for board 101, not from a board screen.
        val editor = Robolectric.buildActivity(AddDiscussActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddDiscussActivity::class.java).putExtra("forumId", "101")).setup().get()
        tapLaidOut(editor.iv_addapps)
        val request = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AddAppActivity::class.java, request.intent).setup().get()

        picker.keyInput.setText("没有这个")
        picker.keyInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A null list would mean no answer yet, so the check needs a list that is there and empty.
        waitFor("no match") { picker.adapter.datas != null && picker.adapter.datas.isEmpty() }
        picker.keyInput.setText("游戏1")
        picker.keyInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the matching apps") { picker.adapter.itemCount == 4 } // 游戏1, 游戏10, 游戏11, 游戏12
        // Calls the adapter's listener for position 0, 游戏1, without laying out the list.
        picker.adapter.onItemClickListener.onItemClick(picker.keyInput, 0)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The picked app's id is 101, which matches board 101 only by chance.
        assertEquals("101", editor.appIds)
        assertTrue(editor.mContentEdit.html.contains("data-app-id=\"101\">游戏1</a>"))
    }

    @Test
    fun usersAreFoundByNicknameAndAnUnknownOneFindsNone() {
        // A second user whose nickname also matches "Player".
        Backend.start().store().add("users", JsonObject().apply {
            addProperty("userId", 10002)
            addProperty("nickname", "Player Two")
        })
        val search = Robolectric.buildActivity(BBSSearchActivity::class.java).setup().get()
        val users = search.searchUserFragment
        search.mEtBbsInputKey.setText("Player")
        tapLaidOut(search.mIbBbsSearch)
        // Both users match, so the list holds two.
        waitFor("the users") { users.searchUserAdapter.data.size == 2 }
        assertEquals(listOf("Player One", "Player Two"), users.searchUserAdapter.data.map { it.user_nick })
        // post_num comes as a string.
        assertEquals("2", users.searchUserAdapter.data[0].post_num)

        search.mEtBbsInputKey.setText("Nobody")
        // The second search is started from the keyboard's search action instead of the button.
        search.mEtBbsInputKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("no user") { users.searchUserAdapter.data.isEmpty() }
    }

    /** Every label and text that a row shows. */
    private fun texts(view: View): List<String> = when {
        // An invisible view hides its whole subtree, so its children are not read.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSearchBoxAndTheHistoryAreCleared() {
        // Search history is kept in the local database.
        val history = BamenDBManager.getInstance().daoSession.getBBSSearchTableDao()
        history.deleteAll()
        // Saved in this order, and the list below shows it the other way round, newest first.
        listOf("Player", "Nobody").forEach { history.save(BBSSearchTable().apply { inputKey = it }) }
        val search = Robolectric.buildActivity(BBSSearchActivity::class.java).setup().get()
        assertEquals(listOf("Nobody", "Player"), search.historyAdapter.data.map { it.inputKey })
        // a row's delete mark, shown on the laid-out list, takes that key alone away
        tapLaidOut(search.mRecyclerBbsHistory.also { layOut(it) }.findViewById(R.id.iv_history_del))
        // Only the tapped key was removed from the database.
        assertEquals(listOf("Player"), history.loadAll().map { it.inputKey })

        search.mEtBbsInputKey.setText("Pl")
        // The clear button shows only once the box has text.
        waitFor("the box's clear button") { search.mLayoutBbsClear.visibility == View.VISIBLE }
        tapLaidOut(search.mLayoutBbsClear)
        assertEquals("", search.mEtBbsInputKey.text.toString())
        // This mark clears the whole history, not one key.
        tapLaidOut(search.mIvBbsClear)
        assertTrue(history.loadAll().isEmpty())
    }

    /** A game's details, as a link opens them: the 攻略 tab lists its board's posts, and 发帖 opens the editor of that board. */
    @Test
    fun aGamesCommunityListsThePostsOfItsBoardAndTakesANewPost() {
        Backend.start().store().find("users", "userId", "10001")!!.addProperty("realNameAuthentication", 1) // a verified user
        BamenDBManager.getInstance().daoSession.auditPostTableDao.deleteAll() // no draft
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The link opens the details screen, and that intent is read from the application's
        // started activities.
        JumpRouter.openUrl(host, "bm://app.details?appId=101", null)
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitFor("the 攻略 tab") { shownTexts(details).contains("攻略") }
        tapText(details, "攻略")
        // The list of the game's board posts under the 攻略 tab.
        val list = details.supportFragmentManager.fragments.filterIsInstance<AppDetailsCommunityFragment>().single().communityRecycler
        // Gives the texts of a row, or null while the row is not bound.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it) }
        waitFor("the board's posts") {
            // The list is laid out each round so that its rows bind and row(2) can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row(2) != null
        }
        // The labels a post row may show: pinned, essence and deleted.
        val labels = listOf("置顶", "精华", "已删除")
        assertEquals(listOf("精华"), row(1)!!.filter { it in labels }) // 游戏1新手攻略, essence
        assertEquals(emptyList<String>(), row(2)!!.filter { it in labels })
        // The third row is a plain post with no label.
        assertTrue(row(2)!!.contains("游戏1怎么升级"))

        nextTap()
        details.binding!!.ivAddPost.performClick()
        var check: ShadowActivity.IntentForResult? = null
        // The add-post button first opens the real-name check with request code 4002. Captures are
        // kept across polls as in the posting tests.
        waitFor("the real-name check") { check = shadowOf(details).nextStartedActivityForResult ?: check; check?.requestCode == 4002 }
        val realName = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, check!!.intent).setup().get()
        // The user is verified, so the check closes by itself with its answer.
        waitFor("the check's answer") { realName.isFinishing }
        // Handing the check's result back makes the details screen start the editor.
        shadowOf(details).receiveResult(check!!.intent, shadowOf(realName).resultCode, shadowOf(realName).resultIntent)
        val editor = shadowOf(details).nextStartedActivityForResult
        assertEquals(AddDiscussActivity::class.java.name, editor.intent.component?.className)
        // The editor is for board 102, the board found for app 101.
        assertEquals("102", editor.intent.getStringExtra("forumId"))
    }
}
