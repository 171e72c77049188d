/*
 * Drives three preloaders through Robolectric, and one listener records every failure they report.
 * The interstitial and video preloaders get a type-1 config and are given five seconds of
 * main-looper time to try again and give up. The feed preloader gets a type-2 config and is
 * checked straight after its call. By the asserts, retryCount counts tries left: 0 once all are
 * spent, and still 3 when none was spent.
 */
package ad.preload

import android.os.Looper
import com.mgc.leto.game.base.be.AdManager
import com.mgc.leto.game.base.be.IPreloadEventListener
import com.mgc.leto.game.base.be.bean.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A preloader that gets no fill tries again (three tries in all) and then tells its owner once;
 * a config of a type it can't load fails at once. No ad network answers, so every ad is a no fill.
 */
@RunWith(RobolectricTestRunner::class)
class AdPreloaderTest {
    /**
     * Holds every onPreloadFailed call in the order it came, so a second report from the same
     * preloader would show up as an extra entry and fail the equality asserts.
     */
    private val failed = mutableListOf<BaseAdPreloader>()
    private val owner = object : IPreloadEventListener {
        override fun onPreloadSuccess(preloader: BaseAdPreloader) {}
        override fun onPreloadFailed(preloader: BaseAdPreloader) { failed.add(preloader) }
        override fun onPreloadVideoCacheStarted(preloader: BaseAdPreloader) {}
        override fun onPreloadVideoCacheProgress(preloader: BaseAdPreloader, progress: Int) {}
        override fun onPreloadVideoCacheCompleted(preloader: BaseAdPreloader) {}
        override fun onPreloadVideoCacheFailed(preloader: BaseAdPreloader) {}
    }

    /**
     * Type 1 is loaded by the interstitial and video preloaders in the first test, and type 2 is
     * rejected by the feed preloader in the second.
     */
    private fun config(type: Int) = AdConfig().apply { this.type = type; platform = "default"; id = 3 }

    @Before
    fun setUp() {
        AdManager.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun noFillIsRetriedThenReportedOnce() {
        val context = RuntimeEnvironment.getApplication()
        val interstitial = InterstitialAdPreloader(context, config(1)).apply { setListener(owner) }
        val video = VideoAdPreloader(context, config(1)).apply { setListener(owner) }

        interstitial.preload()
        video.loadVideo(false)
        // Moves the main looper's clock on by five seconds so that the delayed retries and the
        // final failure reports run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // The two reports may come in either order, so they are sorted first: the key is false for
        // the interstitial and true for the video, and false sorts first, giving [interstitial,
        // video].
        assertEquals(listOf<BaseAdPreloader>(interstitial, video), failed.sortedBy { it !== interstitial })
        assertEquals(0, interstitial.retryCount)
        assertEquals(0, video.retryCount)
        assertTrue(interstitial.isFailed && video.isFailed)
        assertFalse(interstitial.isReady || interstitial.isLoading)
    }

    @Test
    fun configOfAnotherTypeFailsWithoutRetry() {
        val feed = FeedAdPreloader(RuntimeEnvironment.getApplication(), config(2)).apply { setListener(owner) }

        feed.preload(android.graphics.Point(320, 180))

        // Nothing idles the looper before this assert, so the failure must have been reported
        // during preload itself.
        assertEquals(listOf<BaseAdPreloader>(feed), failed)
        assertEquals(3, feed.retryCount)
    }
}
