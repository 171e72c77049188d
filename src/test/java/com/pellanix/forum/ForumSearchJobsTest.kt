package com.pellanix.forum

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.forum.callback.ResultCallback
import app.forum.network.ForumRequests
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
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.forum.bean.ForumsInfo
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

/**
 * The forum's pickers and searches against the backend stand-in: an app picked for a post by
 * its name, users found by nickname, the search's box and history, and a game's community posts
 * (its board found by app id).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForumSearchJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        Backend.start().reset()
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        UserManager.logout()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    @After
    fun dropTheSearchKey() {
        repeat(20) { // answers still on their way land in this test, not on the next one's screens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(15)
        }
        EventBus.getDefault().removeAllStickyEvents() // the search screen posts its key sticky
    }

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
        val editor = Robolectric.buildActivity(AddDiscussActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AddDiscussActivity::class.java).putExtra("forumId", "101")).setup().get()
        tapLaidOut(editor.iv_addapps)
        val request = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AddAppActivity::class.java, request.intent).setup().get()

        picker.keyInput.setText("没有这个")
        picker.keyInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("no match") { picker.adapter.datas != null && picker.adapter.datas.isEmpty() }
        picker.keyInput.setText("游戏1")
        picker.keyInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the matching apps") { picker.adapter.itemCount == 4 } // 游戏1, 游戏10, 游戏11, 游戏12
        picker.adapter.onItemClickListener.onItemClick(picker.keyInput, 0)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("101", editor.appIds)
        assertTrue(editor.mContentEdit.html.contains("data-app-id=\"101\">游戏1</a>"))
    }

    @Test
    fun usersAreFoundByNicknameAndAnUnknownOneFindsNone() {
        Backend.start().store().add("users", JsonObject().apply {
            addProperty("userId", 10002)
            addProperty("nickname", "Player Two")
        })
        val search = Robolectric.buildActivity(BBSSearchActivity::class.java).setup().get()
        val users = search.searchUserFragment
        search.mEtBbsInputKey.setText("Player")
        tapLaidOut(search.mIbBbsSearch)
        waitFor("the users") { users.searchUserAdapter.data.size == 2 }
        assertEquals(listOf("Player One", "Player Two"), users.searchUserAdapter.data.map { it.user_nick })
        assertEquals("2", users.searchUserAdapter.data[0].post_num)

        search.mEtBbsInputKey.setText("Nobody")
        search.mEtBbsInputKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("no user") { users.searchUserAdapter.data.isEmpty() }
    }

    @Test
    fun theSearchBoxAndTheHistoryAreCleared() {
        val history = BamenDBManager.getInstance().daoSession.getBBSSearchTableDao()
        history.deleteAll()
        listOf("Player", "Nobody").forEach { history.save(BBSSearchTable().apply { inputKey = it }) }
        val search = Robolectric.buildActivity(BBSSearchActivity::class.java).setup().get()
        assertEquals(listOf("Nobody", "Player"), search.historyAdapter.data.map { it.inputKey })

        search.mEtBbsInputKey.setText("Pl")
        waitFor("the box's clear button") { search.mLayoutBbsClear.visibility == View.VISIBLE }
        tapLaidOut(search.mLayoutBbsClear)
        assertEquals("", search.mEtBbsInputKey.text.toString())
        tapLaidOut(search.mIvBbsClear)
        assertTrue(history.loadAll().isEmpty())
    }

    @Test
    fun aGamesCommunityListsThePostsOfItsBoard() {
        Backend.start().store().add("posts", JsonObject().apply {
            addProperty("id", "203"); addProperty("b_forum_id", "102"); addProperty("post_name", "游戏1攻略")
            addProperty("bamen_user_id", "20001"); addProperty("user_nick", "Fan One")
        })
        // As the app's details screen does: the game's board (is_app_id 1), then its community tab.
        var board: ForumsInfo? = null
        ForumRequests.loadForumDetail("101", "1", RuntimeEnvironment.getApplication(), object : ResultCallback<ForumsInfo> {
            override fun onSuccess(result: ForumsInfo?) {
                board = result
            }

            override fun onFailure(message: String?) {}
        })
        waitFor("the game's board") { board != null }
        assertEquals("游戏1社区", board!!.data.b_forum.forum_name)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val community = AppDetailsCommunityFragment.newInstance("101", board!!.data)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, community).commitNow()
        waitFor("the game's posts") { community.communityAdapter.dataList.isNotEmpty() }
        assertEquals(listOf("游戏1攻略"), community.communityAdapter.dataList.map { it.post_name })
    }
}
