/*
 * Resets the backend and signs in as user 10001 before each test by writing the id, token and
 * logged-in flag through UserManager. The tests then drive CommentDetailsVM directly. One test
 * replies to comment 1, replies to that reply using the id read from the store's commentReplies
 * table, and refreshes. It then checks the two replies' order, the second one's author and parent,
 * and the reply count. The other test asks for a comment that does not exist.
 */
package com.torvenix.pellanix.appcenter.comment

import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.util.CommonParams
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A comment's replies on its details page (loading them and replying), through the page's view
 * model against the backend stand-in, signed in as its first user. The comment screens' own tests
 * are parked in src/test/parked/CommentScreensTest.kt until the appcenter binding mapper builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CommentJobsTest {

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Backend.start()
        backend.reset()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /**
     * Returns quietly after 100 rounds even if the condition never held, so the later assertions
     * are what fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    private fun <T> await(data: LiveData<T>): T? {
        val seen = ArrayList<T?>()
        data.observeForever { seen.add(it) }
        idleUntil { seen.isNotEmpty() }
        // last() throws if no value arrived in the 100 rounds. Otherwise it returns the latest
        // value observed.
        return seen.last()
    }

    @Test
    fun aReplyToAReplyNamesItsAuthorAndShowsOnTheFirstPage() {
        val vm = CommentDetailsVM()
        vm.targetId = 1
        vm.refresh()
        val first = await(vm.replyLiveData)!!
        assertEquals("好玩", first.content)
        assertEquals(0, first.replyList!!.size)

        // Starts from the app's public params, copied into a mutable map so that the reply fields
        // can be added.
        val params = HashMap<String, Any>(CommonParams.getPublicParams(RuntimeEnvironment.getApplication()))
        params["commentId"] = 1
        params["targetUserId"] = 0
        params["content"] = "同意"
        vm.uploadImagesAndReply(null, params)
        await(vm.replySuccess)
        // The first reply's id is read from the backend store and reused as the commentId of the
        // reply to it.
        val replyId = backend.store().table("commentReplies")[0].asJsonObject.get("id").asInt
        params["commentId"] = replyId
        params["content"] = "再同意"
        vm.uploadImagesAndReply(null, params)
        // replySuccess already holds a value, and an observer added to it gets that value at once,
        // so the second reply is awaited through the store's row count instead.
        idleUntil { backend.store().table("commentReplies").size() == 2 }

        vm.refresh()
        // Waits for the refreshed details to list both replies before reading them.
        idleUntil { vm.replyLiveData.value?.replyList?.size == 2 }
        val replies = vm.replyLiveData.value!!.replyList!!
        assertEquals(listOf("同意", "再同意"), replies.map { it.content })
        assertEquals("Player One", replies[1].replayUserName)
        assertEquals(replyId, replies[1].parentId)
        assertEquals(2, vm.replyLiveData.value!!.commentCount!!.replyCount)
    }

    @Test
    fun aCommentThatIsGoneSaysSoForTheNoDataPage() {
        val vm = CommentDetailsVM()
        vm.targetId = 999
        vm.refresh()
        assertEquals("该评论已消失", await(vm.errorMessage))
    }
}
