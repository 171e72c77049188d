/*
 * Runs one Robolectric test for each job of the base part, each against the local backend that
 * startBackend brings up once per class and reset puts back to its reset state before every test.
 * Each test builds a screen or service from an intent, drives it through its views or lifecycle
 * calls, and checks what it shows, stores, posts on the event bus or starts next. idleUntil
 * advances the paused main looper in steps so that results posted from other threads get delivered
 * before a condition is judged. PushSubscriber collects the client ids that the push service
 * posts.
 */
package com.torvenix.pellanix

import app.common.util.AppBrand
import android.app.NotificationManager
import android.content.Intent
import app.common.util.AdSdkManager
import android.os.Looper
import app.common.util.PrefsCache
import app.prefs.UserManager
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.push.PushIntentService
import com.torvenix.pellanix.ui.activity.GameExchangeCodeActivity
import com.torvenix.pellanix.ui.activity.GameFreeActivity
import com.torvenix.pellanix.ui.activity.NativeWebViewActivity
import com.torvenix.pellanix.usercenter.viewWithText
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.igexin.sdk.message.GTTransmitMessage
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One test for each job of the base part besides the start (StartTest). */
@RunWith(RobolectricTestRunner::class)
class BaseJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once before any test in the class, so the backend is up before the first screen
            // asks it for anything.
            Backend.start()
        }
    }

    /**
     * The Application that Robolectric created for the running test; each test reads its started
     * activities and system services through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Resets what Backend.start() returns, so each test starts from the backend's reset data
        // and not from what an earlier test added or changed.
        Backend.start().reset()
    }

    /**
     * Polls done up to 100 times. Each round runs what falls due in 100 ms of main-looper time,
     * then sleeps 30 ms of real time so work on other threads can finish and post back. It returns
     * true as soon as done holds, otherwise the result of one last check, so at most 10 s of
     * looper time and about 3 s of wall time pass.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    @Test
    fun nativeWebViewLoadsTheGivenPage() {
        // Both extras go in under the keys the page reads. The check shows that the web view is
        // handed the url extra unchanged.
        val intent = Intent(app, NativeWebViewActivity::class.java).putExtra("url", "http://127.0.0.1/help").putExtra("title", "Help")
        val activity = Robolectric.buildActivity(NativeWebViewActivity::class.java, intent).setup().get()
        assertEquals("http://127.0.0.1/help", shadowOf(activity.binding!!.webView).lastLoadedUrl)
    }

    @Test
    fun exchangeCodePageShowsTheReceivedCode() {
        // The game and the gift are built locally and passed as extras, so the page needs nothing
        // from the backend to show them.
        val game = AppInfoEntity().apply { app = AppEntity().apply { id = 501; name = "Star Runner" } }
        val gift = GiftInfoEntity().apply { name = "Starter pack"; cdk = "ABC-123"; instructions = "Use it in game" }
        val intent = Intent(app, GameExchangeCodeActivity::class.java).putExtra("appInfo", game).putExtra("giftInfo", gift)
        val activity = Robolectric.buildActivity(GameExchangeCodeActivity::class.java, intent).setup().get()
        // The expected text is built from the same gift_exchange_code format resource with the
        // cdk, so it stays right whatever the format's wording is.
        assertEquals(app.getString(R.string.gift_exchange_code, "ABC-123"), activity.binding!!.tvExchangeCode.text.toString())
        assertEquals("Star Runner", activity.binding!!.includeAppInfo.tvAppName.text.toString())
    }

    @Test
    fun freeGamePageListsTheColumnAndHandsTheGiftToTheCodePage() {
        // Sets the real-name status to 1 before the page is built, so the receive path runs from
        // that state.
        UserManager.setRealNameStatus(1)
        val activity = Robolectric.buildActivity(GameFreeActivity::class.java).setup().get()
        val list = activity.binding!!.recyclerView
        // Waits until the backend's answer has filled at least two rows, so row 0 exists before it
        // is selected.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 2 })
        // Selects row 0 and then taps receive. The activity started next must be the code page,
        // carrying the gift that the backend gives for that row's game.
        activity.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, 0)
        activity.binding!!.receiveButton.performClick()
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GameExchangeCodeActivity::class.java.name, next.component?.className)
        assertEquals("Star Runner新手礼包", (next.getSerializableExtra("giftInfo") as GiftInfoEntity).name)
        // the code page shows the game with its package's size
        val code = Robolectric.buildActivity(GameExchangeCodeActivity::class.java, next).setup().get()
        // The code page built from that intent shows the game's package size as its tag text.
        assertEquals("64K", code.binding!!.includeAppInfo.tvTags.text.toString())
    }

    @Test
    fun pushClientIdIsKeptAndHandedOn() {
        // The subscriber is registered only around the call, and finally unregisters it even if
        // the call throws. The check on ids afterwards therefore holds only if the service posts
        // the event during onReceiveClientId itself.
        val subscriber = PushSubscriber()
        EventBus.getDefault().register(subscriber)
        try {
            Robolectric.buildService(PushIntentService::class.java).create().get().onReceiveClientId(app, "cid-1")
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // The id is kept in PrefsCache under the key pushClientId, as well as being posted.
        assertEquals("cid-1", PrefsCache.getString("pushClientId"))
        assertEquals(listOf("cid-1"), subscriber.ids)
    }

    @Test
    fun aPushedEarnBeansCenterOpensFirstInANewProcessOfAUserWhoAgreedEarlier() {
        // A new process (the ad SDK not started) of a user who agreed to the terms before: the application starts, MainActivity doesn't.
        AdSdkManager.initialized = false
        // These flags are set before app.onCreate() runs the Application's start again, so that
        // start sees the state the comment above describes. The user is signed in only afterwards.
        PrefsCache.putBoolean(MainActivity.SDK_IN_MAIN_ACTIVITY, true)
        app.onCreate()
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
        val push = """{"title":"赚豆中心","introduction":"签到领豆","jumpRule":"bm://page.task.home"}"""
        // The message arrives as raw bytes of the JSON, whose jumpRule names the page. The test
        // then opens the center from the content intent of the last posted notification, as a tap
        // on it would.
        Robolectric.buildService(PushIntentService::class.java).create().get().onReceiveMessageData(app, GTTransmitMessage(push.toByteArray()))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        val center = Robolectric.buildActivity(EarnBeansCenterActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // Waits until a view in the center's window shows "绑定手机", which appears once the center
        // has loaded its content for this user.
        assertTrue(idleUntil { viewWithText(center.window.decorView, "绑定手机") != null })
    }

    @Test
    fun mainScreenSwitchesTabsOnEventsAndAsksBeforeExit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Posting GameIntentMainBus(0) moves the pager to item 3, and the event is handled before
        // post returns.
        EventBus.getDefault().post(GameIntentMainBus(0))
        assertEquals(3, activity.binding!!.viewPager.currentItem)
        // Back does not finish the screen at once. After the looper runs, it shows the fragment
        // tagged "exit", whose title names the app, and only its tv_exit button finishes the
        // activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = activity.supportFragmentManager.findFragmentByTag("exit")!!
        assertEquals("确定要退出${AppBrand.getAppName(activity)}？",
            exit.requireView().findViewById<android.widget.TextView>(R.id.tv_exit_title)!!.text.toString())
        exit.requireView().findViewById<android.view.View>(R.id.tv_exit)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}

/**
 * Records each posted PushInfo's client id in the order events arrive. The list takes null because
 * pushClientId may be null.
 */
class PushSubscriber {
    val ids = ArrayList<String?>()

    @Subscribe
    fun onPush(info: PushInfo) {
        ids.add(info.pushClientId)
    }
}
