package com.torvenix.pellanix.forum

import android.app.Activity
import android.os.Looper
import android.widget.CheckBox
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import android.content.Intent
import com.pellanix.forum.ui.ComplaintActivity
import com.pellanix.forum.ui.ReplyAddPostActivity
import com.pellanix.forum.ui.ReplyAddUserActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.AddUserBean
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

/** The pickers of the reply box (a post to link, users to mention) and the complaint screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ReplyPickersTest {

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
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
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
    fun aPostIsFoundByTitleAndHandedBack() {
        val picker = Robolectric.buildActivity(ReplyAddPostActivity::class.java).setup().get()
        waitFor("the user's posts") { picker.adapter.data.size == 2 }

        picker.searchEdit.setText("新人")
        picker.searchButton.performClick()
        waitFor("the search result") { picker.adapter.data.size == 1 }
        picker.onItemClick(picker.adapter, picker.recyclerView, 0)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("201", shadowOf(picker).resultIntent.getStringExtra("post_id"))
        assertEquals("新人报到", shadowOf(picker).resultIntent.getStringExtra("post_name"))
    }

    @Test
    fun aOneCharacterSearchIsRefusedWithTheServersMessage() {
        val picker = Robolectric.buildActivity(ReplyAddPostActivity::class.java).setup().get()
        waitFor("the user's posts") { picker.adapter.data.size == 2 }

        picker.searchEdit.setText("新")
        picker.searchButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "搜索内容不能小于2个字符或者大于15个字符" }
    }

    @Test
    fun aPickedUserIsHandedBackAsAParcel() {
        val other = JsonObject()
        other.addProperty("userId", 10002)
        other.addProperty("nickname", "Player Two")
        Backend.start().store().add("users", other)
        val picker = Robolectric.buildActivity(ReplyAddUserActivity::class.java).setup().get()
        waitFor("the other users") { picker.adapter.data.size == 1 }
        assertEquals(listOf("0", "0"), picker.adapter.data[0].run { listOf(publish_num, fans_num) }) // 发布0 · 粉丝0

        val box = CheckBox(picker).apply { id = R.id.checkBox; isChecked = true }
        picker.onItemChildClick(picker.adapter, box, 0)
        picker.selectCountButton.performClick()
        waitFor("the result") { picker.isFinishing } // the button's clicks are observed on the main thread

        val users = shadowOf(picker).resultIntent.getParcelableArrayListExtra<AddUserBean>("users")!!
        assertEquals(listOf("10002"), users.map { it.userId })
        assertEquals("Player Two", users[0].userName)
    }

    @Test
    fun aComplaintAboutACommentIsSentWithTheFirstReason() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComplaintActivity::class.java)
            .putExtra("flag", "1").putExtra("b_id", "301")
        val screen = Robolectric.buildActivity(ComplaintActivity::class.java, intent).setup().get()
        waitFor("the comment and the reasons") { screen.adapter.data.size == 3 }
        assertEquals("Player One", screen.mIvComplaintNick.text.toString())

        screen.actionBar.getRightTitle()!!.performClick()
        val store = Backend.start().store()
        waitFor("the complaint") { store.table("complaints").size() == 1 }
        val complaint = store.table("complaints")[0].asJsonObject
        assertEquals("301", complaint["b_comment_id"].asString)
        assertEquals("1", complaint["option_id"].asString)
        assertEquals("10001", complaint["be_complains_user_id"].asString)
    }
}
