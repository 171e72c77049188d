package com.torvenix.forum.user

import android.os.Looper
import android.view.View
import app.prefs.UserManager
import backend.Backend
import com.pellanix.forum.ui.DressUpActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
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

/** The dress-up screen against the backend stand-in: the titles the user wears, handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DressUpScreenTest {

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
        DaoProvider.getInstance().init(RuntimeEnvironment.getApplication()) // as BmApplication does
        UserManager.logout()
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
    fun theDressUpScreenShowsWhatTheUserWearsAndHandsItBack() {
        val controller = Robolectric.buildActivity(DressUpActivity::class.java).setup()
        val dressUp = controller.get()
        // The content shows from the start; what the user wears comes with the answer.
        waitFor("the user's dress-up") { dressUp.titleList != null }
        assertEquals(View.VISIBLE, dressUp.mLayoutDressUpContent.visibility)
        assertEquals(listOf("1"), dressUp.titleList.map { it.id })

        dressUp.onBackPressed()
        val result = shadowOf(dressUp)
        assertEquals(1001, result.resultCode)
        assertEquals(1, (result.resultIntent.getSerializableExtra("titleList") as List<*>).size)
    }
}
