/*
 * Drives MainActivity, and the screens it opens, under Robolectric against the local backend. The
 * tests cover signing in, switching tabs, the update dialog's download, failure and install paths,
 * the returning-user and register dialogs, the MOD and video tabs, and routes from the forum
 * pages. Each test edits the backend's store tables or the saved user before building screens, so
 * the requests a screen makes at start-up already see the change. Every activity built through
 * main() or added to screens, and the login service, are torn down after each test. waitFor polls
 * the looper and fails naming what it waited for.
 */
package com.torvenix.pellanix

import android.content.Intent
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.common.util.AdSdkManager
import app.common.util.LoadingDialogHelper
import app.common.util.PrefsCache
import app.dialog2.RegisterSuccessDialog
import app.dialog3.RecurringUserDialog
import app.prefs.UserManager
import app.shared.download.manager.AppIdUtils
import app.base.download.manager.ApkInstaller
import com.torvenix.pellanix.basecommons.view.fragment.UpdateInfoDialogFragment
import backend.Backend
import com.google.gson.JsonObject
import com.pellanix.forum.ui.TopicActivityForum
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishPostFragment
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.pellanix.appcenter.ui.activity.NewGameActivity
import com.torvenix.pellanix.basecommons.utils.lastClickTime
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.torvenix.pellanix.usercenter.tapText
import com.torvenix.pellanix.usercenter.waitForText
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import java.io.File
import java.time.Duration
import lib.app.data.dao.DaoProvider
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

