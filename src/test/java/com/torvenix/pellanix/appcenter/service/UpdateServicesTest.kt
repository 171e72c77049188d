/*
 * Starts each of the two update services under Robolectric and checks what it changes.
 * UpdateDownloadUrlService rewrites download entry links from the store's downloadLinks table.
 * UpdateAppPackageService compares installed packages with appUpdates and records a newer build in
 * AppIdUtils. Both finish off the main thread, so each test pumps the looper until the change
 * appears. Because the download list and AppIdUtils outlive a test, restore removes what the tests
 * added.
 */
package com.torvenix.pellanix.appcenter.service

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.download.install.AppInstallHelper
import app.shared.download.manager.AppIdUtils
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.pellanix.appcenter.ui.service.UpdateAppPackageService
import com.torvenix.pellanix.appcenter.ui.service.UpdateDownloadUrlService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The two background checks: the link check of the download list (UpdateDownloadUrlService) and
 * the update check of the installed apps (UpdateAppPackageService), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateServicesTest {

    private lateinit var backend: Backend
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter is used, so each access reads the download manager's current list.
     */
    private val downloads get() = BMDownloadService.getDownloadManager(app).appInfoList

    @Before
    fun reset() {
        backend = Backend.start()
        backend.reset()
    }

    @After
    fun restore() {
        // Only entries 101 and 102, which the tests add, are removed, and all other entries stay.
        downloads.removeIf { it.appid == 101L || it.appid == 102L }
        // The md5 map and the record for app 101 are cleared too, so no update state from one test
        // reaches the next.
        AppInstallHelper.packageMd5.clear()
        AppIdUtils.get(101L)?.let { AppIdUtils.removeApp(it) }
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    /**
     * The entry is added straight into the manager's list with state 1. The same object is
     * returned, so the test can watch its downloadUrl change in place.
     */
    private fun download(appId: Long, url: String): AppInfo {
        val info = AppInfo()
        info.appid = appId
        info.downloadUrl = url
        info.state = 1
        downloads.add(info)
        return info
    }

    @Test
    fun aChangedLinkReplacesTheDownloadsLinkAndAnUnchangedOneStays() {
        val moved = download(101L, "http://old.example/101.apk")
        val same = download(102L, "http://cdn.example/102.apk")
        // The store maps app 101 to a link on a new host, and app 102 to the link its entry
        // already has.
        for ((appId, url) in listOf(101 to "http://cdn.example/101.apk", 102 to "http://cdn.example/102.apk")) {
            val link = JsonObject()
            link.addProperty("appId", appId)
            link.addProperty("downloadUrl", url)
            backend.store().add("downloadLinks", link)
        }
        // startCommand hands the service an empty intent, and the link check runs from there.
        Robolectric.buildService(UpdateDownloadUrlService::class.java, Intent()).create().startCommand(0, 1)
        // The test waits for 101's link to be rewritten, then checks that 102 still holds its
        // original link.
        assertTrue(idleUntil { moved.downloadUrl == "http://cdn.example/101.apk" })
        assertEquals("http://cdn.example/102.apk", same.downloadUrl)
    }

    @Test
    fun aNewerBuildOfAnInstalledAppIsRecordedAsAnUpdate() {
        val installed = PackageInfo()
        installed.packageName = "com.example.game1"
        installed.versionCode = 1
        installed.versionName = "1.0"
        installed.applicationInfo = ApplicationInfo()
        installed.applicationInfo!!.packageName = "com.example.game1"
        // The app is installed with versionCode 1, below the store's build 2, so the service sees
        // a newer build.
        shadowOf(app.packageManager).installPackage(installed)
        val build = JsonObject()
        build.addProperty("packageName", "com.example.game1")
        build.addProperty("id", 101)
        build.addProperty("name", "游戏1")
        build.addProperty("version", "2.0")
        // The store gives versionCode as text, while the check below reads it back as the number
        // 2.
        build.addProperty("versionCode", "2")
        build.addProperty("appMd5", "md5-2")
        build.addProperty("downloadUrl", "http://cdn.example/101-2.apk")
        backend.store().add("appUpdates", build)

        Robolectric.buildService(UpdateAppPackageService::class.java, Intent()).create().startCommand(0, 1)
        // The test waits until AppIdUtils holds app 101 with appstatus 3, then checks that the
        // version code and link were copied from the store's build.
        assertTrue(idleUntil { AppIdUtils.get(101L)?.appstatus == 3 })
        val update = AppIdUtils.get(101L)
        assertEquals(2, update.versioncode)
        assertEquals("http://cdn.example/101-2.apk", update.downloadUrl)
    }
}
