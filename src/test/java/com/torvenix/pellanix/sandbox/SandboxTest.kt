/*
 * Drives the sandbox helpers and screens under Robolectric against an in-process backend that
 * every test resets first. setUp also clears the static installed-game list, the package-to-app-id
 * map and the preferences handle of MODInstalledAppUtils, so nothing one test adds reaches the
 * next. Helper tests fill those statics directly and read the results back through the Sandbox
 * facade or the util itself. Screen tests build an activity from an intent, then poll with waitFor
 * until the asynchronous loads reach views or backend records. Events that leave a screen are
 * caught by anonymous EventBus subscribers, which finally blocks always unregister.
 */
package com.torvenix.pellanix.sandbox

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.RuntimeEnvironment
import app.sandbox.Sandbox
import backend.Backend
import com.bamen.bean.AppInfoLite
import com.bamen.bean.MultiplePackageAppData
import com.bamen.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import com.torvenix.pellanix.sandbox.ui.activity.InstallModAppActivity
import com.torvenix.downframework.data.entity.AppInfo
import app.download.install.AppDownloadHelper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Shadows.shadowOf
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ShareCloudFileActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.welfarecenter.records
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.SandboxUtils
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.waitFor
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sandbox part: what the start registers (the Sandbox facade over the games installed in the
 * sandbox and their app ids), the 64-bit check of a game's APK, the start page of a game and the
 * screen of the user's shared cloud archives, and a downloaded game's way into the sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SandboxTest {

    /**
     * Starts the backend once before any test of the class; setUp calls start() again and resets
     * the instance it returns, so each test begins from the same backend data.
     */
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
        // All three statics are cleared together: the list feeds the facade's counts, and a null
        // map is what makes getAppId read ids back from the preferences, as the app-id test relies
        // on.
        MODInstalledAppUtils.mLists.clear()
        MODInstalledAppUtils.pkgNameAndAppId = null
        MODInstalledAppUtils.virtualSharedPreferences = null
    }

    @Test
    fun theStartRegistersTheSandboxFacadeOverItsInstalledGames() {
        // initSandboxMethod runs before anything is added; from then on installAppNumber and
        // isAppInstalled follow MODInstalledAppUtils.mLists as it changes, with no further call.
        SandboxUtils.initSandboxMethod()
        assertEquals(0, Sandbox.INSTANCE.installAppNumber)
        assertFalse(Sandbox.isAppInstalled("com.game.one"))

        MODInstalledAppUtils.mLists.add(PackageAppData("com.game.one"))
        // Both entry kinds count as installed: a plain PackageAppData and a MultiplePackageAppData
        // wrapping an AppInfoLite, so two adds take installAppNumber from 0 to 2.
        MODInstalledAppUtils.mLists.add(MultiplePackageAppData(AppInfoLite("com.game.two", "/data/two.apk", "Two", false), 1))
        assertEquals(2, Sandbox.INSTANCE.installAppNumber)
        assertTrue(Sandbox.isAppInstalled("com.game.one"))
        assertTrue(Sandbox.isAppInstalled("com.game.two"))
        // A null package name answers false rather than throwing.
        assertFalse(Sandbox.isAppInstalled(null))
    }

    @Test
    fun theFirstAppIdOfAPackageStaysAndUnknownPackagesGetMinus1000() {
        val context = RuntimeEnvironment.getApplication()
        // putAppId keeps the first id stored for a package, so the second put of "22" leaves "11"
        // in place.
        MODInstalledAppUtils.putAppId(context, "com.game.one", "11")
        MODInstalledAppUtils.putAppId(context, "com.game.one", "22")
        assertEquals("11", MODInstalledAppUtils.getAppId("com.game.one"))

        // A later start reads it back from the preferences.
        MODInstalledAppUtils.pkgNameAndAppId = null
        assertEquals("11", MODInstalledAppUtils.getAppId("com.game.one"))

        // This game is in the list but never got an id through putAppId.
        MODInstalledAppUtils.mLists.add(PackageAppData("com.game.unknown"))
        MODInstalledAppUtils.listsToMap()
        // After listsToMap rebuilds the map from the list, a package that has no stored id gets
        // "-1000".
        assertEquals("-1000", MODInstalledAppUtils.getAppId("com.game.unknown"))
    }

    @Test
    fun anApkNeedsTheCompanionOnlyWithSixtyFourBitLibrariesAlone() {
        // Each apk is a real zip in the cache dir, and only its entry names differ: arm64-v8a
        // libraries alone give true, arm64 plus armeabi-v7a gives false, no lib folder gives
        // false, and a path to no file gives false rather than an exception.
        val only64 = apk("only64.apk", "lib/arm64-v8a/libgame.so")
        val both = apk("both.apk", "lib/arm64-v8a/libgame.so", "lib/armeabi-v7a/libgame.so")
        val none = apk("none.apk", "classes.dex")
        assertTrue(Mod64Utils.getInstance().is64ApkAbi(only64.path))
        assertFalse(Mod64Utils.getInstance().is64ApkAbi(both.path))
        assertFalse(Mod64Utils.getInstance().is64ApkAbi(none.path))
        assertFalse(Mod64Utils.getInstance().is64ApkAbi(File(only64.parent, "missing.apk").path))
    }

    @Test
    fun theStartPageShowsTheGameAndTheUsersCloudArchivesOfIt() {
        signIn()
        val context = RuntimeEnvironment.getApplication()
        // The package name extra picks the game and apk_name fills appNme, which the first assert
        // checks straight after setup.
        val intent = Intent(context, SandboxAppStartActivity::class.java)
            .putExtra("apk_packageName", "com.game.one")
            .putExtra("apk_name", "Forest Quest")
            .putExtra("is64apk", false)
        val activity = Robolectric.buildActivity(SandboxAppStartActivity::class.java, intent).setup().get()
        assertEquals("Forest Quest", activity.binding!!.appNme.text.toString())
        // The count label is filled by an asynchronous load, so it is polled; 2 is the number of
        // archives the backend serves for this signed-in user and game.
        waitFor("the cloud archives") { activity.binding!!.tvMyCloudFile.text.toString() == "我的云存档(2)" }
    }

    @Test
    fun myShareScreenListsTheSharesThatWentThroughAndThoseUnderAudit() {
        signIn()
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            MyCloudFileShareActivity::class.java, Intent(context, MyCloudFileShareActivity::class.java)
        ).setup()
        val activity = controller.get()
        // fragments[0] is the first tab's page, the published shares; its list fills
        // asynchronously, so the adapter size is polled rather than read once.
        val published = activity.supportFragmentManager.fragments[0].requireView()
        val list = published.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("the published shares") { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size == 2 }
        // The tab titles sit somewhere under magicIndicator, so allTexts collects every TextView
        // text beneath it and the count label is searched for among them.
        waitFor("the published count") { allTexts(activity.binding!!.magicIndicator).contains("已发布(2)") }

        // The tab under audit loads when it is shown.
        activity.binding!!.viewPager.currentItem = 1
        // Moving the pager to page 1 shows the under-audit tab, whose count appears only after
        // that page loads.
        waitFor("the count under audit") { allTexts(activity.binding!!.magicIndicator).contains("审核中(1)") }
    }

    @Test
    fun myCloudArchivesListTheUsersArchivesOfTheGame() {
        signIn()
        val context = RuntimeEnvironment.getApplication()
        // The game reaches the screen as an AppInfoEntity extra under "CloudAppInfoBean", with app
        // id 5 and the package name set.
        val game = AppInfoEntity().apply {
            app = AppEntity().apply { id = 5; name = "Forest Quest" }
            androidPackage = AppPackageEntity().apply { packageName = "com.game.one" }
        }
        val intent = Intent(context, MyCloudFileActivity::class.java).putExtra("CloudAppInfoBean", game)
        val activity = Robolectric.buildActivity(MyCloudFileActivity::class.java, intent).setup().get()
        // Polls the screen's own adapter until both of this user's archives for the game have
        // arrived.
        waitFor("the user's archives") { activity.adapter.data.size == 2 }
        assertEquals(listOf("Chapter 3", "Chapter 1"), activity.adapter.data.map { it.archiveName })
        assertEquals("Android/data/com.game.one/files/save", activity.strLocalArchivePath)
    }

    @Test
    fun sharingAnArchiveSendsItToAudit() {
        signIn()
        val context = RuntimeEnvironment.getApplication()
        val archive = MyCloudFileEntity().apply {
            id = 7
            archiveName = "Dragon slain"
            // identification is the key by which the new share is found in the backend records
            // afterwards.
            identification = "key-7"
        }
        val game = AppInfoEntity().apply { app = AppEntity().apply { id = 5 } }
        val intent = Intent(context, ShareCloudFileActivity::class.java)
            .putExtra("CloudAppInfoBean", game)
            .putExtra("MyCloudFileEntity", archive)
        val activity = Robolectric.buildActivity(ShareCloudFileActivity::class.java, intent).setup().get()
        // The screen finishes once the share request has been answered, which is what the next
        // wait polls for.
        activity.findViewById<TextView>(R.id.tv_share)!!.performClick()

        waitFor("the share") { activity.isFinishing }
        // single() fails if no share, or more than one, carries this key; title comes from
        // archiveName, appId is the game's id 5 as a string, and a new share is stored with status
        // 0.
        val share = records("archiveShares").single { it.get("identification")?.asString == "key-7" }
        assertEquals("Dragon slain", share.get("title").asString)
        assertEquals("5", share.get("appId").asString)
        assertEquals(0, share.get("status").asInt)
    }

    /** An installed game, "Local Game", for the device's app scan. */
    private fun installLocalGame(context: android.content.Context) {
        // Registers the package with Robolectric's package manager so the screen's scan finds it;
        // sourceDir becomes the path the picked AppInfoLite carries.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.game.local"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.game.local"
                sourceDir = "/data/app/com.game.local/base.apk"
                publicSourceDir = sourceDir
                nonLocalizedLabel = "Local Game"
            }
        })
    }

    @Test
    fun theDevicesAppsCanBePickedForTheSandbox() {
        val context = RuntimeEnvironment.getApplication()
        installLocalGame(context)
        val picked = ArrayList<AppInfoLite>()
        // Picked apps leave the screen as an ArrayList posted on the EventBus; this subscriber
        // keeps only the AppInfoLite items of any such list.
        val subscriber = object {
            @Subscribe
            fun onApps(apps: java.util.ArrayList<*>) {
                apps.filterIsInstance<AppInfoLite>().forEach { picked.add(it) }
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            val activity = Robolectric.buildActivity(
                SandboxListAppsActivity::class.java, Intent(context, SandboxListAppsActivity::class.java)
            ).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.apps_recyclerview)!!
            // The only installed package is the local game, so one row is expected.
            waitFor("the device's apps") { (list.adapter?.itemCount ?: 0) == 1 }
            // With the header check box set, the add tap posts the one app and finishes the
            // screen, as the asserts after it check.
            activity.binding!!.appsHeader.checkBox!!.isChecked = true
            activity.findViewById<android.view.View>(R.id.apps_add)!!.performClick()
            assertEquals(listOf("com.game.local"), picked.map { it.packageName })
            assertEquals("/data/app/com.game.local/base.apk", picked[0].path)
            assertTrue(activity.isFinishing)
        } finally {
            // Unregistering in finally keeps this subscriber from catching lists posted in later
            // tests, even when an assert fails.
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun aFirstScanOfTheDevicesAppsPastFiveSecondsStillListsEachAppOnce() {
        val context = RuntimeEnvironment.getApplication()
        installLocalGame(context)
        // The TestScheduler replaces the computation scheduler, so the screen's five-second timer
        // moves only when advanceTimeBy is called.
        val timer = io.reactivex.schedulers.TestScheduler()
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { timer }
        try {
            // The package manager's lock holds the first scan until the screen's five seconds are
            // up and its second scan has started; then both end.
            val lock = org.robolectric.shadows.ShadowPackageManager::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(null)!!
            val activity = synchronized(lock) {
                Robolectric.buildActivity(
                    SandboxListAppsActivity::class.java, Intent(context, SandboxListAppsActivity::class.java)
                ).setup().get().also {
                    // Still inside the lock: the timer reaches five seconds and fires the second
                    // scan, and idling the main looper runs what that schedules there.
                    timer.advanceTimeBy(5, java.util.concurrent.TimeUnit.SECONDS)
                    shadowOf(android.os.Looper.getMainLooper()).idle()
                }
            }
            val list = activity.findViewById<RecyclerView>(R.id.apps_recyclerview)!!
            // Once the lock is released both scans finish, and either one may deliver the first
            // rows.
            waitFor("the device's apps") { (list.adapter?.itemCount ?: 0) > 0 }
            // The sleep gives the slower scan time to deliver too, and the idle runs its result on
            // the main thread, so a duplicate would show as a count of 2.
            Thread.sleep(500)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(1, list.adapter!!.itemCount)
        } finally {
            // Restores the default Rx schedulers for the tests after this one.
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
    }

    @Test
    fun aDownloadedModGoesToTheInstallPageAndFromThereIntoTheSandbox() {
        val context = RuntimeEnvironment.getApplication()
        val game = AppInfo().apply {
            appid = 5; appname = "Forest Quest"; apppackagename = "com.game.one"; modName = "mod"
            apksavedpath = File(context.cacheDir, "one.apk").path; downloadUrl = "http://127.0.0.1:1/one.apk"
        }
        // installApp for this mod game starts InstallModAppActivity; nextStartedActivity hands
        // that intent to the page built next.
        AppDownloadHelper.installApp(context, game, game)
        val page = Robolectric.buildActivity(InstallModAppActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        assertEquals("Forest Quest", page.binding!!.appNme.text.toString())

        val installs = ArrayList<Any?>()
        // The sandbox's install request arrives as an android.os.Message on the bus; only the obj
        // of messages with what == -3000 is kept.
        val sandbox = object {
            @Subscribe
            fun onMessage(message: android.os.Message) {
                if (message.what == -3000) installs.add(message.obj)
            }
        }
        EventBus.getDefault().register(sandbox)
        try {
            // The subscriber is registered only around this tap, so the install message has to be
            // posted during it.
            tapLaidOut(page.binding!!.installMod)
        } finally {
            EventBus.getDefault().unregister(sandbox)
        }
        // single() fails unless exactly one install message came, and it must carry the game's
        // AppInfo.
        assertEquals("com.game.one", (installs.single() as AppInfo).apppackagename)

        // its share asks for the game's share text; the share SDK's stand-in ends it cancelled
        tapLaidOut(page.binding!!.shareIcon)
        waitFor("the share's end") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "分享取消" }
    }

    /**
     * Walks the view tree depth-first, collecting the text of every TextView; any other leaf view
     * adds nothing.
     */
    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Writes a zip in cacheDir holding the given entry names; a second call with the same name
     * overwrites the earlier file.
     */
    private fun apk(name: String, vararg entries: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ZipOutputStream(file.outputStream()).use { zip ->
            for (entry in entries) {
                zip.putNextEntry(ZipEntry(entry))
                // Each entry holds a single byte, so every named entry exists in the archive.
                zip.write(1)
                zip.closeEntry()
            }
        }
        return file
    }
}
