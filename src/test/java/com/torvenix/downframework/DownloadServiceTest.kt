/*
 * Shared test helpers, plus Robolectric tests of AppDownloadHelper and BMDownloadService.
 * ProgressLog collects progress values from EventBus. waitFor polls the main looper until a
 * condition holds. task builds a record whose download URL points at Backend. downloaded also
 * writes a file at the save path and stores the record as state 5. The install tests inspect the
 * intent that checkFileAndInstall starts. The download tests start the service, poll the record's
 * state, then compare the saved file with the bytes the server returns.
 */
package com.torvenix.downframework

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.base.download.manager.ApkInstaller
import app.download.install.AppDownloadHelper
import app.shared.download.manager.AppIdUtils
import app.util.holder.ObjectWrapper
import backend.Backend
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.io.File
import java.util.Collections
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Records the progress of each task change that the download service reports. */
class ProgressLog {
    /**
     * The list is synchronized because subscribers run on the thread that posts the event, while
     * the test thread reads the list afterwards.
     */
    val seen: MutableList<Int> = Collections.synchronizedList(ArrayList())

    @Subscribe
    fun onTaskChanged(event: ObjectWrapper) {
        // Any other value type in the event makes this cast throw.
        seen += (event.value as AppInfo).progress
    }
}

/** Runs the main looper until the condition holds (downloads run on the service's threads). */
fun waitFor(what: String, condition: () -> Boolean) {
    // At most 500 rounds of idling, checking and sleeping 10 ms, which is about 5 seconds of sleep
    // before the wait fails. The condition is checked after idling, so work already posted to the
    // main thread has run.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    // This throws an AssertionError that names the condition.
    fail("timed out waiting for $what")
}

/** A download record of the backend stand-in's package name.apk. */
fun task(appId: Long, name: String): AppInfo =
    AppDownloadHelper.createAppInfo(
        0, Backend.start().url() + "download/apk/$name.apk", name, "", appId,
        "com.example.$name", "1", "", "0"
    )

/** A task whose package has been downloaded (state 5) and waits to be installed. */
fun downloaded(appId: Long, name: String): AppInfo {
    val info = task(appId, name)
    // Parent directories are created first, so writing this short file works on a fresh save path.
    File(info.apksavedpath).apply { parentFile?.mkdirs() }.writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))
    // State and progress are set before saving, so the stored record and the returned object
    // agree.
    info.state = 5
    info.progress = 100
    AppIdUtils.save(info)
    return info
}

/**
 * The download service downloads a package from the backend stand-in, reporting its progress;
 * a downloaded package is handed to the system installer.
 */
// The download framework reads its context from the base application (BaseApplication), which the
// manifest names only once the app's own Application class is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DownloadServiceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // This resets the server before AppIdUtils.init, as in DownloadManagerTest.
        Backend.start().reset()
        AppIdUtils.init(context)
    }

    @Test
    fun installingHandsThePackageToTheInstaller() {
        val info = downloaded(31, "ready")
        AppDownloadHelper.checkFileAndInstall(info, context, info)

        // nextStartedActivity removes the recorded intent. It must be a view intent with the APK
        // MIME type, and its content URI must use the fileProvider authority and end with the
        // package file's name.
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(ApkInstaller.MIME_APK, install.type)
        assertEquals("com.torvenix.pellanix.fileProvider", install.data?.authority)
        assertTrue(install.data!!.path!!.endsWith(File(info.apksavedpath).name))
    }

    @Test
    fun installingAPackageWhoseFileIsGoneAsksForANewDownload() {
        val info = downloaded(32, "lost")
        File(info.apksavedpath).delete()
        AppDownloadHelper.checkFileAndInstall(info, context, info)

        // No installer is started, and the stored record is reset to state 8 with appstatus 0.
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(8, AppIdUtils.get(32)!!.state)
        assertEquals(0, AppIdUtils.get(32)!!.appstatus)
    }

    @Test
    fun serviceDownloadsThePackageAndReportsProgress() {
        val info = task(3001, "demo-game")
        val log = ProgressLog()
        // The log is registered before the download starts so no report is missed. It is
        // unregistered in finally, so a timeout does not leave it on the default bus for later
        // tests.
        EventBus.getDefault().register(log)
        try {
            AppDownloadHelper.onDownloadStarted(context, info, true)
            assertEquals(BMDownloadService::class.java.name,
                shadowOf(context).nextStartedService.component?.className)
            waitFor("the download to finish") { AppIdUtils.get(3001)?.state == 5 }
        } finally {
            EventBus.getDefault().unregister(log)
        }
        // This fetches the same URL again with its own client, giving the exact bytes the service
        // should have saved.
        val served = OkHttpClient().newCall(Request.Builder().url(info.downloadUrl).build()).execute().body!!.bytes()
        assertArrayEquals(served, File(info.apksavedpath).readBytes())
        // No .tmp file is left beside the package.
        assertFalse(File(info.apksavedpath + ".tmp").exists())
        // The test's own info object is checked, so the download updated that object, not only the
        // stored copy.
        assertEquals(100, info.progress)
        assertEquals(served.size.toLong(), info.gameSize)
        assertTrue("progress between 0 and 100 was reported: ${log.seen}", log.seen.any { it in 1..99 })
        // Comparing the list with its sorted copy checks that the reported progress never went
        // down.
        assertEquals(log.seen.sorted(), log.seen)
        assertTrue(BMDownloadService.getDownloadManager(context).downloadInfoList.contains(info))
    }

    @Test
    fun aPackageTheServerDoesNotHaveFailsTheTask() {
        val info = task(51, "missing")
        AppDownloadHelper.onDownloadStarted(context, info, true)
        // Only state 3 ends this wait; a download that finishes instead keeps polling until the
        // timeout.
        waitFor("the download to fail") { info.state == 3 }
        assertFalse(File(info.apksavedpath).exists())
        assertEquals(3, AppIdUtils.get(51)!!.state)
    }

    @Test
    fun theDownloadButtonPausesARunningTaskAndStartsAPausedOne() {
        val info = task(61, "demo-game").apply { state = 2; progress = 30 }
        AppIdUtils.save(info)
        AppDownloadHelper.onDownloadStarted(context, info, true)
        // The first call on a state-2 task stores state 4 before it returns; the second call lets
        // the download run to state 5.
        assertEquals(4, AppIdUtils.get(61)!!.state)
        AppDownloadHelper.onDownloadStarted(context, info, true)
        waitFor("the download to finish") { info.state == 5 }
        assertTrue(File(info.apksavedpath).exists())
    }

    @Test
    fun aPackageThatDoesNotMatchItsMd5IsMarked() {
        // This digest does not match the served bytes. The task still reaches state 5, with
        // isValidFail set.
        val info = task(71, "demo-game").apply { fileMd5 = "0123456789abcdef0123456789abcdef" }
        AppDownloadHelper.onDownloadStarted(context, info, true)
        waitFor("the download to finish") { info.state == 5 }
        assertTrue(info.isValidFail)
    }

    @Test
    fun removingATaskDeletesItsPackage() {
        val info = downloaded(81, "kept")
        AppIdUtils.removeApp(info)
        assertFalse(AppIdUtils.contains(81))
        assertFalse(File(info.apksavedpath).exists())
        // Calling init again reloads the records, so the second check shows the removal was
        // stored, not only dropped from memory.
        AppIdUtils.init(context)
        assertFalse(AppIdUtils.contains(81))
    }
}
