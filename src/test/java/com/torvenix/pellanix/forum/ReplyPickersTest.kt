/*
 * Exercises the new-post editor of board 101 and the two pickers it opens for a result, plus the
 * complaint screen, against a reset Backend. The post and user pickers return their choice through
 * setResult. The tests then deliver that result back to the editor with receiveResult, using the
 * intent that nextStartedActivityForResult recorded. The editor's content HTML or its userIds then
 * show the pick. Asynchronous loads and server answers are awaited with the local waitFor, which
 * pumps the main looper.
 */
package com.torvenix.pellanix.forum

import android.app.Activity
import android.os.Looper
import android.widget.CheckBox
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import android.content.Intent
import com.pellanix.forum.ui.AddDiscussActivity
import com.pellanix.forum.ui.ComplaintActivity
import com.pellanix.forum.ui.ReplyAddPostActivity
import com.pellanix.forum.ui.ReplyAddUserActivity
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.AddUserBean
import com.torvenix.pellanix.tapLaidOut
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/** The pickers of a new post (a post to link, users to mention), opened from its editor, and the complaint screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ReplyPickersTest {

    /**
     * Starts the backend once for the class; signIn calls start() again to reach it and reset it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * Signs in without a shared helper: it writes the user id 10001, a token and the logged-in
     * flag straight into UserManager after resetting the backend and initialising the local
     * database manager.
     */
    @Before
    fun signIn() {
        Backend.start().reset()
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /**
     * Polls up to 300 times; each round advances the main looper by 20 ms of scheduled time and
     * then sleeps 10 ms of real time so background requests can finish. That allows about 6 s of
     * looper time before the test fails with the given description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Returns as soon as the condition holds, so a fast load costs only one or two rounds.
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The new-post editor of board 101, as the board opens it. */
    private fun editor() = Robolectric.buildActivity(AddDiscussActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AddDiscussActivity::class.java).putExtra("forumId", "101")).setup().get()

    @Test
    fun aPostIsFoundByTitleAndHandedBack() {
        val editor = editor()
        // The subject icon opens the post picker with startActivityForResult, which the shadow
        // records with its request code.
        tapLaidOut(editor.iv_subject)
        // The recorded request keeps the intent, so the same object can be passed back to
        // receiveResult later.
        val request = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ReplyAddPostActivity::class.java, request.intent).setup().get()
        // The picker first lists the signed-in user's posts, and the seeded backend holds two of
        // them.
        waitFor("the user's posts") { picker.adapter.data.size == 2 }

        // A two-character query is long enough for the server to accept the search, which narrows
        // the list to one post.
        picker.searchEdit.setText("新人")
        tapLaidOut(picker.searchButton)
        waitFor("the search result") { picker.adapter.data.size == 1 }
        // Picks the only remaining row directly through the activity's item-click handler.
        picker.onItemClick(picker.adapter, picker.recyclerView, 0)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The post id is returned as the string 201 under the key post_id.
        assertEquals("201", shadowOf(picker).resultIntent.getStringExtra("post_id"))
        // Delivers the picker's result to the editor as if the picker had just finished.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The editor inserts an anchor that carries data-post-id 201 and shows the post's title
        // between # signs.
        assertTrue(editor.mContentEdit.html.contains("data-post-id=\"201\">#新人报到#</a>"))
    }

    @Test
    fun aOneCharacterSearchIsRefusedWithTheServersMessage() {
        // Built without an intent, so the picker does not depend on the editor or on any extra to
        // load.
        val picker = Robolectric.buildActivity(ReplyAddPostActivity::class.java).setup().get()
        waitFor("the user's posts") { picker.adapter.data.size == 2 }

        // A single character falls under the server's lower bound of two characters.
        picker.searchEdit.setText("新")
        tapLaidOut(picker.searchButton)
        // The expected text must equal the message the server sends back, which the picker shows
        // as a toast.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "搜索内容不能小于2个字符或者大于15个字符" }
    }

    @Test
    fun aPickedUserIsHandedBackAsAParcel() {
        // A second user in the users table; the signed-in 10001 is not offered, so the list holds
        // exactly this one.
        val other = JsonObject()
        other.addProperty("userId", 10002)
        other.addProperty("nickname", "Player Two")
        Backend.start().store().add("users", other)
        val editor = editor()
        tapLaidOut(editor.iv_at)
        val request = shadowOf(editor).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ReplyAddUserActivity::class.java, request.intent).setup().get()
        waitFor("the other users") { picker.adapter.data.size == 1 }
        // Counts the server omits come back as the string 0 rather than null.
        assertEquals(listOf("0", "0"), picker.adapter.data[0].run { listOf(publish_num, fans_num) }) // 发布0 · 粉丝0

        // A synthetic CheckBox that carries R.id.checkBox and is already checked. The child-click
        // handler reads the view's id and checked state exactly as it would from a row's real box.
        val box = CheckBox(picker).apply { id = R.id.checkBox; isChecked = true }
        picker.onItemChildClick(picker.adapter, box, 0)
        // Confirms the selection, and the picker finishes with the chosen users as its result.
        tapLaidOut(picker.selectCountButton)
        waitFor("the result") { picker.isFinishing } // the button's clicks are observed on the main thread

        // The users come back as a parcelable ArrayList under the key users, each one keeping its
        // id and nickname.
        val users = shadowOf(picker).resultIntent.getParcelableArrayListExtra<AddUserBean>("users")!!
        assertEquals(listOf("10002"), users.map { it.userId })
        assertEquals("Player Two", users[0].userName)
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // With one picked user, the editor's userIds is just 10002.
        assertEquals("10002", editor.userIds)
    }

    @Test
    fun aComplaintAboutACommentIsSentWithTheFirstReason() {
        // flag 1 and b_id 301 open the screen on comment 301, which is the case the test name
        // describes.
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplaintActivity::class.java)
            .putExtra("flag", "1").putExtra("b_id", "301")
        val screen = Robolectric.buildActivity(ComplaintActivity::class.java, intent).setup().get()
        // Three adapter rows are the complaint reasons loaded with the comment; the nickname shown
        // is its author's.
        waitFor("the comment and the reasons") { screen.adapter.data.size == 3 }
        assertEquals("Player One", screen.mIvComplaintNick.text.toString())

        // The action bar's right title submits the complaint with the first reason, which is
        // selected by default.
        screen.actionBar.getRightTitle()!!.performClick()
        val store = Backend.start().store()
        // Waits on the store itself, because the screen gives no visible sign that the request was
        // saved.
        waitFor("the complaint") { store.table("complaints").size() == 1 }
        val complaint = store.table("complaints")[0].asJsonObject
        assertEquals("301", complaint["b_comment_id"].asString)
        // The first reason's option id 1 is sent along with the comment id and the
        // complained-about user 10001.
        assertEquals("1", complaint["option_id"].asString)
        assertEquals("10001", complaint["be_complains_user_id"].asString)
    }
}
