/*
 * Tests the loading pages that are shown while a sandboxed game starts, each built from the extras
 * that `loadingPage` supplies. A page that has a launch intent hands it on and finishes. A page
 * without one stays open until the engine posts `FinishInfo` on the default EventBus. The ad
 * loading page opens its ad's link when the image is tapped, and opens nothing when there is no
 * ad.
 */
package com.torvenix.pellanix.sandbox

import android.content.Intent
import android.os.Looper
import com.bamen.FinishInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.ui.activity.BaseAdvActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheAdvOpenActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity
import com.torvenix.pellanix.sandbox.ui.activity.ShaheValretixActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData
import org.junit.Assert.assertEquals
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
 * engine's FinishInfo; the ad's loading page opens the ad's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SandboxLoadingPageTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null target stands for a page that has no launch intent. The skip time, user and position
     * are all 0.
     */
    private fun loadingPage(target: Intent?, page: Class<*> = ShaheDefaultOpenActivity::class.java): Intent =
        Intent(app, page)
            .putExtra(BaseAdvActivity.PKG_NAME_ARGUMENT, "com.game.one")
            .putExtra(BaseAdvActivity.KEY_INTENT, target)
            .putExtra(BaseAdvActivity.KEY_USER, 0)
            .putExtra(BaseAdvActivity.KEY_SKIPTIME, 0)
            .putExtra(BaseAdvActivity.KEY_POSITION, 0)

    @Test
    fun theLoadingPageLaunchesTheGameAndCloses() {
        val target = Intent(Intent.ACTION_MAIN).setPackage("com.game.one")
        val page = Robolectric.buildActivity(ShaheDefaultOpenActivity::class.java, loadingPage(target)).setup().get()
        // appModel is built from the package-name extra.
        assertTrue(page.appModel != null && page.appModel.packageName == "com.game.one")
        waitFor("the page to close") { page.isFinishing }
    }

    @Test
    fun aPageWithoutALaunchIntentStaysUntilTheGameHasComeUp() {
        // The ad SDK's loading page, whose ad place stays empty here.
        val page = Robolectric.buildActivity(ShaheValretixActivity::class.java, loadingPage(null, ShaheValretixActivity::class.java)).setup().get()
        // A full second of main-looper time passes without `FinishInfo`, yet the page stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(page.isFinishing)
        EventBus.getDefault().post(FinishInfo())
        // Checked right after the post, which needs the subscriber to run on the posting thread.
        assertTrue(page.isFinishing)
    }

    @Test
    fun theAdLoadingPageOpensTheAdsLinkWhenTapped() {
        // The link is the archive list route, so a tap should start PlayerArchiveActivity.
        val ad = BmHomePeacockData().apply { jumpUrl = "bm://page.playerArchiveList"; name = "Archives"; overTime = 3 }
        val intent = loadingPage(null, ShaheAdvOpenActivity::class.java).putExtra("advOpen", ad)
        val page = Robolectric.buildActivity(ShaheAdvOpenActivity::class.java, intent).setup().get()
        page.findViewById<android.view.View>(R.id.adv_open_iv).performClick()
        assertEquals(PlayerArchiveActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAdLoadingPageWithoutAnAdStaysUpAndItsImageOpensNothing() {
        val page = Robolectric.buildActivity(ShaheAdvOpenActivity::class.java, loadingPage(null, ShaheAdvOpenActivity::class.java)).setup().get()
        page.findViewById<android.view.View>(R.id.adv_open_iv).performClick()
        assertFalse(page.isFinishing)
        // With no "advOpen" extra, the tap starts nothing and the page does not close.
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }
}
