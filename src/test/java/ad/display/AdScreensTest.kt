/*
 * Robolectric tests that drive the ad SDK's screens and one of its services in the test
 * application, with no ad server reachable. Each test builds an activity or service from an intent
 * carrying a test ad, taps views by id, and checks what comes out: error codes on a listener,
 * events on the shared AdEventBus, the video view's size, queued DownloadManager requests or the
 * next started activity.
 */
package ad.display

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.widget.VideoView
import com.calsator.libs.bean.AdvertModel
import com.calsator.libs.bean.FlashBean
import com.calsator.libs.config.ErrorCode
import com.calsator.libs.bean.VideoBean
import com.calsator.libs.event.DialogCallbackEvent
import com.calsator.libs.event.HtmlEvent
import com.calsator.libs.event.RewardVideoCallbackEvent
import com.calsator.libs.report.FlashReportEvent
import com.calsator.libs.report.ReportEventListener
import com.calsator.libs.service.FlashService
import com.calsator.libs.ui.activity.DialogAdvertActivity
import com.calsator.libs.ui.activity.VideoActivity
import com.calsator.libs.ui.activity.WebAdActivity
import com.calsator.libs.ui.dialog.DialogActivity
import com.calsator.libs.video.QYVideoView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import ad.sdk.core.event.AdEventBus
import ad.sdk.core.event.AdEventListener2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ad SDK's jobs without an ad server: a request answers "no ad", the interstitial's screen
 * tells its owner of a close and keeps its video inside its box, the app dialog downloads the ad's app, and the ad service asks the
 * user in that dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AdScreensTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a new picture ad on each call, so a test that changes adType or videoUrl changes only
     * its own copy.
     */
    private fun pictureAd() = FlashBean().apply {
        adId = "ad-1"
        title = "An ad"
        imageUrls = listOf("http://127.0.0.1:1/ad.png")
        targetUrl = "http://127.0.0.1:1/app.apk"
        packageName = "com.example.adapp"
    }

    @Test
    fun interstitialWithoutServerReportsNoAdAndMissingIdsAtOnce() {
        val errors = mutableListOf<Int>()
        val listener = object : InterstitialAdListener {
            override fun onAdLoaded() {}
            override fun onAdClick() {}
            override fun onAdClose() {}
            override fun onAdError(code: Int, msg: String?) { errors.add(code) }
            override fun onAdReady() {}
        }
        // An empty slot id fails inside load itself: PARAM_ERROR is already recorded before the
        // main looper has been idled.
        InterstitialAd(context, "", "key", listener).load()
        assertEquals(listOf(ErrorCode.PARAM_ERROR.code), errors)

        InterstitialAd(context, "slot-1", "key", listener).load()
        // With a slot id the failure arrives later. The test idles the main looper before
        // expecting NO_DATA to follow the first code, so a result posted to the main thread has
        // been delivered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ErrorCode.PARAM_ERROR.code, ErrorCode.NO_DATA.code), errors)
    }

    @Test
    fun interstitialScreenTellsItsOwnerOfTheClose() {
        val types = mutableListOf<Int>()
        val owner = object : AdEventListener2 {
            override fun onEvent(event: DialogCallbackEvent) { types.add(event.type) }
        }
        // AdEventBus is one shared instance, so the owner is unregistered in finally; if it stayed
        // registered, it would also hear events from later tests.
        AdEventBus.getInstance().register(owner)
        try {
            val intent = Intent(context, DialogAdvertActivity::class.java).putExtra("bean", pictureAd())
            val activity = Robolectric.buildActivity(DialogAdvertActivity::class.java, intent).setup().get()
            // The tap must both finish the screen and make the first DialogCallbackEvent carry
            // type 5; any later events are not checked.
            activity.findViewById<android.view.View>(com.calsator.libs.R.id.iv_close).performClick()
            assertTrue(activity.isFinishing)
            assertEquals(5, types.first())
        } finally {
            AdEventBus.getInstance().unregister(owner)
        }
    }

    /**
     * These qualifiers give a 360dp by 640dp screen at xxhdpi, that is 1080 by 1920 pixels at
     * density 3, and the 864 width limit is 0.8 of that 1080.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun interstitialVideoOfANearlySquareTallVideoStaysInsideItsBox() {
        val ad = pictureAd().apply { adType = 8; videoUrl = "http://127.0.0.1:1/ad.mp4" }
        val intent = Intent(context, DialogAdvertActivity::class.java).putExtra("bean", ad)
        val activity = Robolectric.buildActivity(DialogAdvertActivity::class.java, intent).setup().get()
        val video = activity.findViewById<QYVideoView>(com.calsator.libs.R.id.dialog_video)
        // The player reports a 1000x1080 video; the box is at most 864 wide (0.8 of 1080).
        val player = object : MediaPlayer() {
            override fun getVideoWidth() = 1000
            override fun getVideoHeight() = 1080
        }
        // Calls the prepared listener of the VideoView inside the QYVideoView directly with the
        // fake player, so the sizing runs without real playback.
        shadowOf(video.getChildAt(0) as VideoView).onPreparedListener.onPrepared(player)
        // Width is capped at 864 and height keeps the video's ratio: 864 × 1080 / 1000 = 933.12,
        // cut to 933.
        assertEquals(864, video.layoutParams.width)
        assertEquals(933, video.layoutParams.height)
    }

    @Test
    fun appDialogDownloadsTheAppAndReportsTheStart() {
        val started = mutableListOf<Any?>()
        val bean = pictureAd()
        // The report listener is set on the converted AdvertModel, yet the test expects it to
        // receive the original FlashBean, compared with equals.
        val advert = bean.toAdvertModel(null).apply {
            reportListener = object : ReportEventListener {
                override fun onDownloadStart(bean: Any?) { started.add(bean) }
                override fun onDownloadComplete(bean: Any?) {}
                override fun onInstallStart(bean: Any?) {}
                override fun onInstallComplete(bean: Any?) {}
                override fun onAppOpen(bean: Any?) {}
            }
        }
        val intent = Intent(context, DialogActivity::class.java).putExtra("bean", advert)
        val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()

        // One tap on the dialog's download button must queue exactly one DownloadManager request,
        // report one start and finish the dialog.
        activity.findViewById<android.view.View>(com.calsator.libs.R.id.ad_btn2_tv).performClick()

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(manager).requestCount)
        assertEquals(listOf<Any?>(bean), started)
        assertTrue(activity.isFinishing)
    }

    /**
     * The service is started once with the ad and a FlashReportEvent. The activity it starts must
     * be the app dialog, holding an AdvertModel whose key is the ad's id.
     */
    @Test
    fun adServiceAsksInTheAppDialog() {
        val intent = Intent(context, FlashService::class.java)
            .putExtra("bean", pictureAd()).putExtra("event", FlashReportEvent(1))
        Robolectric.buildService(FlashService::class.java, intent).create().startCommand(0, 1)

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DialogActivity::class.java.name, next.component?.className)
        assertEquals("ad-1", (next.getSerializableExtra("bean") as AdvertModel).key)
    }

    @Test
    fun rewardedVideoAndItsLandingPageTellTheirClose() {
        val statuses = mutableListOf<Int>()
        val closes = mutableListOf<Boolean>()
        val owner = object : AdEventListener2 {
            override fun onEvent(event: RewardVideoCallbackEvent) { statuses.add(event.status) }
            override fun onEvent(event: HtmlEvent) { closes.add(event.isClosed) }
        }
        AdEventBus.getInstance().register(owner)
        try {
            val video = VideoBean().apply { adId = "v-1"; title = "A video"; videoUrl = "http://127.0.0.1:1/v.mp4" }
            // close_desc is put with a null String value, so the screen is built with that key
            // present but holding no text.
            val intent = Intent(context, VideoActivity::class.java).putExtra("bean", video).putExtra("close_desc", null as String?)
            val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
            // A back press counts as a close: the screen finishes and the first
            // RewardVideoCallbackEvent has status 5.
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
            assertEquals(5, statuses.first())

            // The landing page loads about:blank. Its close button must finish the page and post
            // exactly one HtmlEvent with isClosed true.
            val page = Intent(context, WebAdActivity::class.java).putExtra("webUrl", "about:blank")
            val web = Robolectric.buildActivity(WebAdActivity::class.java, page).setup().get()
            web.findViewById<android.view.View>(com.calsator.libs.R.id.close_btn).performClick()
            assertTrue(web.isFinishing)
            assertEquals(listOf(true), closes)
        } finally {
            AdEventBus.getInstance().unregister(owner)
        }
    }
}
