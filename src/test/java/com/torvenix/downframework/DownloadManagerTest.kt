/*
 * Robolectric tests of DownloadManagerActivity. Each test seeds AppIdUtils with task records,
 * sometimes registers a package with the shadow package manager, then opens the activity and reads
 * either an adapter's data or the texts visible on a row. Before each test, setUp resets what
 * Backend.start() returns and calls AppIdUtils.init against the application context. tearDown only
 * winds the activity down when a test built it. The helpers task, downloaded and waitFor come from
 * DownloadServiceTest.kt in the same package.
 */
package com.torvenix.downframework

import android.app.Application
import java.time.Duration
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.shared.download.manager.AppIdUtils
import app.shared.download.manager.DownloadSection
import backend.Backend
import com.torvenix.downframework.ui.adapter.BmDownloadManagerAdapter
import com.torvenix.downframework.ui.adapter.DownloadUpdateAdapter
import com.torvenix.downframework.ui.view.BmDownloadItem
import com.torvenix.downloadframework.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The download manager lists the tasks in their groups; its update list shows the installed apps
 * that have an update.
 */
// The download framework reads its context from the base application (BaseApplication), which the
// manifest names only once the app's own Application class is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DownloadManagerTest {

    /**
     * Runs once before any test, so task URLs built from Backend.start().url() point at a running
     * server.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Stays null until openManager builds the activity, so tearDown's safe calls skip the
     * lifecycle for tests that never open the screen.
     */
    private var screen: ActivityController<DownloadManagerActivity>? = null

    @Before
    fun setUp() {
        // Runs before AppIdUtils.init, so each test starts from the backend's reset state before
        // any record is saved.
        Backend.start().reset()
        AppIdUtils.init(context)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Only the package name is set; that is enough for the shadow package manager to report the
     * app as installed on the device.
     */
    private fun installOnDevice(packageName: String) {
        val installed = PackageInfo()
        installed.packageName = packageName
        shadowOf(context.packageManager).installPackage(installed)
    }

    private fun openManager(): DownloadManagerActivity {
        // setup() takes the activity through creation up to resume. Idling the main looper
        // afterwards runs work it posted, so the adapters hold their rows before any test reads
        // them.
        screen = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen!!.get()
    }

    /**
     * Header sections map to their header text and other sections to their app name, which is null
     * when appInfo is null. Tests compare the result with one flat list.
     */
    private fun managerRows(activity: DownloadManagerActivity): List<String?> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_download_frg_manage_list)
        return (list.adapter as BmDownloadManagerAdapter).data
            .map { section: DownloadSection -> if (section.isHeader) section.header else section.appInfo?.appname }
    }

    @Test
    fun managerListsTheTasksInTheirGroups() {
        // The expected list puts a header string before each group: the downloaded task 12 under
        // the first header, the state-2 task 11 under the second, and task 13 under the third.
        // Task 13 has state 5 and appstatus 2, and its package is registered on the device.
        val running = task(11, "running").apply { state = 2; progress = 40 }
        AppIdUtils.save(running)
        downloaded(12, "finished")
        val installed = task(13, "installed").apply { state = 5; appstatus = 2 }
        AppIdUtils.save(installed)
        // Without this, opening the manager resets appstatus 2 to 0, as the next test shows for
        // task 22.
        installOnDevice(installed.apppackagename)

        val activity = openManager()

        assertEquals(listOf("待安装", "finished", "进行中", "running", "已安装", "installed"), managerRows(activity))
    }

    @Test
    fun managerDropsStaleStatesWhenListing() {
        // Downloaded, but its package file has gone: it goes back to the running group, as state 8.
        val gone = task(21, "gone").apply { state = 5; progress = 100 }
        // This is saved directly rather than through downloaded(), so no package file exists at
        // its save path.
        AppIdUtils.save(gone)
        // Recorded as installed, but on neither the device nor the sandbox: it waits to be installed.
        downloaded(22, "removed").appstatus = 2

        val activity = openManager()

        // These values are read back from AppIdUtils, so the corrections must have been stored,
        // not only shown in the list.
        assertEquals(8, AppIdUtils.get(21)!!.state)
        assertEquals(0, AppIdUtils.get(22)!!.appstatus)
        assertEquals(listOf("待安装", "removed", "进行中", "gone"), managerRows(activity))
    }

    @Test
    fun aPausedDownloadThatFinishesNoLongerReadsPaused() {
        AppIdUtils.save(task(31, "demo-game").apply { state = 4; progress = 40 })
        val activity = openManager()
        val list = activity.findViewById<RecyclerView>(R.id.rv_download_frg_manage_list)
        // Each call finds the row again, because rebinding can change which child view holds the
        // task. first() throws if no visible item has the title.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<BmDownloadItem>()
            .first { it.findViewById<TextView>(R.id.item_download_list_title).text.toString() == "demo-game" }
        // Collects the texts of TextViews that are shown. isShown also checks ancestors, so whole
        // hidden branches add nothing.
        fun shown(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        // On failure, the message prints every visible text of the row.
        assertTrue(shown(row()).toString(), shown(row()).contains("已暂停"))

        // The task starts paused, in state 4. The test expects this click to carry it through to
        // state 5.
        row().findViewById<View>(R.id.item_download_list_action).performClick()
        // The row rebinds on a later frame, once the task's event has reached the main thread.
        waitFor("the finished download on its row") {
            // Each poll also moves the main looper's clock on by 20 ms, on top of waitFor's own
            // idle and 10 ms sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            AppIdUtils.get(31)!!.state == 5 && shown(row()).any { it.contains("已下载完成") }
        }
        assertFalse(shown(row()).toString(), shown(row()).contains("已暂停"))
    }

    @Test
    fun updateListShowsInstalledAppsWithAnUpdate() {
        // modListId 1 marks the task as an update entry; state 7 is set on both update tasks.
        val update = task(41, "update").apply { modListId = 1; state = 7 }
        AppIdUtils.save(update)
        installOnDevice(update.apppackagename)
        val uninstalled = task(42, "uninstalled").apply { modListId = 1; state = 7 }
        AppIdUtils.save(uninstalled)
        // modListId 0 is not an update entry: it stays, but is not listed.
        AppIdUtils.save(task(43, "plain").apply { state = 2 })

        val activity = openManager()
        // This resource id comes from the app module's R, not the framework's. Idling after the
        // page change lets the update page load before its list is read.
        activity.findViewById<ViewPager>(com.torvenix.pellanix.R.id.view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val rows = (list.adapter as DownloadUpdateAdapter).data
        assertEquals(listOf("update"), rows.map { it.appname })
        // The listed row's appstatus is expected to be 3.
        assertEquals(3, rows[0].appstatus)
        // Opening the list removes the update entry whose package is not installed, but keeps task
        // 43, which is not an update entry.
        assertFalse(AppIdUtils.contains(42))
        assertTrue(AppIdUtils.contains(43))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_ignore_all).visibility)
    }
}
