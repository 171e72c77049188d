/*
 * Robolectric tests that a click on each kind of ad view starts the service meant for that view.
 * The service, run from the very intent the click sent, must then open the app dialog with the
 * same ad. Each test builds the screen or view with the same test ad, taps it and hands the check
 * to assertServiceAsks.
 */
package ad.display

import android.app.Service
import android.content.Context
import android.content.Intent
import android.view.View
import com.calsator.libs.R
import com.calsator.libs.bean.AdvertModel
import com.calsator.libs.bean.FlashBean
import com.calsator.libs.bean.VideoBean
import com.calsator.libs.report.FlashReportEvent
import com.calsator.libs.service.BannerService
import com.calsator.libs.service.DialogService
import com.calsator.libs.service.MediaService
import com.calsator.libs.service.VideoService
import com.calsator.libs.ui.activity.AdMediaVideoActivity
import com.calsator.libs.ui.activity.DialogAdvertActivity
import com.calsator.libs.ui.activity.VideoActivity
import com.calsator.libs.ui.dialog.DialogActivity
import com.calsator.libs.widget.BannerAdView
import com.calsator.libs.widget.NativeAdView
import com.torvenix.pellanix.basecommons.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A click on an ad (the video ad's screen, the interstitial, the banner, the rewarded video's
 * details) hands the ad to its own service, which asks the user in the app dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AdServicesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Carries both an image and a video URL, so one ad serves the video screen, the interstitial,
     * the banner and the native view alike.
     */
    private fun ad() = FlashBean().apply {
        adId = "ad-2"
        title = "An ad"
        imageUrls = listOf("http://127.0.0.1:1/ad.png")
        videoUrl = "http://127.0.0.1:1/ad.mp4"
        targetUrl = "http://127.0.0.1:1/app.apk"
        packageName = "com.example.adapp"
    }

    /** The service the click started gets the ad and asks in the app dialog. */
    private fun <S : Service> assertServiceAsks(service: Class<S>, key: String) {
        // nextStartedService returns the oldest service start Robolectric recorded, so only the
        // first start after the click is checked. The service is then created from that same
        // intent, and its dialog must carry an AdvertModel whose key is the ad's id.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(service.name, started.component?.className)
        Robolectric.buildService(service, started).create().startCommand(0, 1)
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DialogActivity::class.java.name, dialog.component?.className)
        assertEquals(key, (dialog.getSerializableExtra("bean") as AdvertModel).key)
    }

    @Test
    fun aClickOnTheVideoAdGoesThroughTheMediaService() {
        val intent = Intent(context, AdMediaVideoActivity::class.java)
            .putExtra("bean", ad()).putExtra("event", FlashReportEvent(4))
        val activity = Robolectric.buildActivity(AdMediaVideoActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.view_video).performClick()
        assertServiceAsks(MediaService::class.java, "ad-2")
    }

    @Test
    fun aClickOnTheInterstitialGoesThroughTheDialogService() {
        val intent = Intent(context, DialogAdvertActivity::class.java).putExtra("bean", ad())
        val activity = Robolectric.buildActivity(DialogAdvertActivity::class.java, intent).setup().get()
        com.torvenix.pellanix.tapLaidOut(activity.findViewById(R.id.iv_flash))
        assertServiceAsks(DialogService::class.java, "ad-2")
    }

    @Test
    fun aClickOnTheBannerGoesThroughTheBannerService() {
        // As BannerAd shows an ad that came back.
        val banner = BannerAdView(context, null)
        // The ad is bound directly, with false and null as the other two arguments, and the click
        // then goes to the iv_banner image inside the view.
        banner.bindAd(ad(), false, null)
        banner.findViewById<View>(R.id.iv_banner).performClick()
        assertServiceAsks(BannerService::class.java, "ad-2")
    }

    @Test
    fun theRewardedVideosDetailsDownloadItsAppThroughTheVideoService() {
        // isDownload and a download link are set before the details button is tapped. The expected
        // key is v-2, the video's own id.
        val video = VideoBean().apply {
            adId = "v-2"; title = "A video"; videoUrl = "http://127.0.0.1:1/v.mp4"
            isDownload = true; downloadUrl = "http://127.0.0.1:1/game.apk"
        }
        val intent = Intent(context, VideoActivity::class.java).putExtra("bean", video)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.bn_detail).performClick()
        assertServiceAsks(VideoService::class.java, "v-2")
    }

    @Test
    fun aClickOnTheNativeAdOfAnAppNotInstalledGoesThroughTheMediaService() {
        // As NativeAd shows an ad that came back; its app is not on the device.
        val native = NativeAdView(context, null)
        // The click lands on the native view's main layout. For an app not on the device, the test
        // expects the media service, the same one the video ad's screen uses.
        native.bindAd(ad(), null)
        native.findViewById<View>(R.id.layout_main).performClick()
        assertServiceAsks(MediaService::class.java, "ad-2")
    }
}
