/*
 * Drives the game-share flow and the shared game's screens under Robolectric, with a Backend reset
 * and a signed-in user for each test, Wi-Fi as the active network and one installed game
 * (com.example.mygame) whose apk is a 3000-byte file. pick opens the share form through
 * JumpRouter, opens its installed-games list and picks the first row. filledForm waits for the apk
 * upload, then adds three screenshots, an introduction and the agreement. Tests publish, then
 * check the Backend store and its ossObjects records, or reopen BmAppShareDetailActivity from the
 * same intent to see what the server now returns. Forms and lists are tracked in screens and
 * destroyed in @After, so that a live form cannot take a later test's upload.
 */
package com.torvenix.pellanix.appcenter.share

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.prefs.UserManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.ui.fragment.MyCommentsFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyCollectFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyShareFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.emptyShownRows
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dialog.CommonDialog
import app.config3.EnvManager
import app.core.common.jump.JumpRouter
import backend.Backend
import com.pellanix.greendaolib.db.BamenDBManager
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.AppListActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.BmAppShareDetailActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.UpdateShareAppActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppShareDetailsFragment
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import java.io.File
import android.os.Looper
import com.torvenix.pellanix.TestBmApplication
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeBoutiqueFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomeShareItem
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuSection
import com.torvenix.pellanix.usercenter.nextTap
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.pellanix.usercenter.viewWithText
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/**
 * Sharing a game (the share form and the list of installed games it picks from) and a shared
 * game's details page, opened as JumpRouter and the share form open them, signed in, on Wi-Fi
 * (one share on mobile data), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShareScreensTest {

    /** The screen the link is tapped on (JumpRouter starts screens from an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Read on each use rather than stored, so it always names the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The installed game's package. */
    private val apkFile by lazy { File(app.cacheDir, "mygame.apk").apply { writeBytes(ByteArray(3000) { it.toByte() }) } }

    /**
     * Each test starts from a reset Backend, a new sign-in, Wi-Fi and version 2.0 of the game
     * installed.
     */
    @Before
    fun setUp() {
        Backend.start().reset()
        // The local database, as the app's start opens it.
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        UserManager.logout() // the user that an earlier test kept (e.g. its nickname)
        signIn()
        // On Wi-Fi the share goes ahead without asking; the mobile-data test replaces this with
        // TYPE_MOBILE to get the confirmation dialog.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Version 2.0 with versionCode 0; tests that install 2.1 use versionCode 2, so the
        // installed package is the newer one.
        install("2.0", 0, apkFile)
    }

    /** Installs 我的游戏 as [version], of [versionCode], from [apk]. */
    private fun install(version: String, versionCode: Long, apk: File) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        // The package name is set on both PackageInfo and ApplicationInfo; the store lookups and
        // draft queries below use this name.
        packageName = "com.example.mygame"
        versionName = version
        longVersionCode = versionCode
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.example.mygame"
            // The source paths point at the written file, so what goes up to the store is the
            // file's bytes, and sizes are compared against apk.length().
            sourceDir = apk.path
            publicSourceDir = apk.path
            nonLocalizedLabel = "我的游戏"
        }
    })

    /** The forms and lists that [pick] opened: ended with the test, so that none takes a later test's pick and uploads (and publishes) it too. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Destroys every tracked screen, and unregisters the exception subscriber only when the one
     * test that registers it did so.
     */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        if (EventBus.getDefault().isRegistered(thrownOnTheBus)) EventBus.getDefault().unregister(thrownOnTheBus)
    }

    /** The share form that JumpRouter opens. */
    private fun shareForm(): SharingApplicationActivity {
        JumpRouter.openUrl(host, "bm://page.game.share", null)
        // Tracked so that @After ends it even when the test does not.
        return Robolectric.buildActivity(SharingApplicationActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens.add(it) }.get()
    }

    /** The share form and the game list it opened, with the installed games listed. */
    private fun pick(form: SharingApplicationActivity = shareForm()): Pair<SharingApplicationActivity, AppListActivity> {
        // no upload yet
        assertEquals("分享", form.binding!!.progress.tvShareButton.text.toString())
        // Tapping the add-apk row starts the installed-games list, built next from the form's
        // started intent.
        form.binding!!.llAddApk.performClick()
        val list = Robolectric.buildActivity(AppListActivity::class.java, shadowOf(form).nextStartedActivity).setup().also { screens.add(it) }.get()
        val rows = list.binding!!.recyclerView
        // The list fills asynchronously; its adapter is polled until it has rows.
        waitFor("the installed games") { (rows.adapter?.itemCount ?: 0) > 0 }
        // Calls the list's click handler directly for row 0, which is the game installed in
        // set-up.
        list.onItemClick(rows.adapter as BaseQuickAdapter<*, *>, rows, 0)
        return form to list
    }

    @Test
    fun aPickedInstalledGameFillsTheShareForm() {
        val (form, list) = pick()
        waitFor("the picked game") { list.isFinishing }
        assertEquals("我的游戏", form.binding!!.shareAppName.text.toString())
        assertEquals(View.VISIBLE, form.binding!!.linearAppInfo.visibility)
        // The upload ends on the event bus: waited for here, so that its report doesn't outlive the
        // test (a main-thread report dropped with the looper's queue blocks the bus's later ones).
        waitFor("the apk's upload") { form.binding!!.progress.tvShareButton.text.toString() == "上传完成" }
        // The SDK may report the last part's progress after the upload has ended: 上传完成 stays.
        EventBus.getDefault().post(UploadMessage().apply { localFile = apkFile.path; progress = 100 })
        // Runs the late progress event posted just above, so the label is checked after it has
        // been handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("上传完成", form.binding!!.progress.tvShareButton.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aGameOfMoreThan2GiBIsListedWithItsSize() {
        // 3L shl 30 is 3,221,225,472 bytes, above Int.MAX_VALUE. setLength gives the file that
        // size without writing it, and the same package name replaces the 3000-byte install.
        install("2.0", 0, File(app.cacheDir, "biggame.apk").also { java.io.RandomAccessFile(it, "rw").use { apk -> apk.setLength(3L shl 30) } })
        val form = shareForm()
        form.binding!!.llAddApk.performClick()
        val list = Robolectric.buildActivity(AppListActivity::class.java, shadowOf(form).nextStartedActivity).setup().also { screens.add(it) }.get()
        val rows = list.binding!!.recyclerView
        // Counts laid-out children rather than adapter items, because the size text is read from
        // the row views.
        waitFor("the installed games") { rows.childCount > 0 }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.app_name).text.toString() == "我的游戏" }
        // 3 GiB is 3 × 1024 MiB, shown as 3072.0M.
        assertEquals("3072.0M", row.findViewById<TextView>(R.id.app_size).text.toString())
    }

    /** A screenshot on the device, as the picker hands it over. */
    private fun shot(name: String): Uri = Uri.fromFile(File(app.cacheDir, name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    /** Picks [names] as the form's screenshots, as the picker hands them over. */
    private fun addShots(form: SharingApplicationActivity, vararg names: String) {
        // Tapping add-screenshots starts the picker for a result; the picker's answer is then
        // delivered straight to the form.
        form.binding!!.tvAddScreenshots.performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply {
            // The first screenshot builds the ClipData and each further name adds an item, so
            // three names give three uris.
            clipData = ClipData.newRawUri("", shot(names[0])).apply { names.drop(1).forEach { addItem(ClipData.Item(shot(it))) } }
        })
    }

    /** The share form of [pick] with the package on the store, three screenshots, an introduction and the agreement ticked. */
    private fun filledForm(form: SharingApplicationActivity = pick().first): SharingApplicationActivity {
        val binding = form.binding!!
        // Screenshots are added only after the apk upload shows as done, as a user would wait for
        // it.
        waitFor("the package on the store") { binding.progress.tvShareButton.text.toString() == form.getString(R.string.upload_done) }
        addShots(form, "one.png", "two.png", "three.png")
        binding.shareAppIntroduction.setText("一款好玩的角色扮演游戏，值得一试")
        binding.cbAgreement.isChecked = true
        return form
    }

    @Test
    fun aSharedGamesPackageGoesUpToTheStoreAndTheGameIsPublished() {
        val form = filledForm()
        val binding = form.binding!!
        binding.shareAppCharacteristic.setText("好玩")
        binding.btnPublish.performClick()
        // "好玩" is two characters, under the 10-character minimum, so publishing is refused with a
        // toast and the form stays open.
        assertEquals("输入游戏特色不能少于10字", ShadowToast.getTextOfLatestToast())

        binding.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        binding.btnPublish.performClick()
        // The share is written asynchronously, so the store is polled until a row for the package
        // appears.
        waitFor("the published game") { Backend.start().store().find("sharedApps", "packageName", "com.example.mygame") != null }
        val shared = Backend.start().store().find("sharedApps", "packageName", "com.example.mygame")!!
        assertEquals("我的游戏", shared.get("name").asString)
        // The user has no nickname and no user name: none is sent, not "null".
        assertEquals("", shared.get("nickname").asString)
        // Exactly one stored object has the share's downloadUrl as its key, and its size is the
        // apk's 3000 bytes.
        val apk = records("ossObjects").single { it.get("key").asString == shared.get("downloadUrl").asString }
        assertEquals(apkFile.length(), apk.get("size").asLong)
        // Image keys are told apart from the apk by their images/app-share/ prefix and .jpg
        // suffix.
        val images = records("ossObjects").map { it.get("key").asString }.filter { it.startsWith("images/app-share/") && it.endsWith(".jpg") }
        assertEquals(4, images.size) // the icon and the three screenshots
        // The share's icon is a full URL: the OSS_ENDPOINT value followed by one of the uploaded
        // image keys.
        assertTrue(images.map { EnvManager.getValue("OSS_ENDPOINT") + it }.contains(shared.get("icon").asString))
        waitFor("the form closed") { form.isFinishing }
    }

    @Test
    fun aNewerVersionOfAGameLeftAsADraftIsPublishedWithItsOwnPackage() {
        val first = pick().first
        waitFor("the package on the store") { first.binding!!.progress.tvShareButton.text.toString() == first.getString(R.string.upload_done) }
        // The first form is ended once its upload is done, leaving the game's draft behind for the
        // next form to take up.
        end(first)
        val newer = File(app.cacheDir, "mygame-2.1.apk").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        install("2.1", 2, newer)
        // filledForm picks the game again, now installed as 2.1 with versionCode 2 from the
        // 5000-byte file.
        val form = filledForm()
        form.binding!!.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        form.binding!!.btnPublish.performClick()
        waitFor("the form closed") { form.isFinishing }
        val shared = Backend.start().store().find("sharedApps", "packageName", "com.example.mygame")!!
        // The published share carries 2.1, versionCode 2 and size 5000 from the new install, not
        // the draft's 2.0.
        assertEquals(listOf("2.1", "2", newer.length().toString()), listOf("version", "versionCode", "size").map { shared.get(it).asString })
        assertEquals(newer.length(), records("ossObjects").single { it.get("key").asString == shared.get("downloadUrl").asString }.get("size").asLong)
    }

    @Test
    fun aGameSharedAlreadyIsRefused() {
        // A row already in sharedApps for the package makes the pick be refused.
        Backend.start().store().add("sharedApps", JsonObject().apply { addProperty("packageName", "com.example.mygame") })
        val (form, list) = pick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "该游戏已被分享" }
        // After the refusal the list stays open and the form still offers the add-apk row.
        assertFalse(list.isFinishing)
        assertEquals(View.VISIBLE, form.binding!!.llAddApk.visibility)
    }

    @Test
    fun theSharedGamesDetailsShowTheGameAndItsSharerAndCollectIt() {
        JumpRouter.openUrl(host, "bm://shareapp.details?appId=102", null)
        val activity = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the game's name, its features (set 100 ms after the answer) and its two seeded screenshots") {
            texts(activity.window.decorView).contains("游戏2") && activity.binding!!.share.shareFeatures.text.isNotEmpty() && screenshots(activity) == 2
        }
        assertEquals(true, texts(activity.window.decorView).contains("分享达人的分享"))
        // Waits past the one-second tap guard before tapping 收藏.
        Thread.sleep(1100)
        activity.binding!!.appCollection.performClick()
        // Exactly one collect row exists for game 102 once the tap reaches the Backend.
        waitFor("the collect") { Backend.start().store().findAll("collects", "appId", "102").size == 1 }
        // the laid-out page of another player's share without version records shows 举报 with its
        // word, but neither 编辑 nor the versions' 查看全部; 举报 opens the report page
        val details = activity.supportFragmentManager.fragments.filterIsInstance<AppShareDetailsFragment>().single().requireView()
        layOut(details)
        // Each id maps to its text when shown and to null when hidden: 举报 is shown, while 编辑 and
        // 查看全部 are not.
        assertEquals(listOf("举报", null, null), listOf(R.id.app_detail_report, R.id.txt_edit, R.id.view_all_edition).map { details.findViewById<TextView>(it).takeIf { v -> v.isShown }?.text?.toString() })
        assertFalse(activity.binding!!.headView.getMyShareGameUpdate()!!.isShown)
        assertEquals(1, activity.binding!!.headView.childCount) // its layout, once
        // nor a header row that nothing fills on a share's page (discount, official appointment, rebates)
        val header = activity.binding!!.headView.binding!!.root as ViewGroup
        assertEquals(emptyList<String>(), emptyShownRows(header))
        assertEquals(emptyList<String>(), emptyRows(activity)) // nor among its details, its recommend and sharer rows and its archive card
        Thread.sleep(1100)
        tapLaidOut(details.findViewById(R.id.app_detail_report))
        assertEquals(AppReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSharedGameWithAnEmptyListOfUpdatesShowsItsPage() {
        // The seeded details of game 102 are given an empty upgrade list before the page opens;
        // the page must still show its name.
        Backend.start().store().find("appDetails", "appId", "102")!!.getAsJsonObject("appInfo").add("biuAppUpgradeRecords", com.google.gson.JsonArray())
        JumpRouter.openUrl(host, "bm://shareapp.details?appId=102", null)
        val activity = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens.add(it) }.get()
        waitFor("the game's name") { texts(activity.window.decorView).contains("游戏2") }
    }

    @Test
    fun myGamesListTheGamesIShareAndMyCommentsOnGames() {
        // A comment seeded for user 10001 on game 101; it must be the only row on the comments
        // tab.
        Backend.start().store().add("appComments", JsonObject().apply {
            addProperty("id", 50); addProperty("targetId", "101"); addProperty("userId", 10001)
            addProperty("content", "我的评论"); addProperty("score", 5); addProperty("createTime", 1_700_000_300_000L)
        })
        JumpRouter.openUrl(host, "bm://page.user.game", null)
        val games = Robolectric.buildActivity(MyGameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The pager's pages, by index: 0 played, 1 collected, 2 shared, 3 comments; each fragment
        // is looked up after its page is selected.
        val pager = games.findViewById<ViewPager>(R.id.view_pager)
        // Several MyCollectFragment instances exist; the first is the played tab, whose list is
        // the games played.
        val played = games.supportFragmentManager.fragments.filterIsInstance<MyCollectFragment>().first()
        waitFor("the games I played") { names(played) == listOf("游戏1", "游戏2") }
        pager.currentItem = 2
        val shared = games.supportFragmentManager.fragments.filterIsInstance<MyShareFragment>().single()
        waitFor("my shared games") { names(shared) == listOf("Shared Game") }

        pager.currentItem = 3
        val comments = games.supportFragmentManager.fragments.filterIsInstance<MyCommentsFragment>().single()
        waitFor("my comments") { rows<CommentListInfo>(comments).map { it.content } == listOf("我的评论") }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun twoGamesCancelledOneAfterTheOtherBothLeaveMyCollection() {
        // Three collects for user 10001 are seeded, so the list starts with games 1, 2 and 3.
        for (appId in listOf("101", "102", "103")) {
            Backend.start().store().add("collects", JsonObject().apply { addProperty("userId", "10001"); addProperty("appId", appId) })
        }
        JumpRouter.openUrl(host, "bm://page.user.game", null)
        val games = Robolectric.buildActivity(MyGameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        games.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // The collected tab is the MyCollectFragment whose "status" argument is true.
        val collected = games.supportFragmentManager.fragments.filterIsInstance<MyCollectFragment>().single { it.requireArguments().getBoolean("status") }
        waitFor("my collection") { names(collected) == listOf("游戏1", "游戏2", "游戏3") }
        val list = collected.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // 游戏1 cancelled, then 游戏2 before the first answer is in
        for (row in 0..1) {
            layOut(list)
            list.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            (ShadowDialog.getLatestDialog() as CommonDialog).negativeButton.performClick()
        }
        // 3 − 2 = 1 collect is left, 游戏3's, once both cancels are stored.
        waitFor("both cancelled") { Backend.start().store().findAll("collects", "userId", "10001").size == 1 }
        waitFor("the list") { names(collected) == listOf("游戏3") }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun myShareOpensItsPageWhereOnlyItsSharerUpdatesItAndTheEditIsKept() {
        val form = filledForm()
        form.binding!!.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        form.binding!!.btnPublish.performClick()
        waitFor("the published game") { form.isFinishing }
        closeScreens() // the form ends as the app ends it, so that it takes no later upload's report as its own
        // Emptied because closeScreens has already destroyed these controllers, so @After does not
        // destroy them twice.
        screens.clear()
        JumpRouter.openUrl(host, "bm://page.user.game", null)
        val games = Robolectric.buildActivity(MyGameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        games.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val shared = games.supportFragmentManager.fragments.filterIsInstance<MyShareFragment>().single()
        // The seeded "Shared Game" comes first and the new share second, which is why the row at
        // index 1 is the one opened.
        waitFor("my shared games") { names(shared) == listOf("Shared Game", "我的游戏") }
        val row = shared.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1)
        waitFor("its icon on its row") { layOut(row); loaded(row.findViewById<BmRoundCardImageView>(R.id.iv_app_column_icon).iconView) }
        tapLaidOut(row)
        val opened = shadowOf(games).nextStartedActivity
        // A page opened from my shares carries isMyShare = true, which later shows 更新游戏 and 编辑.
        assertTrue(opened.getBooleanExtra("isMyShare", false))
        // Each call builds a new page from the same intent, so it shows what the Backend holds
        // after each change.
        fun page() = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, opened).setup().get()
        val first = page()
        waitFor("the share's page, its icon and its three screenshots") {
            texts(first.window.decorView).containsAll(listOf("我的游戏", "一款好玩的角色扮演游戏，值得一试", "画面精美，剧情丰富，玩法多样"))
                && loaded(first.binding!!.headView.getIconImageView()) && screenshots(first) == 3
        }
        // The three screenshots sit in one row, with 编辑 visible below them.
        assertOneRow(first, R.id.txt_edit)
        assertEquals(emptyList<String>(), emptyRows(first))
        Thread.sleep(500)
        tapLaidOut(first.binding!!.headView.getMyShareGameUpdate()!!)
        val update = Robolectric.buildActivity(UpdateShareAppActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        assertEquals("我的游戏", update.findViewById<TextView>(R.id.tv_app_name).text.toString())
        // New features and update notes are typed in; submitting must show both on the next page
        // built.
        update.findViewById<TextView>(R.id.et_features).text = "画面精美，玩法多样，值得一玩"
        update.findViewById<TextView>(R.id.et_update_content).text = "新增三个关卡"
        update.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the update") { update.isFinishing }
        val reopened = page()
        waitFor("the edited features, the notes in 版本 and the icon") {
            texts(reopened.window.decorView).contains("画面精美，玩法多样，值得一玩") && loaded(reopened.binding!!.headView.getIconImageView())
                && reopened.findViewById<TextView>(R.id.tv_update_content)?.text.toString() == "新增三个关卡"
        }
        // 编辑 (the share form of the published game, with its three screenshots) adds two, which its page shows too
        Thread.sleep(1100)
        tapLaidOut(reopened.findViewById(R.id.txt_edit))
        val edit = Robolectric.buildActivity(SharingApplicationActivity::class.java, shadowOf(reopened).nextStartedActivity).setup().also { screens.add(it) }.get()
        addShots(edit, "four.png", "five.png")
        edit.binding!!.cbAgreement.isChecked = true
        edit.binding!!.btnPublish.performClick()
        waitFor("the edit") { edit.isFinishing }
        val edited = page()
        // The three published screenshots plus the two added in 编辑 make 3 + 2 = 5.
        waitFor("the five screenshots") { screenshots(edited) == 5 }
        // With the notes added, the 版本 row also has to be visible under the screenshot strip.
        assertOneRow(edited, R.id.txt_edit, R.id.rl_version)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theSeededSharedGamesUpdateShowsItsNotesAndKeepsItsIcon() {
        // Game 9001 is a seeded share whose page shows 更新游戏 to the signed-in user.
        JumpRouter.openUrl(host, "bm://shareapp.details?appId=9001", null)
        val opened = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, opened).setup().get()
        waitFor("its page") { page.binding!!.headView.getMyShareGameUpdate()?.isShown == true }
        Thread.sleep(500)
        tapLaidOut(page.binding!!.headView.getMyShareGameUpdate()!!)
        val update = Robolectric.buildActivity(UpdateShareAppActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        update.findViewById<TextView>(R.id.et_update_content).text = "修复闪退"
        update.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the update") { update.isFinishing }
        val reopened = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, opened).setup().get()
        waitFor("the notes in 版本") { reopened.findViewById<TextView>(R.id.tv_update_content)?.text.toString() == "修复闪退" }
        // Only the start is checked: the version, then the time, of which only the first two
        // digits are compared.
        assertTrue(reopened.findViewById<TextView>(R.id.tv_version_info).text.startsWith("版本1.0   20"))
        assertEquals(null, Backend.start().store().find("sharedApps", "appId", "9001").get("icon")) // sent "", kept as it was
        // an update with empty notes keeps no version record: 版本 still shows the notes before it
        Thread.sleep(500)
        tapLaidOut(reopened.binding!!.headView.getMyShareGameUpdate()!!)
        val again = Robolectric.buildActivity(UpdateShareAppActivity::class.java, shadowOf(reopened).nextStartedActivity).setup().get()
        // Submitted with no notes at all, to check what 版本 shows afterwards.
        again.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the update without notes") { again.isFinishing }
        val last = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, opened).setup().get()
        waitFor("its 版本") { last.findViewById<TextView>(R.id.tv_version_info)?.text?.isNotEmpty() == true }
        assertEquals("修复闪退", last.findViewById<TextView>(R.id.tv_update_content).text.toString())
    }

    /**
     * A load counts as done once the ImageView holds a BitmapDrawable rather than a placeholder or
     * nothing.
     */
    private fun loaded(image: ImageView?) = image?.drawable is BitmapDrawable

    /** [page]'s screenshots in one row that scrolls sideways, one screenshot high, with [below] on the screen under it. */
    private fun assertOneRow(page: BmAppShareDetailActivity, vararg below: Int) {
        val strip = page.findViewById<ViewGroup>(R.id.ll_screenshots)
        // Every screenshot has top 0 and the strip's full height; distinct() reduces them to the
        // single pair (0, height), which means one row.
        assertEquals(listOf(0 to strip.height), (0 until strip.childCount).map { strip.getChildAt(it).let { shot -> shot.top to shot.height } }.distinct())
        // canScrollHorizontally(1) holds when there is more content to the right, so the row
        // scrolls sideways.
        assertTrue(page.findViewById<View>(R.id.hsv_screenshots).canScrollHorizontally(1))
        // Each view in `below` must have a visible rectangle on the screen.
        below.forEach { assertTrue(page.findViewById<View>(it).getGlobalVisibleRect(android.graphics.Rect())) }
    }

    /** The empty shown rows (emptyShownRows, at any depth) among [page]'s laid-out details, in its recommend and sharer rows and its archive card. */
    private fun emptyRows(page: BmAppShareDetailActivity): List<String> {
        // Laid out first, so that isShown and sizes reflect the current bind.
        layOut(page.window.decorView)
        // The four roots checked are the parent of 举报 (the details), the recommend row, the sharer
        // row and the cloud card; every group at any depth under them is searched.
        return listOf(page.findViewById<View>(R.id.app_detail_report).parent as View, page.binding!!.recommend.root, page.binding!!.share.root,
            page.findViewById(R.id.cloud)).flatMap { views(it) }.filterIsInstance<ViewGroup>().flatMap { emptyShownRows(it) }
    }

    /** The screenshots on [page]'s laid-out screenshot strip whose images are in. */
    private fun screenshots(page: BmAppShareDetailActivity): Int {
        layOut(page.window.decorView)
        val strip = page.findViewById<ViewGroup>(R.id.ll_screenshots) ?: return 0 // its details page not in yet
        // Counts screenshots that are shown and whose bitmap has loaded; a shown placeholder does
        // not count.
        return (0 until strip.childCount).count { strip.getChildAt(it).isShown && loaded(strip.getChildAt(it) as ImageView) }
    }

    /**
     * When the fragment has no view or no adapter yet, the result is an empty list, so pollers
     * keep polling.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rows(fragment: androidx.fragment.app.Fragment): List<T> =
        ((fragment.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? BaseQuickAdapter<T, *>)?.data ?: emptyList())

    /**
     * The names of the listed games, with null where a row has no app.
     */
    private fun names(fragment: androidx.fragment.app.Fragment): List<String?> = rows<AppInfoEntity>(fragment).map { it.app?.name }

    /**
     * Collects the text of every TextView, depth-first in child order, so texts(x).firstOrNull()
     * is the view's first text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun onMobileDataTheShareAsksFirstAndGoesOnOnlyOnConfirm() {
        // Mobile data instead of Wi-Fi, so that picking a game asks before uploading.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val (form, list) = pick()
        // The confirmation dialog appears right after the pick, before anything is uploaded.
        val asked = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals(listOf("取消", "确定"), listOf(asked.negativeButton, asked.positiveButton).map { it.text.toString() })
        // 取消 closes the dialog and leaves the list open; the Backend's answers are settled first,
        // so no late upload can still close it.
        tapLaidOut(asked.negativeButton)
        settleAnswers()
        assertFalse(asked.isShowing || list.isFinishing)
        val rows = list.binding!!.recyclerView
        // Picking again asks again; 确定 lets the upload go on, and the form then fills as on Wi-Fi.
        list.onItemClick(rows.adapter as BaseQuickAdapter<*, *>, rows, 0)
        tapLaidOut((ShadowDialog.getLatestDialog() as CommonDialog).positiveButton)
        filledForm(form).binding!!.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        tapLaidOut(form.binding!!.btnPublish)
        waitFor("the published game") { Backend.start().store().find("sharedApps", "packageName", "com.example.mygame") != null }
    }

    @Test
    fun aGameSharedAgainPublishesTheImagesItUploadsNotThoseAnEarlierPublishLeftOnItsDraft() {
        val form = filledForm()
        // The game's draft as an earlier publish of it leaves it when its answer never reaches the form: its images were up.
        val drafts = BamenDBManager.getInstance().daoSession.appShareInfoDao
        val draft = drafts.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq("com.example.mygame"),
            AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.userId)).unique()
        draft.uploadImgIcon = "images/app-share/earlier-icon.jpg"
        draft.uploadImgKeys = listOf("images/app-share/earlier.jpg")
        draft.imgUploadOver = true
        drafts.update(draft)
        form.binding!!.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        form.binding!!.btnPublish.performClick()
        waitFor("the form closed") { form.isFinishing }
        val shared = Backend.start().store().find("sharedApps", "packageName", "com.example.mygame")!!
        val uploaded = records("ossObjects").map { EnvManager.getValue("OSS_ENDPOINT") + it.get("key").asString }
        // The earlier icon key was only written into the draft and never uploaded, so finding the
        // icon among uploaded objects shows it came from this publish.
        assertTrue(shared.get("icon").asString in uploaded)
        val screenshots = shared.getAsJsonArray("appScreenshots").map { it.asJsonObject.get("url").asString }
        // Only the three screenshots picked now are published, not the draft's single earlier one.
        assertEquals(3, screenshots.size)
        assertTrue(uploaded.containsAll(screenshots))
    }

    /** The main screen as the app starts, on its home tab (首页). */
    private fun home(): BmHomeTabFragment {
        // The main screen as the app starts it, tracked so that @After ends it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        var home: BmHomeTabFragment? = null
        // Assigned inside the wait so the first home tab with a view is returned.
        waitFor("the home tab") { home = main.supportFragmentManager.fragments.filterIsInstance<BmHomeTabFragment>().firstOrNull { it.view != null }; home != null }
        return home!!
    }

    /** The list of the home tab's page T, once it is in. */
    private inline fun <reified T : androidx.fragment.app.Fragment> homeList(home: BmHomeTabFragment): () -> RecyclerView? =
        { home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }?.view?.findViewById(R.id.recycler_view) }

    /** Scrolls the list down as a user does until a view that [pick] takes is on the screen, taps it and opens the [screen] that it started. */
    private fun <T : Activity> tapInList(list: () -> RecyclerView?, what: String, screen: Class<T>, pick: (View) -> Boolean): T {
        var found: View? = null
        waitFor(what) {
            // Each poll lays the list out, looks for a shown view that matches, and scrolls down
            // 400 px when there is none.
            val shown = list()?.also { layOut(it) }
            found = shown?.let { views(it) }?.firstOrNull { it.isShown && pick(it) }
            found != null || run { shown?.scrollBy(0, 400); false }
        }
        // Climbs from the matched view to the nearest clickable ancestor, the view that handles
        // the tap.
        while (!found!!.isClickable) found = found!!.parent as View
        nextTap(1000)
        tapLaidOut(found!!)
        // Skips any earlier started activities until one of the wanted screen's class comes up.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == screen.name }
        return Robolectric.buildActivity(screen, started).setup().also { screens.add(it) }.get()
    }

    /** Ends [form] as the app ends a closed screen, so that it takes no later upload's report. */
    private fun end(form: SharingApplicationActivity) = screens.single { it.get() === form }.also { screens.remove(it) }.pause().stop().destroy()

    /** 首页's 分享游戏. */
    private fun shareFormFrom(home: BmHomeTabFragment) =
        tapInList(homeList<HomeRecommendFragment>(home), "分享游戏", SharingApplicationActivity::class.java) { it is BmHeader1SubItem && texts(it).contains("分享游戏") }

    /** The exceptions that the bus's subscribers threw, which it swallows and posts. */
    private val thrown = mutableListOf<Throwable>()
    /**
     * Registered only by the abandoned-publish test; EventBus posts a SubscriberExceptionEvent
     * when a subscriber throws, and it is collected here so the test can require none.
     */
    private val thrownOnTheBus = object {
        @Subscribe
        fun onThrown(event: SubscriberExceptionEvent) { thrown.add(event.throwable) }
    }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun aGameSharedAgainAfterAnAbandonedPublishIsPublishedOnlyByItsPublishWithItsNewTextsAndImages() {
        // Registered before any screen is built, so exceptions thrown anywhere in the flow are
        // caught.
        EventBus.getDefault().register(thrownOnTheBus)
        val home = home()
        val abandoned = filledForm(pick(shareFormFrom(home)).first)
        abandoned.binding!!.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        tapLaidOut(abandoned.binding!!.btnPublish)
        abandoned.binding!!.actionBar.backBtn!!.performClick() // back at once, before the uploads end
        end(abandoned)
        val drafts = BamenDBManager.getInstance().daoSession.appShareInfoDao
        // The abandoned publish's images still finish uploading, and the game's draft records them
        // as done, with an icon key.
        waitFor("the abandoned publish's uploads, kept on the game's draft") {
            drafts.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq("com.example.mygame")).unique().let { it.imgUploadOver && it.uploadImgIcon != null }
        }
        val form = pick(shareFormFrom(home)).first
        waitFor("the package on the store") { form.binding!!.progress.tvShareButton.text.toString() == form.getString(R.string.upload_done) }
        // Once the new form's upload is done and answers are settled, nothing has been thrown and
        // no share exists yet: the abandoned publish published nothing.
        settleAnswers()
        assertEquals(emptyList<Throwable>(), thrown)
        assertEquals(null, Backend.start().store().find("sharedApps", "packageName", "com.example.mygame"))

        // A snapshot of stored object URLs taken before the real publish, so the new uploads can
        // be told apart from it.
        val earlier = records("ossObjects").map { EnvManager.getValue("OSS_ENDPOINT") + it.get("key").asString }
        filledForm(form).binding!!.shareAppIntroduction.setText("再次分享：一款耐玩的策略游戏")
        form.binding!!.shareAppCharacteristic.setText("关卡众多，策略多变，越玩越上头")
        tapLaidOut(form.binding!!.btnPublish)
        waitFor("the published game") { form.isFinishing }
        val shared = Backend.start().store().find("sharedApps", "packageName", "com.example.mygame")!!
        assertEquals(listOf("再次分享：一款耐玩的策略游戏", "关卡众多，策略多变，越玩越上头"), listOf("introduction", "features").map { shared.get(it).asString })
        // The objects uploaded by this publish only: all stored URLs minus the snapshot.
        val uploaded = records("ossObjects").map { EnvManager.getValue("OSS_ENDPOINT") + it.get("key").asString } - earlier.toSet()
        val screenshots = shared.getAsJsonArray("appScreenshots").map { it.asJsonObject.get("url").asString }
        assertEquals(uploaded.toSet(), (screenshots + shared.get("icon").asString).toSet()) // the icon and the three screenshots uploaded with it
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun theBoutiquesShareOfGame3ShowsItsFeaturesAndNoEmptyRow() {
        val home = home()
        // Child 1 of the home tab bar opens the boutique page, which holds 精品分享.
        tapLaidOut(home.requireView().findViewById<ViewGroup>(R.id.home_tab_bar).getChildAt(1))
        val page = tapInList(homeList<HomeBoutiqueFragment>(home), "游戏3 among 精品分享", BmAppShareDetailActivity::class.java) {
            it is BmHomeShareItem && texts(it).firstOrNull() == "游戏3"
        }
        waitFor("游戏3's page and its details") {
            texts(page.window.decorView).containsAll(listOf("游戏3", "分享达人的分享")) && page.findViewById<View>(R.id.app_detail_report) != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // its features are set 100 ms after the answer
        assertEquals(emptyList<String>(), emptyRows(page))
        // Game 3's seeded features reach the sharer row once the delayed set has run.
        assertEquals("三国题材，策略布阵，百将任选", page.binding!!.share.shareFeatures.text.toString())
    }

    /** A game that the user shares from 首页's 分享游戏, and its page, opened from 我的 → 我的游戏 → 分享. */
    private fun myNewShare(): BmAppShareDetailActivity {
        val home = home()
        val form = filledForm(pick(shareFormFrom(home)).first)
        form.binding!!.shareAppCharacteristic.setText("画面精美，剧情丰富，玩法多样")
        tapLaidOut(form.binding!!.btnPublish)
        waitFor("the published game") { form.isFinishing }
        end(form)
        val main = home.requireActivity() as MainActivity
        // The 我的 tab is found by its text rather than its position.
        tapLaidOut((0 until main.binding!!.tabBar.childCount).map { main.binding!!.tabBar.getChildAt(it) }.first { texts(it).any { t -> t.startsWith("我的") } })
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // the served menu takes the place of the one built in, each with its 我的游戏
        @Suppress("UNCHECKED_CAST")
        waitFor("the served menu") { (menu.adapter as BaseQuickAdapter<MyMenuSection, *>).data.any { it.myMenuItem?.getJumpUrl() == EnvManager.getValue("BAMEN_H5_DOMAIN") + "weekly" } }
        // 我的游戏 is found among the menu's TextViews, scrolling if needed, and the screen it starts
        // is opened.
        val games = tapInList({ menu }, "我的游戏", MyGameActivity::class.java) { it is TextView && it.text.toString() == "我的游戏" }
        tapLaidOut(viewWithText(games.findViewById(R.id.magic_indicator), "分享")!!)
        val shared = games.supportFragmentManager.fragments.filterIsInstance<MyShareFragment>().single()
        // The share row is a direct child of the list that contains 我的游戏, which skips headers.
        return tapInList({ shared.view?.findViewById(R.id.recycler_view) }, "my new share", BmAppShareDetailActivity::class.java) {
            it.parent is RecyclerView && texts(it).contains("我的游戏")
        }
    }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun myNewSharesPageShowsItsApksSizeAndNoDownloads() {
        val page = myNewShare()
        val header = page.binding!!.headView
        waitFor("its page") { texts(page.window.decorView).contains("一款好玩的角色扮演游戏，值得一试") }
        layOut(header)
        // 3000 / 1024 ≈ 2.93, shown to one decimal as 2.9K.
        assertEquals("2.9K", header.findViewById<TextView>(R.id.tv_app_size).text.toString()) // its apk's 3000 bytes
        assertFalse(header.findViewById<View>(R.id.tv_down_count).isShown) // no download yet: no count
    }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun myShareUpdatesRecentUpdatesShowTheGamesNameVersionAndIcon() {
        val page = myNewShare()
        waitFor("its 更新游戏") { page.binding!!.headView.getMyShareGameUpdate()?.isShown == true }
        nextTap(1000)
        tapLaidOut(page.binding!!.headView.getMyShareGameUpdate()!!)
        val update = Robolectric.buildActivity(UpdateShareAppActivity::class.java, shadowOf(page).nextStartedActivity).setup().also { screens.add(it) }.get()
        // each box says what goes in it, and the version and size lines their words
        assertEquals(listOf("游戏特色（不少于10字）", "应用简介（不少于10字）", "更新内容"),
            listOf(R.id.et_features, R.id.et_introduction, R.id.et_update_content).map { update.findViewById<TextView>(it).hint?.toString() })
        // Each line's label and value sit side by side under one parent: version 2.0 and size
        // 2.9K, from the installed 3000-byte apk.
        assertEquals(listOf(listOf("版本：", "2.0"), listOf("大小：", "2.9K")),
            listOf(R.id.tv_app_version, R.id.tv_app_size).map { texts(update.findViewById<View>(it).parent as View) })
        update.findViewById<TextView>(R.id.et_update_content).text = "新增三个关卡"
        tapLaidOut(update.findViewById(R.id.btn_submit))
        waitFor("the update") { update.isFinishing }
        val reopened = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, page.intent).setup().also { screens.add(it) }.get()
        waitFor("its 版本") { reopened.findViewById<TextView>(R.id.tv_update_content)?.text.toString() == "新增三个关卡" }
        nextTap(1000)
        tapLaidOut(reopened.findViewById(R.id.view_all_edition))
        val updates = Robolectric.buildActivity(RecentUpdatesActivity::class.java, shadowOf(reopened).nextStartedActivity).setup().also { screens.add(it) }.get()
        // The newest update is the first row, named with the game and its version.
        val row = updates.binding!!.recyclerView.let { layOut(it); it.getChildAt(0) }
        assertEquals("我的游戏 2.0", row.findViewById<TextView>(R.id.tv_recent_name).text.toString())
        waitFor("its icon") { layOut(row); loaded(row.findViewById(R.id.iv_recent_icon)) }
    }

    /** [page]'s 更新游戏, tapped. */
    private fun updateScreen(page: BmAppShareDetailActivity): UpdateShareAppActivity {
        waitFor("its 更新游戏") { page.binding!!.headView.getMyShareGameUpdate()?.isShown == true }
        nextTap(1000)
        tapLaidOut(page.binding!!.headView.getMyShareGameUpdate()!!)
        return Robolectric.buildActivity(UpdateShareAppActivity::class.java, shadowOf(page).nextStartedActivity).setup().also { screens.add(it) }.get()
    }

    /**
     * The update screen's version and size texts, in that order.
     */
    private fun versionAndSize(update: UpdateShareAppActivity) = listOf(R.id.tv_app_version, R.id.tv_app_size).map { update.findViewById<TextView>(it).text.toString() }

    @Test
    @Config(application = TestBmApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
    fun myShareUpdatedWithANewerVersionInstalledSendsItsPackageAndWithTheSharedVersionInstalledItsTextsOnly() {
        val page = myNewShare()
        // 1536 × 1024 bytes is exactly 1.5 MiB, shown as 1.5M; versionCode 2 is above the shared
        // 0, so the update sends this package.
        val newer = File(app.cacheDir, "mygame-2.1.apk").apply { writeBytes(ByteArray(1536 * 1024) { it.toByte() }) }
        install("2.1", 2, newer)
        val upgrade = updateScreen(page)
        assertEquals(listOf("2.1", "1.5M"), versionAndSize(upgrade))
        upgrade.findViewById<TextView>(R.id.et_update_content).text = "新增三个关卡"
        tapLaidOut(upgrade.findViewById(R.id.btn_submit))
        waitFor("the upgrade") { upgrade.isFinishing }
        val shared = Backend.start().store().find("sharedApps", "packageName", "com.example.mygame")!!
        // The share takes the new install's version 2.1, versionCode 2 and byte size.
        assertEquals(listOf("2.1", "2", newer.length().toString()), listOf("version", "versionCode", "size").map { shared.get(it).asString })
        assertEquals(newer.length(), records("ossObjects").single { it.get("key").asString == shared.get("downloadUrl").asString }.get("size").asLong)
        // and leaves no row of the package behind, which the share form (编辑) would take up as its draft
        assertEquals(emptyList<Any>(), BamenDBManager.getInstance().daoSession.appShareInfoDao.queryBuilder()
            .where(AppShareInfoDao.Properties.PackageName.eq("com.example.mygame")).list().map { it.packageName })
        // its page and its 最近更新 show the new version and size
        val reopened = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, page.intent).setup().also { screens.add(it) }.get()
        waitFor("its 版本") { reopened.findViewById<TextView>(R.id.tv_update_content)?.text.toString() == "新增三个关卡" }
        layOut(reopened.binding!!.headView)
        assertEquals("1.5M", reopened.binding!!.headView.findViewById<TextView>(R.id.tv_app_size).text.toString())
        assertTrue(reopened.findViewById<TextView>(R.id.tv_version_info).text.startsWith("版本2.1   20"))
        nextTap(1000)
        tapLaidOut(reopened.findViewById(R.id.view_all_edition))
        val updates = Robolectric.buildActivity(RecentUpdatesActivity::class.java, shadowOf(reopened).nextStartedActivity).setup().also { screens.add(it) }.get()
        val row = updates.binding!!.recyclerView.let { layOut(it); it.getChildAt(0) }
        assertEquals("我的游戏 2.1", row.findViewById<TextView>(R.id.tv_recent_name).text.toString())

        // with the shared version installed, 提交 sends the texts only
        val objects = records("ossObjects").map { it.get("id").asInt }
        val update = updateScreen(reopened)
        assertEquals(listOf("2.1", "1.5M"), versionAndSize(update))
        update.findViewById<TextView>(R.id.et_update_content).text = "修复闪退"
        tapLaidOut(update.findViewById(R.id.btn_submit))
        waitFor("the update") { update.isFinishing }
        assertEquals(objects, records("ossObjects").map { it.get("id").asInt }) // nothing uploaded again
        // The first version record now carries the second update's notes.
        assertEquals("修复闪退", shared.getAsJsonArray("appVersionRecords")[0].asJsonObject.get("content").asString)
    }
}
