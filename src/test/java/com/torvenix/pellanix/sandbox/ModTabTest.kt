/*
 * Works the MOD tab of MainActivity and the screens reached from it against the Backend. Those
 * screens are the phone-app list, a game's start page, the user's cloud archives, sharing,
 * feedback, the hot-MOD list and details, and the install page of a downloaded mod app. modTab
 * builds MainActivity and stores it in main, and startPage and follow depend on that, so modTab
 * must run first. Navigation is followed by popping the shadow's next started intent and building
 * it. Results are checked on screen and in store records read through records, and files are
 * checked under the sandbox's data folder beside the app cache.
 */
package com.torvenix.pellanix.sandbox

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LoadingDialogHelper
import app.dialog.CommonDialog
import app.download.install.AppDownloadHelper
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.sandbox.ui.activity.InstallModAppActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ShareCloudFileActivity
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.waitFor
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The MOD tab of the main screen as a user works it: adding the phone's apps (which the engine
 * stand-in refuses), a game's start page with the user's cloud archives, their page (upload,
 * download, share), the feedback, and installing a downloaded mod app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ModTabTest {

    /**
     * Starts the backend once for the class; setUp calls start() again only to reset it.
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
        // A reset store gives each test the same two seeded archives of user 10001 for game id 5.
        Backend.start().reset()
        signIn()
    }

    /**
     * Set by modTab; follow(main, ...) used without a prior modTab call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * The adapter's data list, not laid-out children, so it counts rows that are not on screen.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /**
     * Measures the list 1080 wide and at most 20000 tall, then lays it out so the holder at
     * position exists. The !! throws if that position is not laid out within that height.
     */
    private fun row(list: RecyclerView, position: Int): View {
        // 20000 px AT_MOST leaves room for every row these tests seed, so positions up to 4 get
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The MOD tab, opened from the main screen's tab bar. */
    private fun modTab(): SandboxHomeFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabBar = main.binding!!.tabBar
        (0 until tabBar.childCount).map { tabBar.getChildAt(it) }.first { it is TextView && it.text.toString() == "MOD" }.performClick()
        waitFor("the MOD tab") { main.supportFragmentManager.fragments.any { it is SandboxHomeFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.first { it is SandboxHomeFragment } as SandboxHomeFragment
    }

    /**
     * Pops the next started intent of from, checks that it targets type, and builds that activity
     * through setup().
     */
    private fun <T : android.app.Activity> follow(from: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A game's start page, as the MOD tab opens it for a game of its launcher. */
    private fun startPage(): SandboxAppStartActivity {
        modTab().gotoModDetailPage(false, "com.game.one", "Forest Quest", null)
        return follow(main, SandboxAppStartActivity::class.java).also { page ->
            waitFor("the MOD start info") { page.getActivityViewModel(SandboxStartVM::class.java)!!.mModStartData.value != null }
        }
    }

    @Test
    fun phoneAppsTheEngineRefusesAreReportedAndTheLoadingEnds() {
        val context = RuntimeEnvironment.getApplication()
        for (name in listOf("Local Game", "Other Game")) {
            // Derives the package from the first word of the label, so Local Game becomes
            // com.game.local and Other Game becomes com.game.other.
            val pkg = "com.game." + name.substringBefore(' ').lowercase()
            // Installs each package into the shadow package manager with a source dir and label,
            // so the phone-app list finds exactly these two.
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply {
                    packageName = pkg
                    sourceDir = "/data/app/$pkg/base.apk"
                    publicSourceDir = sourceDir
                    nonLocalizedLabel = name
                }
            })
        }
        val tab = modTab()
        tapLaidOut(tab.baseBinding!!.gotoPhoneapp)
        val apps = follow(main, SandboxListAppsActivity::class.java)
        waitFor("the phone's apps") { (apps.findViewById<RecyclerView>(R.id.apps_recyclerview)!!.adapter?.itemCount ?: 0) == 2 }
        // The header box selects every listed app for the batch.
        apps.binding!!.appsHeader.checkBox!!.isChecked = true
        assertEquals("添加应用", apps.binding!!.appsAdd.text.toString())
        tapLaidOut(apps.binding!!.appsAdd)

        // The batch ends with the apps refused, in the stand-in engine's words.
        waitFor("the refusals") { ShadowToast.getTextOfLatestToast()?.endsWith("》添加失败：沙盒引擎不可用") == true && LoadingDialogHelper.dialog == null }
        // The loading dialog would come up 200 ms after the batch started; the batch has ended.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Idling 300 ms passes the 200 ms delay, so a show still pending would have run by now,
        // and the dialog is still null.
        assertNull(LoadingDialogHelper.dialog)
    }

    @Test
    fun aGamesStartPageListsTheUsersArchivesAndTakesOneUp() {
        val page = startPage()
        val binding = page.binding!!
        // The page shows the label passed by startPage.
        assertEquals("Forest Quest", binding.appNme.text.toString())
        waitFor("the archives") { rows(binding.rvCloudList).size == 2 }
        // The heading carries the archive count, 2, from the seeded archives.
        assertEquals("我的云存档(2)", binding.tvMyCloudFile.text.toString())
        waitFor("the game's MOD info") { binding.layoutModstart.visibility == View.VISIBLE }

        // The archive taken up is downloaded on the archives page by itself, the bytes as stored.
        tapLaidOut(row(binding.rvCloudList, 1))
        // Taking up the second row, archive id 2, opens the archives page, which downloads it
        // without another tap.
        val archives = follow(page, MyCloudFileActivity::class.java)
        // The sandbox keeps a game's files under this folder next to the app cache, following the
        // game's package and user 0.
        val save = File(archives.cacheDir.parent, "shahe/data/user/0/com.game.one/files/save/slot1.sav")
        waitFor("the archive in place") { save.exists() }
        // The unpacked save holds level 5 from the stored zip.
        assertEquals("level 5", save.readText())
        // The downloaded zip must match byte for byte the object stored under
        // archives/10001/2.zip.
        assertArrayEquals(stored("archives/10001/2.zip"), File(archives.externalCacheDir, "downloadCloud.zip").readBytes())
        // The server marks archive 2 as in use, and archive 1 keeps using set to false.
        waitFor("the archive in use") { records("cloudArchives").single { it.get("id").asInt == 2 }.get("using")?.asBoolean == true }
        assertEquals(false, records("cloudArchives").single { it.get("id").asInt == 1 }.get("using").asBoolean)

        tapLaidOut(binding.tvPlayerCloud)
        val players = shadowOf(page).nextStartedActivity
        assertEquals(CloudFileListActivity::class.java.name, players.component!!.className)
        assertEquals("com.game.one", players.getStringExtra("packageName"))
        // The game's id, from its MOD start info.
        assertEquals(5, players.getIntExtra(CloudFileListActivity.TAG_APP_ID, 0))
        tapLaidOut(binding.ivCloudShare)
        assertEquals(MyCloudFileShareActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCloudArchiveFeedbackNeedsItsTextAndIsSent() {
        val page = startPage()
        tapLaidOut(page.binding!!.feedback)
        // The first feedback entry opens a dialog whose empty text is refused by the toast.
        val empty = ShadowDialog.getLatestDialog() as CommonDialog
        button(empty, "确定").performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请填写反馈内容" }

        // The second entry opens a fresh dialog; its text is what the store receives.
        tapLaidOut(page.binding!!.ivCloudFeedback)
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        dialog.getEditText().setText("存档读不出来")
        button(dialog, "确定").performClick()
        waitFor("the feedback") { records("cloudFeedbacks").size == 1 }
        // Exactly one feedback record holds the typed text.
        assertEquals("存档读不出来", records("cloudFeedbacks").single().get("text").asString)
        waitFor("the thanks") { ShadowToast.getTextOfLatestToast() == "反馈已提交，感谢您的反馈" }
    }

    @Test
    fun myArchivesFromTheStartPageAskBeforeADownloadAndShareAnArchive() {
        val page = startPage()
        tapLaidOut(page.binding!!.tvSeeAllFile)
        val mine = follow(page, MyCloudFileActivity::class.java)
        // With the game's archive settings the rows offer sharing.
        waitFor("the user's archives") { mine.adapter.data.size == 2 && mine.strLocalArchivePath != null }

        // Uploading needs the game's archive on the phone.
        tapLaidOut(mine.binding!!.tvUploadFile)
        // No save file exists in this test, so the upload shows the no-archive hint.
        waitFor("the hint") { ShadowToast.getTextOfLatestToast() == mine.getString(R.string.no_archive_upload_hint) }

        val list = mine.binding!!.rvMyCloudFile
        // The first row's download button asks first instead of downloading.
        tapLaidOut(row(list, 0).findViewById<View>(R.id.tv_file_down))
        val ask = ShadowDialog.getLatestDialog() as CommonDialog
        // Continuing (button 3) is the download; the download itself goes through the object store.
        assertEquals(mine.getString(R.string.continue_download), ask.positiveButton.text.toString())
        // The negative button cancels, and the dialog is dismissed without a download.
        assertEquals(mine.getString(R.string.cancel_download), ask.negativeButton.text.toString())
        ask.negativeButton.performClick()
        assertFalse(ask.isShowing)

        tapLaidOut(row(list, 0).findViewById<View>(R.id.iv_share_file))
        val share = follow(mine, ShareCloudFileActivity::class.java)
        // An empty title is refused locally, and the share screen stays open.
        share.binding!!.etArchiveTitle.setText("")
        share.findViewById<TextView>(R.id.tv_share)!!.performClick()
        assertFalse(share.isFinishing)
        share.binding!!.etArchiveTitle.setText("Chapter 3 done")
        share.findViewById<TextView>(R.id.tv_share)!!.performClick()
        waitFor("the share") { share.isFinishing }
        // The newest share record holds the typed title, app id 5 as a string, and status 0.
        val shared = records("archiveShares").last()
        assertEquals("Chapter 3 done", shared.get("title").asString)
        assertEquals("5", shared.get("appId").asString)
        assertEquals(0, shared.get("status").asInt)
    }

    @Test
    fun myArchivesFromTheStartPageUploadANewArchiveToTheStoreAndDownloadIt() {
        // The game's archive, where the sandbox keeps the games' data.
        val save = File(RuntimeEnvironment.getApplication().cacheDir.parent, "shahe/data/user/0/com.game.one/files/save/slot1.sav")
        // Writes the local save before the start page is built, so the archives page finds it and
        // allows an upload.
        save.parentFile!!.mkdirs()
        save.writeText("level 31")
        val page = startPage()
        tapLaidOut(page.binding!!.tvSeeAllFile)
        val mine = follow(page, MyCloudFileActivity::class.java)
        waitFor("the user's archives") { mine.adapter.data.size == 2 && mine.strLocalArchivePath != null }

        tapLaidOut(mine.binding!!.tvUploadFile)
        (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick() // 上传新存档
        // The uploaded archive is appended as the third row, at index 2.
        waitFor("the new archive") { mine.adapter.data.size == 3 }
        val added = mine.adapter.data[2]
        // The object key ends with the last path segment of the new archive's URL, under the
        // archives/10001/ prefix.
        val name = added.cloudArchiveUrl.substringAfterLast('/')
        assertTrue(records("ossObjects").any { it.get("key").asString == "archives/10001/$name" })

        // Deleting the local save means only the download can bring level 31 back.
        save.parentFile!!.deleteRecursively()
        tapLaidOut(row(mine.binding!!.rvMyCloudFile, 2).findViewById<View>(R.id.tv_file_down))
        (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick() // 继续下载
        waitFor("the archive back in place") { save.exists() }
        assertEquals("level 31", save.readText())
        // The download is reported to the server as action 2 for app id 5.
        waitFor("the download reported") { records("cloudArchiveDownloads").any { it.get("action").asString == "2" } }
        assertEquals("5", records("cloudArchiveDownloads").first { it.get("action").asString == "2" }.get("appId").asString)
    }

    @Test
    fun anArchiveChosenForOverwritingIsOverwrittenAfterTheUserLeftAndCameBack() {
        val save = File(RuntimeEnvironment.getApplication().cacheDir.parent, "shahe/data/user/0/com.game.one/files/save/slot1.sav")
        save.parentFile!!.mkdirs()
        save.writeText("level 40")
        val page = startPage()
        tapLaidOut(page.binding!!.tvSeeAllFile)
        // Keeps the controller so the lifecycle can be driven after the choice is made.
        val screen = Robolectric.buildActivity(MyCloudFileActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val mine = screen.get()
        waitFor("the user's archives") { mine.adapter.data.size == 2 && mine.strLocalArchivePath != null }

        tapLaidOut(mine.binding!!.tvUploadFile)
        (ShadowDialog.getLatestDialog() as CommonDialog).negativeButton.performClick() // 覆盖已有存档
        // Choosing row 0 picks archive id 1 as the one to overwrite.
        tapLaidOut(row(mine.binding!!.rvMyCloudFile, 0))
        // Pausing, stopping and restarting stands for leaving the screen and coming back; the
        // chosen target must survive it.
        screen.pause().stop().restart().start().resume()
        Thread.sleep(2100) // the upload button takes no tap within 2 s of the last one
        tapLaidOut(mine.binding!!.tvUploadFile)
        // The second upload tap asks for confirmation of the overwrite.
        val ask = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("确认覆盖", ask.positiveButton.text.toString())
        ask.positiveButton.performClick()
        // Archive id 1 gains an identification field, and the count staying at 2 shows it was
        // overwritten rather than added.
        waitFor("the archive overwritten") { records("cloudArchives").single { it.get("id").asInt == 1 }.has("identification") }
        assertEquals(2, records("cloudArchives").size)
    }

    /** The user's archives page, from the game's start page, with both seeded archives. */
    private fun myArchives(): MyCloudFileActivity {
        val page = startPage()
        tapLaidOut(page.binding!!.tvSeeAllFile)
        return follow(page, MyCloudFileActivity::class.java).also { mine ->
            waitFor("the user's archives") { mine.adapter.data.size == 2 }
        }
    }

    @Test
    fun myArchivesAreRenamedAndAllDeletedAtOnce() {
        val mine = myArchives()
        // Tapping a row's file name opens the rename dialog for that archive, id 1.
        tapLaidOut(row(mine.binding!!.rvMyCloudFile, 0).findViewById<View>(R.id.tv_file_name))
        val rename = ShadowDialog.getLatestDialog() as CommonDialog
        rename.getEditText().setText("Boss fight")
        rename.positiveButton.performClick()
        // The server keeps the new name for archive id 1.
        waitFor("the new name kept") { records("cloudArchives").single { it.get("id").asInt == 1 }.get("archiveName").asString == "Boss fight" }
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "修改成功" }

        // 编辑 → 全选 → 删除
        tapLaidOut(mine.binding!!.actionBar.getRightTitle()!!)
        // Selects all rows in edit mode, so the delete sends both archives.
        tapLaidOut(mine.binding!!.tvSeleteAll)
        tapLaidOut(mine.binding!!.tvDeleteFile)
        // Both the store and the page's list end up empty.
        waitFor("the archives deleted") { records("cloudArchives").isEmpty() }
        waitFor("the empty list") { mine.adapter.data.isEmpty() }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun archivesDeletedElsewhereAreRefusedWithoutACrash() {
        val mine = myArchives()
        // Removes the first archive behind the page's back, while the page still lists both.
        Backend.start().store().table("cloudArchives").remove(0)
        tapLaidOut(mine.binding!!.actionBar.getRightTitle()!!)
        tapLaidOut(mine.binding!!.tvSeleteAll)
        tapLaidOut(mine.binding!!.tvDeleteFile)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "存档不存在" }
        // The other archive survives, so the refused request deleted nothing.
        assertEquals(1, records("cloudArchives").size)
    }

    @Test
    fun theModTabShowsItsHotModsAPullDownEndsAndAGameShowsItsPlayersArchives() {
        // Initialises the local database manager before the tab is built; only this test does so.
        com.pellanix.greendaolib.db.BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        val tab = modTab()
        val hot = tab.baseBinding!!.modRecyclerView
        // The hot list shows five MODs, and Forest Quest is the fifth, at position 4.
        waitFor("the hot MODs") { rows(hot).size == 5 }
        assertEquals("热门MOD", tab.baseBinding!!.tvModDataTitle.text.toString())
        val refresh = tab.baseBinding!!.modRefreshLayout
        // Lays out the refresh layout so that touch coordinates land inside it.
        com.torvenix.pellanix.layOut(refresh)
        val now = android.os.SystemClock.uptimeMillis()
        // A drag at x 500 from y 300 to 900, with a first short move to 320, pulls 600 px, which
        // starts a refresh.
        for ((action, y) in listOf(android.view.MotionEvent.ACTION_DOWN to 300f, android.view.MotionEvent.ACTION_MOVE to 320f,
                android.view.MotionEvent.ACTION_MOVE to 900f, android.view.MotionEvent.ACTION_UP to 900f)) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 500f, y, 0))
        }
        // The refresh starts right on release, then the wait below sees it end.
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing, refresh.state)
        waitFor("the pull-down's end") { refresh.state != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing }

        // the hot row's Forest Quest opens its details, whose 玩家存档 block opens the archives
        tapLaidOut(row(hot, 4))
        val details = follow(main, com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity::class.java)
        // Collects fragments recursively through each child manager, because the tail fragment is
        // nested inside the details page's fragments.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var archives: View? = null
        waitFor("the players' archives") {
            archives = all(details.supportFragmentManager).filterIsInstance<com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment>()
                .firstOrNull()?.baseBinding?.includeCloudArchiving?.root
            archives?.visibility == View.VISIBLE
        }
        // The archive block's label shows the count 2 of the game's player archives.
        assertTrue(com.torvenix.pellanix.usercenter.viewWithText(archives!!, "玩家存档（2）") != null)
        Thread.sleep(1100)
        tapLaidOut(archives!!)
        assertEquals(CloudFileListActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDownloadedModAppShowsWhetherItKeepsCloudArchives() {
        val context = RuntimeEnvironment.getApplication()
        // Builds an AppInfo with the given id and package, a mod name, an apk path in the cache
        // and a download URL on localhost port 1. installApp starts InstallModAppActivity, which
        // is built from that intent.
        fun install(id: Int, pkg: String): InstallModAppActivity {
            val game = AppInfo().apply {
                appid = id.toLong(); appname = "Game $id"; apppackagename = pkg; modName = "mod"
                apksavedpath = File(context.cacheDir, "$pkg.apk").path; downloadUrl = "http://127.0.0.1:1/$pkg.apk"
            }
            AppDownloadHelper.installApp(context, game, game)
            return Robolectric.buildActivity(InstallModAppActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        }
        // Game id 5, com.game.one, keeps cloud archives, so its archive row shows together with
        // the accelerator line.
        val keeps = install(5, "com.game.one")
        waitFor("the archive row") { keeps.binding!!.linearModArchive.visibility == View.VISIBLE }
        assertEquals("该游戏需加速器，安装至MOD，可使用MOD加速器", keeps.binding!!.tvAccelerateName.text.toString())
        val other = install(6, "com.game.two")
        // Waits for the view model's check on game 6 before asserting that its archive row stays
        // gone.
        waitFor("the check of the other game") { other.mSandboxInstallVM.mShowAccelerateOrCloudData.value != null }
        assertEquals(View.GONE, other.binding!!.linearModArchive.visibility)
        // The absence of a toast mentioning 404 shows the check did not surface a missing-resource
        // error.
        assertNull(ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("404") })
    }

    /**
     * Decodes from Base64 the content of the one ossObjects record with this key; single throws if
     * there is none or more than one.
     */
    private fun stored(key: String): ByteArray =
        java.util.Base64.getDecoder().decode(records("ossObjects").single { it.get("key").asString == key }.get("content").asString)

    /**
     * Returns whichever of the two dialog buttons shows this text, and throws
     * NoSuchElementException if neither does.
     */
    private fun button(dialog: CommonDialog, text: String): TextView =
        listOf(dialog.positiveButton, dialog.negativeButton).first { it.text.toString() == text }

}
