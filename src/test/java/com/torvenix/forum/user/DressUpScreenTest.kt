/*
 * Robolectric tests of DressUpActivity against the local Backend. The first test opens it from the
 * user's forum page, puts the owned frame on, and checks the result handed back on back press. The
 * second test opens the screen directly and follows an unowned frame's exchange button to its
 * goods page, which it fetches over HTTP. signIn resets the store and stores a fresh sign-in for
 * user 10001. waitFor drives the main looper until a condition holds.
 */
package com.torvenix.forum.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserManager
import backend.Backend
import com.pellanix.forum.ui.DressUpActivity
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.layOut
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

/**
 * The dress-up screen against the backend stand-in, opened from the user's forum page: the titles
 * the user wears, a frame put on, handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DressUpScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The Backend is started once for the class; signIn then resets its store before each
            // test.
            Backend.start()
        }
    }

    @Before
    fun signIn() {
        Backend.start().reset()
        DaoProvider.getInstance().init(RuntimeEnvironment.getApplication()) // as BmApplication does
        // The logout runs first so that no sign-in state left from an earlier test mixes with the
        // saved id, token and logged-in flag.
        UserManager.logout()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Each of up to 300 rounds advances the looper 20 ms, then checks, then sleeps 10 ms. That
        // is about 3 s of real sleep before the test fails with the name of what it waited for.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun theDressUpScreenShowsWhatTheUserWearsWearsAFrameAndHandsThemBack() {
        // As the user's forum page opens it, from the titles under their head.
        val page = Robolectric.buildActivity(ForumUserActivity::class.java).setup().get()
        waitFor("the user's page") { page.collapsingToolbar.title == "Player One" }
        // A tap on the titles under the head starts the dress-up screen, and its intent is passed
        // on to build that screen.
        tapLaidOut(page.labelContainer)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val dressUp = Robolectric.buildActivity(DressUpActivity::class.java, intent).setup().get()
        // The content shows from the start; what the user wears comes with the answer.
        waitFor("the user's dress-up") { dressUp.titleList != null }
        assertEquals(View.VISIBLE, dressUp.mLayoutDressUpContent.visibility)
        // The user wears exactly one title, with id "1".
        assertEquals(listOf("1"), dressUp.titleList.map { it.id })

        // The frame they own (金边) is put on with a tap on it.
        val owned = dressUp.findViewById<RecyclerView>(R.id.recycler_head_own_pendant)
        // The list is laid out inside the wait, because a row that arrived with a later answer
        // only gets a view holder after a layout.
        waitFor("the owned frame") { layOut(owned); owned.findViewHolderForAdapterPosition(0) != null }
        tapLaidOut(owned.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.layout_head_item_image))
        // single() requires exactly one stored record of frame 11 for user 10001; none or several
        // fail the test here.
        val frame = Backend.start().store().findAll("userPersonalities", "userId", "10001").single { it.get("personalityId").asString == "11" }
        // The stored record's is_use field is polled until it reads "1".
        waitFor("the frame worn") { frame.get("is_use").asString == "1" }

        dressUp.onBackPressed()
        val result = shadowOf(dressUp)
        // On back press, the screen hands back result code 1001 and the worn titles under
        // titleList, one entry here.
        assertEquals(1001, result.resultCode)
        assertEquals(1, (result.resultIntent.getSerializableExtra("titleList") as List<*>).size)
    }

    @Test
    fun aFrameNotOwnedOpensItsGoodsPageOfTheBeanMall() {
        // The screen opens without an intent, for the signed-in user.
        val dressUp = Robolectric.buildActivity(DressUpActivity::class.java).setup().get()
        val offered = dressUp.findViewById<RecyclerView>(R.id.recycler_head_new_pendant)
        waitFor("the frame on offer") { layOut(offered); offered.findViewHolderForAdapterPosition(0) != null }
        tapLaidOut(offered.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.layout_head_item_exchange))
        // The dialog's button is found by its text anywhere in the window.
        val exchange = ShadowDialog.getLatestDialog().window!!.decorView.let { findText(it, "立即兑换") }!!
        exchange.performClick()
        val url = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("url")!!
        // The goods page URL must start with the configured H5 domain followed by goods-detail for
        // id 12. The URL itself is the failure message.
        assertTrue(url, url.startsWith(app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "goods-detail?id=12&"))
        // The page is fetched with a real HTTP call; use() closes the response after the body is
        // read.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("星空") && page.contains("200八门豆"))
    }

    /**
     * A depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none does.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
