/*
 * Covers WebViewVM's requests, BmWebViewActivity as JumpRouter.jumpToWeb opens it, the page's
 * WebJsBridge, and CloudReceiver handling a broadcast. Each test runs on a reset backend with the
 * user signed in. That account supplies the user id and token seen in the h5 address and the page
 * URL. Pages are opened by building a host activity, calling JumpRouter on it, then building the
 * target from the host's next started intent, so the page sees exactly the extras the router put
 * in.
 */
package com.torvenix.pellanix.webmodule

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.core.common.jump.JumpRouter
import app.shortcut.WebJsBridge
import backend.Backend
import com.torvenix.pellanix.appcenter.ui.activity.ThreeLevelClassificationActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.webmodule.receiver.CloudReceiver
import com.torvenix.pellanix.webmodule.vm.WebViewVM
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The web pages' view model asks the backend for the h5 address of a user, an activity's share
 * content and reports shares; the web page opens a link, or a game's h5 address for the user, and
 * its classification request opens the classification screen; the shortcut pin result reaches
 * CloudReceiver.
 */
@RunWith(RobolectricTestRunner::class)
class WebModuleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        Backend.start().reset()
        // Signs in after the reset, so the sign-in is made against the restored data.
        signIn()
    }

    @Test
    fun theViewModelLoadsTheH5AddressAndTheShareContent() {
        val viewModel = WebViewVM()
        viewModel.loadH5Url("https://example.invalid/game", "10001", "player01", RuntimeEnvironment.getApplication())
        viewModel.loadActivityContent("spring")
        // Both requests are issued together and may finish in either order, so the wait covers
        // both LiveData values.
        waitFor("the h5 address") { viewModel.h5UrlData.value != null && viewModel.shareInfoData.value != null }

        assertTrue(viewModel.h5UrlData.value!!.isRequestSuccess)
        // The h5 address is the given URL with outId and username appended from loadH5Url's
        // arguments, 10001 and player01.
        assertEquals("https://example.invalid/game?outId=10001&username=player01", viewModel.h5UrlData.value!!.url)
        assertEquals("春节活动", viewModel.shareInfoData.value!!.title)

        viewModel.shareReport(mapOf("userId" to "10001", "type" to "WEIXIN"))
        // The report is checked on the backend side: exactly one shareReports record must arrive.
        waitFor("the share report") { records("shareReports").size == 1 }
    }

    @Test
    fun theWebPageLoadsItsLinkOrTheGamesH5AddressForTheUser() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With type 1 the loaded URL gets platformId=1 as its first parameter, plus an AccessToken
        // parameter, as the next two checks show.
        JumpRouter.jumpToWeb(host, "http://127.0.0.1/guide", 1, "返利指南")
        val page = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(page.binding!!.tbsWebview.url.startsWith("http://127.0.0.1/guide?platformId=1&"))
        assertTrue(page.binding!!.tbsWebview.url.contains("&AccessToken="))

        // With type 2 and no title, the page first requests the game's h5 address for the user, so
        // its URL is awaited rather than read at once.
        JumpRouter.jumpToWeb(host, "https://example.invalid/game", 2, null)
        val game = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("the h5 address") { game.binding!!.tbsWebview.url?.startsWith("https://example.invalid/game?outId=") == true }
        assertTrue(game.binding!!.tbsWebview.url.contains("&platformId=1&"))
        // The user's token stays with the app's own pages.
        assertFalse(game.binding!!.tbsWebview.url.contains("AccessToken="))
    }

    @Test
    fun thePagesClassificationRequestOpensTheClassificationScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JumpRouter.jumpToWeb(host, "http://127.0.0.1/guide", 1, "返利指南")
        val page = Robolectric.buildActivity(BmWebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Fetches the object registered on the page's WebView under the name obj and calls it as
        // page script would.
        val bridge = shadowOf(page.binding!!.tbsWebview.view as WebView).getJavascriptInterface("obj") as WebJsBridge
        bridge.goThreeLevelClassificationActivity("单机", "page.single", "最热")
        // The start is read from the application's shadow rather than the page's, so the test
        // expects the screen to be started through the application context.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ThreeLevelClassificationActivity::class.java.name, next.component?.className)
        // The bridge call's second argument arrives as the code extra.
        assertEquals("page.single", next.getStringExtra("code"))
    }

    @Test
    fun thePinResultReachesCloudReceiver() {
        val app = RuntimeEnvironment.getApplication()
        ShadowLog.clear()
        // An explicit broadcast aimed at CloudReceiver. FLAG_IMMUTABLE is needed because Android
        // 12 and later reject PendingIntents that set no mutability flag.
        val pin = PendingIntent.getBroadcast(app, 0, Intent(app, CloudReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        pin.send()
        // Runs the queued broadcast so the receiver has logged before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one log under tag lxy. ShadowLog was cleared first, so earlier logs are not
        // counted.
        assertEquals(1, ShadowLog.getLogsForTag("lxy").size)
    }
}
