/*
 * Works on the local drafts table through BamenDBManager. Each test inserts AppShareInfo rows for
 * user 10001, opens DraftsActivity through its route or EditSharingInfoActivity by intent, then
 * acts on rows and reads both the screen and the table. The table is emptied before and after each
 * test, and the user is signed in for it, so rows never carry over. Drafts with a higher
 * uploadTimeLong are listed first. The upload test follows one draft from a tap on its row to the
 * object in the Backend's store.
 */
package com.torvenix.pellanix.appcenter.share

import android.content.Intent
import app.share.upload.ApkUploadManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.RouteNavigator
import app.prefs.UserManager
import backend.Backend
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.ui.adapter.DraftsAdapter
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.DraftsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.EditSharingInfoActivity
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar
import com.torvenix.pellanix.welfarecenter.waitFor
import java.time.Duration
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The drafts of shared games (DraftsActivity, through its route) and editing a draft's details
 * (EditSharingInfoActivity, given the draft's package), on the app's local drafts table.
 */
@RunWith(RobolectricTestRunner::class)
class DraftsTest {

    companion object {
        /**
         * The Backend is started once for the class, and each test then resets it.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * A getter is used, so each access fetches the dao from the current database session.
     */
    private val drafts get() = BamenDBManager.getInstance().daoSession.appShareInfoDao

    @Before
    fun signIn() {
        Backend.start().reset()
        UserManager.saveUserId(10001L)
        UserManager.saveLoggedIn(true)
        // Rows left by an earlier run are removed before the test inserts its own.
        drafts.deleteAll()
    }

    @After
    fun signOut() {
        drafts.deleteAll()
        UserManager.logout()
    }

    /**
     * The status also becomes uploadTimeLong, so a draft with a higher status sorts first. The
     * default package name is built from the status, so drafts of different status never share
     * one.
     */
    private fun draft(name: String, status: Int, packageName: String = "com.example.$status"): AppShareInfo {
        val info = AppShareInfo()
        info.userId = 10001L
        info.name = name
        info.packageName = packageName
        info.status = status
        info.uploadTimeLong = status.toLong()
        drafts.insert(info)
        return info
    }

    /**
     * This runs up to 50 rounds of 100 ms on the main looper, with no sleep between rounds, and
     * then does a final check.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
        }
        return done()
    }

    /** A tap after the pages' no-repeat interval (one clock for all such buttons) has passed. */
    private fun tap(view: View) {
        Thread.sleep(1100)
        view.performClick()
    }

    private fun openDrafts(): DraftsActivity {
        // navigate is given only a path, and the started intent is taken from the application's
        // shadow.
        RouteNavigator.navigate("/appCenter/DraftsActivity")
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(DraftsActivity::class.java, intent).setup().get()
    }

    @Test
    fun selectingAllDraftsInEditModeDeletesThem() {
        draft("Game A", 2)
        draft("Game B", 3)
        val page = openDrafts()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Both drafts are listed, and Game B, with the higher uploadTimeLong, is at the top.
        assertTrue(idleUntil { list.childCount == 2 })
        assertEquals("Game B", list.getChildAt(0).findViewById<TextView>(R.id.tv_drafts_name).text.toString())

        // The action bar's right button turns on edit mode, which shows a check box in each row.
        page.findViewById<BamenActionBar>(R.id.action_bar).rightBtn!!.performClick()
        // The condition is always false, so this just pumps the looper for all 50 rounds.
        idleUntil { false }
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.id_item_check_box).visibility)
        // Select all and delete each go through tap, so each waits out the interval before the
        // click.
        tap(page.findViewById(R.id.btn_select_all))
        tap(page.findViewById(R.id.btn_delete))
        assertTrue(idleUntil { drafts.loadAll().isEmpty() })
        // the list now shows only its empty page
        val adapter = list.adapter as DraftsAdapter
        // After the delete, the adapter holds no data and shows its empty view.
        assertTrue(adapter.data.isEmpty() && adapter.hasEmptyView())
    }

    @Test
    fun aDraftLeftUploadingWithNoUploadRunningIsShownStopped() {
        // Status 1 is the uploading state, but no upload is running. Opening the list sets the row
        // to 2 in the table and shows it as stopped.
        draft("Game C", 1)
        val list = openDrafts().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.childCount == 1 })
        assertEquals("已终止", list.getChildAt(0).findViewById<TextView>(R.id.drafts_status).text.toString())
        assertEquals(2, drafts.loadAll()[0].status)
    }

    @Test
    fun aStoppedDraftIsUploadedAgainFromItsRow() {
        // A 2048-byte temp file is the apk to upload, and its size matches the size field set
        // below and the size checked in the store.
        val apk = java.io.File.createTempFile("draft", ".apk").apply { writeBytes(ByteArray(2048)); deleteOnExit() }
        val info = draft("Game D", 2, "com.example.draft")
        info.apkLocalFile = apk.path
        info.apkBucket = "share-bucket"
        // The object key is also how the test later finds the uploaded object in the store.
        info.apkObjectKey = "apps/com.example.draft_1.apk"
        info.size = "2048"
        info.versionCode = "1"
        // The upload fields are written back to the row before the list opens.
        drafts.update(info)
        val page = openDrafts()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.childCount == 1 })
        // Tapping the share button on a stopped row starts the upload at once: the row shows the
        // uploading text, and the upload manager holds a resumable upload keyed by the package
        // name.
        list.getChildAt(0).findViewById<View>(R.id.tv_share_button).performClick()
        assertEquals("上传中", list.getChildAt(0).findViewById<TextView>(R.id.drafts_status).text.toString())
        assertTrue(ApkUploadManager.getInstance()!!.resumableUploads.containsKey("com.example.draft"))
        // the upload ends on the object store, and the draft is ready to publish
        waitFor("the uploaded draft") { list.getChildAt(0).findViewById<TextView>(R.id.drafts_status).text.toString() == page.getString(R.string.drafts_uploaded) }
        // The table marks the draft's upload as over.
        assertTrue(drafts.loadAll()[0].apkUploadOver)
        // The Backend's ossObjects table holds the uploaded object, with the file's 2048 bytes.
        val stored = Backend.start().store().find("ossObjects", "key", "apps/com.example.draft_1.apk")!!
        assertEquals(2048, stored.get("size").asInt)
    }

    @Test
    fun anUploadedDraftStaysUploadedWhenItsUploadReportsProgressLate() {
        draft("Game A", 2)
        // The uploaded Game B gets an identification, which upload progress messages use to name
        // it.
        val uploaded = draft("Game B", 3).apply { identification = "game-b-upload"; drafts.update(this) }
        val page = openDrafts()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.childCount == 2 })
        // A progress message of 100 arrives after the upload is done, and the top row (Game B)
        // must keep its uploaded text.
        EventBus.getDefault().post(UploadMessage().apply { identification = uploaded.identification; progress = 100 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(page.getString(R.string.drafts_uploaded), list.getChildAt(0).findViewById<TextView>(R.id.drafts_status).text.toString())
    }

    /**
     * Opens the editor for package com.example.share with the given number of screenshot paths. It
     * puts the features into field d and a fixed text into field c, then taps the action bar's
     * right title after the tap interval.
     */
    private fun edit(features: String, photos: Int): EditSharingInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditSharingInfoActivity::class.java)
            .putExtra("packageName", "com.example.share")
            .putStringArrayListExtra("localImgPaths", ArrayList((1..photos).map { "/sdcard/shot$it.png" }))
        val page = Robolectric.buildActivity(EditSharingInfoActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.activity_edit_sharing_info_d).setText(features)
        page.findViewById<EditText>(R.id.activity_edit_sharing_info_c).setText("一款好玩的角色扮演游戏，值得一试")
        tap(page.findViewById<BamenActionBar>(R.id.activity_edit_sharing_info_a).rightTitle!!)
        return page
    }

    @Test
    fun savedDetailsGoIntoTheDraft() {
        draft("Shared Game", 3, "com.example.share")
        val page = edit("画面精美，剧情丰富，玩法多样", 3)
        // The name field is filled from the draft that has the same package name.
        assertEquals("Shared Game", page.findViewById<EditText>(R.id.activity_edit_sharing_info_b).text.toString())
        assertTrue(page.isFinishing)
        // A successful save finishes the page with result code 1.
        assertEquals(1, shadowOf(page).resultCode)
        val saved = drafts.loadAll()[0]
        assertEquals("画面精美，剧情丰富，玩法多样", saved.features)
        // All three screenshot paths are kept in the draft.
        assertEquals(3, saved.localImgPaths.size)
    }

    @Test
    fun shortFeaturesOrTooFewScreenshotsAreRefused() {
        draft("Shared Game", 3, "com.example.share")
        // Features this short are refused with a toast, and the page stays open.
        val short = edit("好玩", 3)
        assertFalse(short.isFinishing)
        assertEquals("输入游戏特色不能少于10字", ShadowToast.getTextOfLatestToast())
        // Features of enough length but only two screenshots are refused as well.
        val fewShots = edit("画面精美，剧情丰富，玩法多样", 2)
        assertFalse(fewShots.isFinishing)
        assertEquals("应用截图不能少于3张", ShadowToast.getTextOfLatestToast())
        // Neither refused save wrote to the draft, so its features are still null.
        assertEquals(null, drafts.loadAll()[0].features)
    }
}
