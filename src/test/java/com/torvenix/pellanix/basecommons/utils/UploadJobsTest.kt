/*
 * Runs three upload flows end to end under Robolectric against the local Backend's object store,
 * then reads the stored bytes back to check them. picture writes images to the cache directory,
 * picked packs them into a picker result, and screens receive them through their shadow's
 * receiveResult. The bytes come back through stored or the http addresses the app was given. The
 * archive test also uses opened and myArchives, which close the archive screens of the previous
 * round and walk the same route to My archives before the upload and again before the download.
 */
package com.torvenix.pellanix.basecommons.utils

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.util.RouteNavigator
import app.config3.EnvManager
import app.prefs.UserManager
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.forum.ui.CommentDetailActivity
import com.pellanix.forum.ui.TopicActivityForum
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.closeOpened
import com.torvenix.pellanix.usercenter.nextTap
import com.torvenix.pellanix.usercenter.open
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import app.dialog.CommonDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Base64
import java.util.zip.ZipInputStream
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Uploads through the object-storage SDK to the stand-in's object store, and the stored files
 * fetched back: a forum reply's two pictures, the user's avatar, and a cloud archive that is
 * uploaded over the game's archive and downloaded again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UploadJobsTest {

    /**
     * Starts the backend once for the class, before any test's setUp.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
        // Granted on the application's shadow, so external-storage permission checks pass in every
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** A screen left open stays on the event bus, where a later test's WeChat code starts its bind too. */
    @After
    fun tearDown() = closeOpened()

    /** A small picture on the device, as the picker hands it over. */
    private fun picture(name: String, color: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): File {
        val file = File(app.cacheDir, name)
        // A 40 by 30 bitmap of one colour, compressed at quality 90 in the chosen format (JPEG
        // unless another is given). The avatar test later checks that its stored copy keeps these
        // 40 by 30 dimensions.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(format, 90, it) }
        return file
    }

    /**
     * The first file becomes the ClipData, with an empty label, and each further file is added as
     * an item. At least one file is required, because files[0] throws on an empty call.
     */
    private fun picked(vararg files: File): Intent = Intent().apply {
        clipData = ClipData.newRawUri("", Uri.fromFile(files[0]))
        files.drop(1).forEach { clipData!!.addItem(ClipData.Item(Uri.fromFile(it))) }
    }

    /**
     * Finds the ossObjects record whose key matches and decodes its Base64 content. Returns null
     * when no object has that key.
     */
    private fun stored(key: String): ByteArray? = records("ossObjects").firstOrNull { it.get("key").asString == key }
        ?.let { Base64.getDecoder().decode(it.get("content").asString) }

    @Test
    fun aReplyWithTwoPicturesStoresThemAndSendsTheirAddresses() {
        // Initialised before the post screen is built, since that screen keeps its drafts in this
        // database.
        BamenDBManager.getInstance().init(app)
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java,
            Intent(app, CommentDetailActivity::class.java).putExtra("b_comment_id", "301")).setup().get()
        waitFor("the comment") { detail.comment != null }
        // See-post starts the topic screen. Its intent is taken from the detail's shadow and built
        // into a TopicActivityForum.
        detail.rl_see_post.performClick()
        val screen = Robolectric.buildActivity(TopicActivityForum::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        screen.mLayoutBottomReply.performClick()
        // Tapping reply first starts an activity for result with request code 4006. Answering it
        // with RESULT_OK lets the screen go on to open the reply box under the reply_post tag.
        waitFor("the speech check") { shadowOf(screen).peekNextStartedActivityForResult()?.requestCode == 4006 }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitFor("the reply box") { screen.supportFragmentManager.findFragmentByTag("reply_post") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("reply_post") as ReplyCommentDialogFragment
        // Moves the main looper 200 ms forward so the dialog's views are in place before they are
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        dialog.picView.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The picture button must ask for ACTION_GET_CONTENT. The result handed back carries both
        // files in its ClipData.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Two PNG sources in different colours, so the stored copies can be told apart and their
        // change of format can be seen.
        val pictures = listOf(picture("red.png", Color.RED, Bitmap.CompressFormat.PNG), picture("blue.png", Color.BLUE, Bitmap.CompressFormat.PNG))
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked(*pictures.toTypedArray()))
        waitFor("the two pictures in the box") { dialog.images.size == 2 }

        val urls = dialog.images.map { it.i_img_url }
        // Each address must sit under the OSS endpoint's images/app-share/ folder. assertTrue
        // reports the address if it does not.
        urls.forEach { assertTrue(it, it.startsWith(EnvManager.getValue("OSS_ENDPOINT") + "images/app-share/")) }
        // Each picture is stored as the compressed JPEG that its .jpg name says, in its own colour.
        val stored = urls.map { URL(it).readBytes() }
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        stored.forEach { assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), it.take(2)) }
        // The centre pixel (20, 15) of each decoded picture is classed as red or blue by whichever
        // channel is larger, which tolerates compression shifting the exact colour. The set must
        // hold both colours, so each upload kept its own picture.
        assertEquals(setOf(Color.RED, Color.BLUE), stored.map { BitmapFactory.decodeByteArray(it, 0, it.size).getPixel(20, 15).let { c -> if (Color.red(c) > Color.blue(c)) Color.RED else Color.BLUE } }.toSet())
        dialog.editText.setText("两张图")
        dialog.submitView.performClick()
        // Waits for a record in the backend's comments collection whose content starts with the
        // typed text.
        waitFor("the reply") { records("comments").any { it.get("comment_user_content").asString.startsWith("两张图") } }
        val sent = records("comments").last().get("comment_user_content").asString
        // The last comment's content must embed each picture as src="address" and carry a wh="w_
        // size attribute.
        urls.forEach { assertTrue(sent, sent.contains("src=\"$it\"")) }
        assertTrue(sent, sent.contains("wh=\"w_"))
    }

    @Test
    fun anUploadedAvatarIsStoredAndShownFromItsAddress() {
        val page = open(UserInfoActivity::class.java)
        page.findViewById<View>(R.id.id_ll_activity_userInfo_userInfoContainer).performClick()
        nextTap(1000)
        // The latest dialog is the one opened by tapping the info container. Its
        // upload_head_dialog entry starts the picker whose result is answered below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.upload_head_dialog).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        val avatar = picture("me.jpg", Color.GREEN)
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked(avatar))

        waitFor("the new avatar") { ShadowToast.getTextOfLatestToast() == page.getString(R.string.modify_success) }
        // User 10001's record in users holds the avatar address the upload saved. The image is
        // then fetched from that address.
        val url = records("users").first { it.get("userId").asInt == 10001 }.get("avatar").asString
        // The store holds the compressed copy of the picture that the upload makes.
        val stored = URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The stored image keeps the source's 40 by 30 size.
        assertEquals(40 to 30, stored.width to stored.height)
        assertTrue(url, url.contains("/images/user/"))
        // The signed-in user cached by UserManager must hold the same address.
        assertEquals(url, UserManager.getCurrentUser()!!.avatar)
    }

    /**
     * An unchecked read of the adapter's data. It throws if the adapter is not a BaseQuickAdapter.
     */
    private fun rows(list: RecyclerView): List<*> = (list.adapter as BaseQuickAdapter<*, *>).data

    private fun row(list: RecyclerView, position: Int): View {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 1920 layout lets the
        // RecyclerView bind rows. The holder for the position then exists, or the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Clicks the positive button of the newest dialog, which must be a CommonDialog.
     */
    private fun positive() = (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick()

    /** My archives, opened from the game's archive list (its share title), as its callers open the list. */
    private fun myArchives(): MyCloudFileActivity {
        // Closes the archive screens of an earlier call first, so only the screens of this visit
        // stay open.
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        // Navigates by route with the game's name, id 5 and package com.game.one. The package
        // matches the directory the test writes its save file into.
        RouteNavigator.navigate(Bundle().apply {
            putString("tag_app_name", "Forest Quest")
            putInt("tag_app_id", 5)
            putString("packageName", "com.game.one")
        }, "/modManager/CloudFileListActivity")
        val list = Robolectric.buildActivity(CloudFileListActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { opened.add(it) }.get()
        // Waits for the action bar's right title to show the share text, then taps it.
        waitFor("the share title") { list.binding!!.actionBar.rightTitle?.text?.toString() == list.getString(com.torvenix.pellanix.sandbox.R.string.i_want_to_share) }
        list.binding!!.actionBar.rightTitle!!.performClick()
        // My archives is built from the intent the archive list started, and is also kept in
        // opened.
        return Robolectric.buildActivity(MyCloudFileActivity::class.java, shadowOf(list).nextStartedActivity).setup().also { opened.add(it) }.get()
    }

    /**
     * Controllers of the archive screens opened by myArchives. Like any property, it is
     * initialised when the test object is built, before a test calls myArchives.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Test
    fun aCloudArchiveIsUploadedOverTheGamesArchiveAndDownloadedAgain() {
        // The game keeps its archive where the sandbox keeps the games' data.
        val save = File(app.cacheDir.parent, "shahe/data/user/0/com.game.one/files/save/slot1.sav")
        // Creates the save directory under the cache directory's parent, at the sandbox path for
        // com.game.one, and writes known text to compare after the download.
        save.parentFile!!.mkdirs()
        save.writeText("level 30")

        val first = myArchives()
        val list = first.binding!!.rvMyCloudFile
        // Both archive rows and the local archive path must be ready before uploading.
        waitFor("my archives") { rows(list).size == 2 && first.strLocalArchivePath != null }
        // The seeded content of archive 1 for user 10001, kept so the wait below can see it
        // replaced.
        val seeded = stored("archives/10001/1.zip")

        // The first upload tap's dialog is answered with its negative button. Row 0 is then chosen
        // and upload is tapped again, which asks for a confirmation.
        first.binding!!.tvUploadFile.performClick()
        (ShadowDialog.getLatestDialog() as CommonDialog).negativeButton.performClick() // 覆盖已有存档
        row(list, 0).performClick()
        Thread.sleep(2100) // the upload button takes one tap in two seconds
        first.binding!!.tvUploadFile.performClick()
        positive() // 确认覆盖
        // Waits until the stored bytes of archive 1 differ from the seeded ones.
        waitFor("the archive on the store") { !stored("archives/10001/1.zip").contentEquals(seeded) }
        // The new archive is read as a zip, collecting entry names until nextEntry returns null.
        // One of them must end in slot1.sav.
        val entries = ZipInputStream(ByteArrayInputStream(stored("archives/10001/1.zip"))).use { zip ->
            generateSequence { zip.nextEntry }.map { it.name }.toList()
        }
        assertTrue(entries.toString(), entries.any { it.endsWith("slot1.sav") })
        waitFor("the overwritten record") { ShadowToast.getTextOfLatestToast() == first.getString(com.torvenix.pellanix.sandbox.R.string.archive_upload_success) }
        // Overwriting keeps the cloudArchives count at two instead of adding a record.
        assertEquals(2, records("cloudArchives").size)

        // The local save is removed so that the download has to put it back.
        save.parentFile!!.deleteRecursively()
        val again = myArchives()
        val rowsAgain = again.binding!!.rvMyCloudFile
        waitFor("my archives") { rows(rowsAgain).size == 2 && again.strLocalArchivePath != null }
        // Download is tapped on row 0's tv_file_down, and the confirmation dialog is answered with
        // its positive button.
        row(rowsAgain, 0).findViewById<View>(com.torvenix.pellanix.sandbox.R.id.tv_file_down).performClick()
        positive() // 继续下载
        waitFor("the archive back in place") { save.exists() }
        // The restored file must hold the text written before the upload, so the round trip kept
        // the content.
        assertEquals("level 30", save.readText())
        waitFor("the sync toast") { ShadowToast.getTextOfLatestToast() == app.getString(com.torvenix.pellanix.sandbox.R.string.archive_sync_success) }
        // Also closes this test's archive screens at the end of the test.
        opened.forEach { it.pause().stop().destroy() }
    }
}