/** The main screen's jobs: what it starts, its tabs, its dialogs, and the routes its pages open. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once before any test in the class, so the backend answers the screens' first
            // requests.
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Returns the backend to its reset data before each test, so rows that one test adds to
        // versions, packages or users are gone for the next.
        Backend.start().reset()
        // Another test's screen may have left its loading dialog in the shared field; the MOD tab dismisses it.
        LoadingDialogHelper.dialog = null
    }

    /**
     * Polls condition up to 200 times. Each round runs 50 ms of main-looper time, then sleeps 20
     * ms so other threads can post back. After about 10 s of looper time and 4 s of wall time it
     * fails with "timed out waiting for" and the given name.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Logs out first so no earlier user's saved state remains. It then saves the id, the fixed
     * token and the logged-in flag, in that order.
     */
    private fun signIn(userId: Long) {
        UserManager.logout()
        UserManager.saveUserId(userId)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /**
     * Every controller a test opens goes here, so closeScreens can take each one through pause,
     * stop and destroy after the test.
     */
    private val screens = ArrayList<ActivityController<*>>()
    /**
     * Set only by the sign-up test and destroyed after it. It stays null otherwise.
     */
    private var loginService: ServiceController<LoginService>? = null

    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        loginService?.destroy()
    }

    /**
     * Builds and starts a new MainActivity and records its controller, so it is torn down after
     * the test.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()

    /**
     * Finds the tab bar's TextView child whose text equals the given string resource; first throws
     * if no tab has that text. It clicks that tab, then idles the looper so the switch runs before
     * the caller checks.
     */
    private fun tab(main: MainActivity, name: Int) {
        val bar = main.binding!!.tabBar
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>()
            .first { it.text.toString() == main.getString(name) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects the texts of all shown TextViews under the view, depth first.
     */
    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun earnBeansCenterOpensFromTheMineMenuOnceTheSdksStarted() {
        // The SDKs are marked as not started and the user is signed in before the main screen
        // opens. MainActivity itself then starts them and records SDK_IN_MAIN_ACTIVITY, which the
        // next check reads.
        AdSdkManager.initialized = false
        signIn(10001)
        val main = main()
        assertTrue(PrefsCache.getBoolean(MainActivity.SDK_IN_MAIN_ACTIVITY))
        tab(main, R.string.main_tab_mine)
        waitForText(main, "赚豆中心")
        // Clears lastClickTime before the tap, so the time of an earlier tap cannot hold this one
        // back.
        lastClickTime = 0L
        tapText(main, "赚豆中心")
        // MineTabTest checks that the row starts the center; here the center runs from that intent.
        val center = Robolectric.buildActivity(EarnBeansCenterActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { screens.add(it) }.get()
        // The center is ready once its head shows "+10" for the sign-in row that the backend
        // gives.
        waitFor("the sign-in row") { center.binding!!.taskCenterHead.tvPointNumTwo.text.toString() == "+10" }
    }

    /** A newer version of the app on the stand-in, whose package is a downloadable one (or the named one). */
    private fun newerVersion(forced: Boolean, code: Int = BuildConfig.VERSION_CODE + 1, apk: String = "demo-game.apk"): JsonObject {
        // Copies the first row of the versions table with deepCopy, so the original row is
        // untouched. The copy gets the given version code (default one above the build's), a
        // forced flag of 1 or 0, and a download URL under the backend's download/apk/ path. It is
        // added to the table and returned.
        val newer = Backend.start().store().table("versions")[0].asJsonObject.deepCopy()
        newer.addProperty("versionCode", code)
        newer.addProperty("versionName", "2.0")
        newer.addProperty("updateLog", "修复了下载的问题")
        newer.addProperty("forceUpdateState", if (forced) 1 else 0)
        newer.addProperty("downloadUrl", Backend.start().url() + "download/apk/" + apk)
        Backend.start().store().add("versions", newer)
        return newer
    }

    /** The next activity started that opens the installer on an APK, or null. */
    private fun nextInstaller(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW && it.type == ApkInstaller.MIME_APK }

    @Test
    fun updateDialogClosesOnNextTimeAndDownloadsOnUpdateNow() {
        val newer = newerVersion(false)

        // The first screen's dialog is closed with 下次再说. A second main screen shows the dialog
        // again, so that choice holds only for the screen it was made on.
        val first = main()
        waitFor("the update dialog") { first.supportFragmentManager.findFragmentByTag("update") != null }
        (first.supportFragmentManager.findFragmentByTag("update") as DialogFragment).requireView()
            .findViewById<View>(R.id.tv_next_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(first.supportFragmentManager.findFragmentByTag("update"))

        val second = main()
        waitFor("the update dialog") { second.supportFragmentManager.findFragmentByTag("update") != null }
        val dialog = second.supportFragmentManager.findFragmentByTag("update") as UpdateInfoDialogFragment
        assertEquals("修复了下载的问题", dialog.binding!!.tvUpdateLog.text.toString())
        val shownSize = dialog.binding!!.tvUpdateSize.text.toString()
        // The tap needs a laid-out, visible button with a size, as tapLaidOut checks.
        tapLaidOut(dialog.requireView().findViewById(R.id.tv_update_immediately))
        // The dialog's progress follows the download; the package then goes to the installer and the dialog closes.
        waitFor("the progress") { dialog.binding!!.pbUpdateProgress.progress > 0 }
        waitFor("the installer") { nextInstaller() != null }
        // The download task is keyed by the new version code. State 5 goes with the package having
        // reached the installer, the progress bar at 100 and a file of more than 256 KiB.
        val task = AppIdUtils.get(BuildConfig.VERSION_CODE + 1L)!!
        assertEquals(5, task.state)
        assertEquals(100, dialog.binding!!.pbUpdateProgress.progress)
        assertEquals(newer.get("downloadUrl").asString, task.downloadUrl)
        assertTrue(File(task.apksavedpath).length() > 256 * 1024)
        // The size the dialog gave is that of the package served.
        assertEquals("大小：" + String.format(java.util.Locale.ROOT, "%.1fK", File(task.apksavedpath).length() / 1024.0), shownSize)
        assertNull(second.supportFragmentManager.findFragmentByTag("update"))
    }

    @Test
    fun aFailedUpdateDownloadSaysSoAndOffersTheDialogsChoicesAgain() {
        // The URL names a package the backend does not serve, so the download fails. The title
        // then switches to update_fail and the progress row is hidden.
        newerVersion(false, apk = "missing.apk")
        val main = main()
        waitFor("the update dialog") { main.supportFragmentManager.findFragmentByTag("update") != null }
        var binding = (main.supportFragmentManager.findFragmentByTag("update") as UpdateInfoDialogFragment).binding!!
        tapLaidOut(binding.tvUpdateImmediately)
        waitFor("the failure") { binding.tvUpdateTitle.text.toString() == main.getString(R.string.update_fail) }
        assertEquals(View.GONE, binding.rlUpdateProgress.visibility)
        // 下次再说 closes it, and the main screen's tabs take taps again.
        tapLaidOut(binding.tvNextTime)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("update"))
        // After the dialog closes, a tab tap reaches the pager, which moves to item 2.
        tab(main, R.string.main_tab_mod)
        assertEquals(2, main.binding!!.viewPager.currentItem)

        // A forced update's dialog offers 立即更新 again, which downloads the package once it is served.
        newerVersion(true, BuildConfig.VERSION_CODE + 2, "missing.apk")
        val forced = main()
        waitFor("the update dialog") { forced.supportFragmentManager.findFragmentByTag("update") != null }
        binding = (forced.supportFragmentManager.findFragmentByTag("update") as UpdateInfoDialogFragment).binding!!
        assertEquals("大小：0B", binding.tvUpdateSize.text.toString())
        tapLaidOut(binding.tvStrongerUpdate)
        waitFor("the failure") { binding.tvUpdateTitle.text.toString() == forced.getString(R.string.update_fail) }
        // Copies the first packages row under the name missing.apk, so the same URL now serves a
        // package. The second tap on the forced button then downloads it, and the title returns to
        // bc_update_title.
        val served = Backend.start().store().table("packages")[0].asJsonObject.deepCopy()
        served.addProperty("name", "missing.apk")
        Backend.start().store().add("packages", served)
        tapLaidOut(binding.tvStrongerUpdate)
        waitFor("the installer") { nextInstaller() != null }
        assertEquals(forced.getString(R.string.bc_update_title), binding.tvUpdateTitle.text.toString())
    }

    @Test
    fun aForcedUpdatesDialogStaysAndInstallsTheDownloadedPackageAgain() {
        // A forced update hides the row of ordinary buttons and leaves only the forced button.
        newerVersion(true)
        val main = main()
        waitFor("the update dialog") { main.supportFragmentManager.findFragmentByTag("update") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("update") as UpdateInfoDialogFragment
        val binding = dialog.binding!!
        assertEquals(View.GONE, binding.llUpdateButtons.visibility)
        binding.tvStrongerUpdate.performClick()
        waitFor("the installer") { nextInstaller() != null }
        // After the installer opens, the forced button is still visible and the dialog stays added
        // and not cancelable, so the user cannot leave it.
        assertEquals(View.VISIBLE, binding.tvStrongerUpdate.visibility)
        assertTrue(dialog.isAdded && !dialog.isCancelable)

        // Again: the downloaded package goes to the installer, with no new download.
        binding.tvStrongerUpdate.performClick()
        // The installer intent is checked right after the click without waiting. The downloaded
        // package goes to the installer at once, and the task's state is still 5.
        assertNotNull(nextInstaller())
        assertEquals(5, AppIdUtils.get(BuildConfig.VERSION_CODE + 1L)!!.state)
        assertEquals(View.VISIBLE, binding.tvStrongerUpdate.visibility)
    }

    @Test
    fun returningUserSeesTheWelfareAndTheCommentLimitIsKept() {
        signIn(10002)
        main()
        // User 10002 is shown the returning-user dialog, whose texts must include both welfare
        // lines.
        waitFor("the returning-user dialog") { ShadowDialog.getShownDialogs().any { it is RecurringUserDialog } }
        val shown = texts(ShadowDialog.getShownDialogs().first { it is RecurringUserDialog }.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("代金券X5") && shown.contains("八门豆X50"))

        signIn(10001)
        main()
        // For user 10001 the screen instead stores the comment limit under comment_authority_list,
        // and the check waits until the value is "1".
        waitFor("the comment limit") { PrefsCache.getString("comment_authority_list") == "1" }
    }

    @Test
    fun modTabShowsTheModManagerWhereTheModFlowLands() {
        val main = main()
        tab(main, R.string.main_tab_mod)
        // The MOD tab is pager item 2, and its SandboxHomeFragment view is shown.
        assertEquals(2, main.binding!!.viewPager.currentItem)
        val page = main.supportFragmentManager.fragments.first { it is SandboxHomeFragment }
        assertTrue(page.requireView().isShown)

        tab(main, R.string.main_tab_home)
        // From the home tab, posting a Message with what = -1000 on the event bus brings the pager
        // back to the MOD page.
        EventBus.getDefault().post(Message.obtain().apply { what = -1000 })
        assertEquals(2, main.binding!!.viewPager.currentItem)
    }

    @Test
    fun videoTabLoadsItsFeedWhenOpened() {
        val main = main()
        val video = main.supportFragmentManager.fragments.first { it is VideoMainFragment } as VideoMainFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second after start the video list is still empty. The feed is requested only when
        // the video tab is opened.
        assertTrue(video.videoFragment.videoList.isEmpty())
        tab(main, R.string.main_tab_video)
        waitFor("the video feed") { video.videoFragment.videoList.isNotEmpty() }
    }

    @Test
    fun newAccountIsShownOnTheMainScreenAfterTheVisitorSignUp() {
        // Starts LoginService with start id 1 before the main screen, so the visitor sign-up runs
        // alongside the screen's start.
        loginService = Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        main()
        val users = Backend.start().store().table("users")
        waitFor("the register dialog") {
            // Reads the last row of users on every round, since the sign-up adds the new account
            // while the wait runs. The dialog must show that account's username.
            val account = users[users.size() - 1].asJsonObject.get("username").asString
            ShadowDialog.getShownDialogs().any { it is RegisterSuccessDialog && texts(it.window!!.decorView).contains("账号：$account") }
        }
    }

    @Test
    fun postOpensFromTheForumUserPage() {
        // Starts the DAO provider with the application before the forum page is built.
        DaoProvider.getInstance().init(app)
        signIn(10001)
        val page = Robolectric.buildActivity(ForumUserActivity::class.java, Intent(app, ForumUserActivity::class.java)).setup()
            .also { screens.add(it) }.get()
        val publish = page.fragments[0] as ForumUserPublishFragment
        // Picking rb_game_post shows the publish fragment's third child, the posts list.
        publish.requireView().findViewById<View>(R.id.rb_game_post).performClick()
        val posts = publish.fragments[2] as ForumUserPublishPostFragment
        // Until the posts come, the list's one row is its loading page.
        val row = { posts.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(R.id.cl_user_comment) != null } }
        // Waits for row 0 to have a height, then taps its comment area. The route must start
        // TopicActivityForum with a topicId extra.
        waitFor("a post's row, laid out") { (row()?.height ?: 0) > 0 }
        tapLaidOut(row()!!.findViewById(R.id.cl_user_comment))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TopicActivityForum::class.java.name, next.component?.className)
        assertNotNull(next.getStringExtra("topicId"))
    }

    @Test
    fun tabPagesGetTheHeightUnderTheirIndicator() {
        // Checks the layout of NewGameActivity: once the looper idles, the pager must be taller
        // than the indicator above it, and the two cannot both have zero height.
        val screen = Robolectric.buildActivity(NewGameActivity::class.java).setup().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val indicator = screen.findViewById<View>(R.id.magic_indicator_new_game)
        val pager = screen.findViewById<View>(R.id.new_game_view_pager)
        assertTrue("indicator ${indicator.height}, pager ${pager.height}", pager.height > indicator.height)
        assertFalse(indicator.height == 0 && pager.height == 0)
    }
}
