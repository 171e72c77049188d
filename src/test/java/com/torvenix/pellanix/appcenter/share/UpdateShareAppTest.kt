/*
 * Drives UpdateShareAppActivity under Robolectric against the Backend, which is started and reset
 * before each test. Each test signs in first, then launches the screen with a serialized
 * AppShareInfo and a size string. It fills the features and update-content fields, clicks submit,
 * and pumps the main looper until a completion condition holds. The success test then reads the
 * stored sharedApps record, while the refusal test checks the latest toast and that the screen
 * stays open.
 */
package com.torvenix.pellanix.appcenter.share

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.prefs.UserManager
import backend.Backend
import com.pellanix.greendaolib.bean.AppShareInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.UpdateShareAppActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Updating a shared game, opened as the share details screen opens it ("shareInfo" and "sizeStr"),
 * against the backend stand-in, signed in as its first user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UpdateShareAppTest {

    private lateinit var backend: Backend

    /**
     * The session is saved here, before any test launches the screen.
     */
    @Before
    fun signIn() {
        backend = Backend.start()
        backend.reset()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    private fun open(appId: Int): UpdateShareAppActivity {
        val shareInfo = AppShareInfo()
        shareInfo.setAppId(appId)
        shareInfo.setName("Shared Game")
        shareInfo.setUploadImgIcon("https://img.example/icon.png")
        shareInfo.setVersion("1.0")
        shareInfo.setFeatures("features")
        shareInfo.setIntroduction("introduction")
        val bundle = Bundle()
        bundle.putSerializable("shareInfo", shareInfo)
        bundle.putString("sizeStr", "12MB")
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateShareAppActivity::class.java).putExtras(bundle)
        // setup() takes the activity through create, start and resume, so its views can be read
        // straight away.
        return Robolectric.buildActivity(UpdateShareAppActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 100 rounds, and each round advances the looper clock by 100 ms. That is at
     * most 10 s of simulated time, plus about 3 s of real sleep that gives background work time to
     * post back. If done() never turns true it simply returns, and the caller's assertions report
     * the failure.
     */
    private fun submit(activity: UpdateShareAppActivity, features: String, done: () -> Boolean) {
        activity.findViewById<EditText>(R.id.et_features).setText(features)
        activity.findViewById<EditText>(R.id.et_update_content).setText("修复闪退")
        activity.findViewById<Button>(R.id.btn_submit).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun anUpdateReachesTheSharedGameAndClosesTheScreen() {
        val activity = open(9001)
        assertEquals("12MB", activity.findViewById<TextView>(R.id.tv_app_size).text.toString())
        // Success is detected by the activity calling finish.
        submit(activity, "新的特色") { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The appId is matched as the string "9001", not as a number.
        val app = backend.store().find("sharedApps", "appId", "9001")
        assertEquals("新的特色", app.get("features").asString)
        assertEquals("修复闪退", app.get("updateContent").asString)
    }

    @Test
    fun aRefusedUpdateStaysOpenAndShowsTheServersMessage() {
        // No shared app with this appId is set up, and the test expects the update to be refused.
        val activity = open(424242)
        // Stops at the first toast, since the latest toast text stays null until one is shown.
        submit(activity, "新的特色") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("该游戏不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
