package com.torvenix.pellanix.sandbox

import android.content.Intent
import android.os.Looper
import com.bamen.FinishInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.ui.activity.BaseAdvActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity
import com.torvenix.pellanix.welfarecenter.waitFor
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The loading page shown while a sandboxed game starts, with the extras that BaseAdvActivity.launch
 * gives it: it hands the game's launch intent on and closes, and a page without one waits for the
 * engine's FinishInfo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SandboxLoadingPageTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun loadingPage(target: Intent?): Intent =
        Intent(app, ShaheDefaultOpenActivity::class.java)
            .putExtra(BaseAdvActivity.PKG_NAME_ARGUMENT, "com.game.one")
            .putExtra(BaseAdvActivity.KEY_INTENT, target)
            .putExtra(BaseAdvActivity.KEY_USER, 0)
            .putExtra(BaseAdvActivity.KEY_SKIPTIME, 0)
            .putExtra(BaseAdvActivity.KEY_POSITION, 0)

    @Test
    fun theLoadingPageLaunchesTheGameAndCloses() {
        val target = Intent(Intent.ACTION_MAIN).setPackage("com.game.one")
        val page = Robolectric.buildActivity(ShaheDefaultOpenActivity::class.java, loadingPage(target)).setup().get()
        assertTrue(page.appModel != null && page.appModel.packageName == "com.game.one")
        waitFor("the page to close") { page.isFinishing }
    }

    @Test
    fun aPageWithoutALaunchIntentStaysUntilTheGameHasComeUp() {
        val page = Robolectric.buildActivity(ShaheDefaultOpenActivity::class.java, loadingPage(null)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(page.isFinishing)
        EventBus.getDefault().post(FinishInfo())
        assertTrue(page.isFinishing)
    }
}
