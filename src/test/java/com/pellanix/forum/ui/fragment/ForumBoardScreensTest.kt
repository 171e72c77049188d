/*
 * Drives the forum's board, search, post editor and vow screens under Robolectric against the
 * Backend, checking each screen's list, toast or stored record. Each test starts from reset(),
 * which clears the Backend, signs out and opens the local database. Tests that send anything call
 * signIn() first. Answers that arrive later are awaited with waitFor, which advances the main
 * looper in 20 ms steps and polls a condition, and settle() drains leftover answers after every
 * test. Results are read back through records() on the Backend's collections, or through the
 * greenDAO DAOs for drafts and search history.
 */
package com.pellanix.forum.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.prefs.UserManager
import backend.Backend
import com.pellanix.forum.ui.AddAppActivity
import com.pellanix.forum.ui.AddPostActivity
import com.pellanix.forum.ui.BBSSearchActivity
import com.pellanix.forum.ui.BmVowActivity
import com.pellanix.forum.ui.BoradDetailActivity
import com.pellanix.forum.ui.section.BForumLayout
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.R
import com.torvenix.pellanix.forum.bean.TopicInfo
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.settleAnswers
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.usercenter.viewWithText
import com.torvenix.pellanix.welfarecenter.records
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The board screens against the backend stand-in's forum (board 101, moderated by user 10001,
 * posts 201 "新人报到" pinned and 202 "版规"): a board's topic list, the topic search, a
 * comment written in the post editor and a vow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ForumBoardScreensTest {

    /** As the Application does: the local database. */
    @Before
    fun reset() {
        // Resets the Backend before each test, so records added by an earlier test do not change
        // the counts asserted here, such as records("vows").single().
        Backend.start().reset()
        // Each test starts signed out; the tests that post something call signIn() themselves.
        UserManager.logout()
        // The database singleton must be initialised before any screen reads a DAO, as the search
        // history and the editor's drafts do.
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
    }

    /** Answers still on their way land in this test, not on the next one's screens. */
    @After
    fun settle() = settleAnswers()

    /**
     * Signs in as user 10001 by writing only the preference values UserManager reads; no login
     * request is made.
     */
    private fun signIn() {
        UserManager.saveUserId(10001L)
        UserManager.saveToken("local-token-player01-0000000000")
        UserManager.saveLoggedIn(true)
    }

    /**
     * Polls [condition] up to 300 times. Each round advances the main looper's clock by 20 ms, so
     * posted and delayed main-thread work runs, then sleeps 10 ms of real time so background
     * threads can deliver. The worst case is 6 s of looper time and 3 s of real time before fail()
     * names [what].
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Because repeat is inline, this return leaves waitFor itself, not only the current
            // round.
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when all 300 rounds ended with the condition still false.
        fail("timed out waiting for $what")
    }

    /**
     * An explicit intent for [screen] on the test application, for screens that need extras passed
     * to Robolectric.buildActivity.
     */
    private fun intent(screen: Class<*>) = Intent(RuntimeEnvironment.getApplication(), screen)

    /**
     * The three orderings differ here. As first loaded the order is 201, 202, 205. By post time it
     * is 201, 205, 202, because 205 is newer. By reply time it is 201, 202, 205, because 202 holds
     * the newest comment. The pinned 201 leads every all-topics list.
     */
    @Test
    fun aBoardListsItsTopicsPinnedFirstAndItsHeadPicksTheEssenceOnesAndTheOrder() {
        val store = Backend.start().store()
        // Only 202 is marked essence, so the essence tab must show it alone.
        store.find("posts", "id", "202")!!.addProperty("essence_state", "1")
        // A later post, and a later comment on 版规: the newer post or the newer reply leads.
        store.add("posts", store.find("posts", "id", "202")!!.deepCopy().apply {
            addProperty("id", "205"); addProperty("post_name", "新帖"); addProperty("essence_state", "0")
            addProperty("create_time", "2026-12-01 11:00:00")
        })
        // The copied comment is moved onto post 202 and dated after post 205, which makes 202 the
        // most recently replied post.
        store.add("comments", store.find("comments", "id", "301")!!.deepCopy().apply {
            addProperty("id", "302"); addProperty("b_post_id", "202"); addProperty("create_time", "2026-12-01 12:00:00")
        })
        val board = Robolectric.buildActivity(BoradDetailActivity::class.java,
            intent(BoradDetailActivity::class.java).putExtra("forumId", "101").putExtra("forumName", "board")).setup().get()
        // The board holds one fragment, the topic list; single() fails the test if there are more.
        val topics = board.fragments.single() as WateringFragment
        // Reads post names from the adapter's items, skipping any item whose modelData is not a
        // TopicInfo, so non-topic rows are not counted.
        fun names() = topics.boardAdapter.items.mapNotNull { (it.modelData as? TopicInfo)?.post_name }

        // Three topics: 201, 202 and the added 205.
        waitFor("the topics") { names().size == 3 }
        assertEquals(listOf("新人报到", "版规", "新帖"), names())
        // The list must be laid out before findViewHolderForAdapterPosition can return the head's
        // holder at position 0.
        layOut(topics.forum_recycle)
        val head = topics.forum_recycle.findViewHolderForAdapterPosition(0)!!.itemView as BForumLayout
        tapLaidOut(head.essenceTab)
        waitFor("the essence topics") { names() == listOf("版规") }
        tapLaidOut(head.topicAllTab)
        waitFor("all topics again, by the head's order (发帖时间排序)") { names() == listOf("新人报到", "新帖", "版规") }

        // The sort control opens a popup; its reply-time row is looked up in the application's
        // latest popup window.
        tapLaidOut(head.splitLine)
        val order = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.reply)
        assertEquals("回复时间排序", order.text.toString())
        tapLaidOut(order)
        // The head's label changes as soon as the row is tapped, before the reordered list
        // arrives.
        assertEquals("回复时间排序", head.sortModeText.text.toString())
        waitFor("the reply order") { names() == listOf("新人报到", "版规", "新帖") }
    }

    /**
     * The key 新人 matches only post 201. After the search, the results area is shown and the key is
     * saved in the search history table.
     */
    @Test
    fun theSearchListsMatchingTopicsAndKeepsTheKey() {
        val search = Robolectric.buildActivity(BBSSearchActivity::class.java).setup().get()
        // The topic results fragment is found among the activity's fragments by its type.
        val topics = search.supportFragmentManager.fragments.filterIsInstance<SearchTopicFragment>().single()

        search.mEtBbsInputKey.setText("新人")
        // doSearch is called directly, not through the keyboard or a button.
        search.doSearch()
        waitFor("the matching topic") { topics.searchTopicAdapter.data.size == 1 }
        assertEquals("新人报到", topics.searchTopicAdapter.data[0].post_name)
        assertEquals(View.VISIBLE, search.mLayoutSearchMagic.visibility)
        assertTrue(search.searchTableDao.loadAll().any { it.inputKey == "新人" })
    }

    /**
     * One character is below the two-character minimum the toast states, so the search is refused
     * and the key is not added to the history.
     */
    @Test
    fun aSearchKeyOfOneCharacterIsRefused() {
        val search = Robolectric.buildActivity(BBSSearchActivity::class.java).setup().get()
        search.mEtBbsInputKey.setText("新")
        search.doSearch()
        assertEquals("搜索内容不能小于2个字符或者大于15个字符", ShadowToast.getTextOfLatestToast())
        assertFalse(search.searchTableDao.loadAll().any { it.inputKey == "新" })
    }

    /** The editor as the post screen opens it for post 201 (extra "fid"). */
    private fun editor() = Robolectric.buildActivity(AddPostActivity::class.java,
        intent(AddPostActivity::class.java).putExtra("fid", "201")).setup().get()

    /**
     * Toggles bold and checks that the app and image buttons start their picker activities. Then
     * it types text and submits: the editor closes with result code 1001, and the comment is
     * stored on post 201.
     */
    @Test
    fun aCommentWrittenInTheEditorIsSentAndTheEditorCloses() {
        signIn()
        val editor = editor()
        tapLaidOut(editor.iv_bold)
        assertTrue(editor.boldEnabled)
        tapLaidOut(editor.iv_addapps)
        // Only the started intent is checked; the app picker itself is not run.
        assertEquals(AddAppActivity::class.java.name, shadowOf(editor).nextStartedActivityForResult.intent.component?.className)
        // With storage permissions granted, the image button launches a gallery pick instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        tapLaidOut(editor.findViewById(R.id.add_post_img))
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).nextStartedActivityForResult.intent.action)
        // Feeds text the way the rich editor's change callback would; editorHtml is updated later,
        // hence the wait.
        editor.mContentEdit.onContentChanged("写得好")
        waitFor("the text") { editor.editorHtml == "写得好" }

        tapLaidOut(editor.findViewById(R.id.add_post_submit))
        waitFor("the editor to close") { editor.isFinishing }
        assertEquals(1001, shadowOf(editor).resultCode)
        // The stored comment must carry both the typed text and post 201's id.
        assertTrue(records("comments").any { it.get("comment_user_content").asString == "写得好" && it.get("b_post_id").asString == "201" })
    }

    /**
     * A comment of a single space is refused with a toast and the editor stays open. Then a file
     * of 1025 KB, one KB over the 1024 KB limit, is refused before any upload.
     */
    @Test
    fun theEditorRefusesAnEmptyCommentAndAnImageOverTheLimit() {
        signIn()
        val editor = editor()
        editor.mContentEdit.onContentChanged(" ")
        waitFor("the text") { editor.editorHtml == " " }
        tapLaidOut(editor.findViewById(R.id.add_post_submit))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "内容不能为空" }
        assertFalse(editor.isFinishing)

        // imgMaxKb is loaded after the screen opens, so the size check is exercised only once it
        // reads 1024.
        waitFor("the image limits") { editor.imgMaxKb == 1024L }
        // 1025 × 1024 = 1,049,600 bytes, which is 1025 KB.
        val big = File.createTempFile("big", ".jpg").apply { writeBytes(ByteArray(1025 * 1024)) }
        editor.uploadImage(editor, big.path)
        assertEquals("图片大小超过最大限制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewPostsTextIsKeptAsADraftAndComesBack() {
        signIn()
        // Earlier drafts are deleted first, so the second editor restores this test's draft and
        // not one left in the shared database.
        BamenDBManager.getInstance().daoSession.auditReplyTableDao.deleteAll()
        val first = editor()
        first.mContentEdit.onContentChanged("草稿内容")
        waitFor("the text") { first.editorHtml == "草稿内容" }
        // saveDraft(false) stores the text. Idling the looper lets the save's main-thread work
        // finish before a second editor for the same post 201 reads it back.
        first.saveDraft(false)
        shadowOf(Looper.getMainLooper()).idle()

        val again = editor()
        // The new editor's content is the saved draft's text.
        assertEquals("草稿内容", again.mContentEdit.html)
    }

    /**
     * The 5-second autosave fires while the editor is still blank and removes the row created on
     * opening. A later save of typed text must still produce a draft that a new editor restores.
     */
    @Test
    fun aDraftIsKeptWhenTheEditorStayedBlankBeforeTheTyping() {
        signIn()
        val dao = BamenDBManager.getInstance().daoSession.auditReplyTableDao
        dao.deleteAll()
        val first = editor()
        // The id of the draft row the editor created when it opened.
        val blank = first.draftReply.id
        Thread.sleep(5000) // the 5-second autosave finds the editor blank
        // The blank autosave deletes that row rather than keeping an empty draft.
        waitFor("the blank autosave") { dao.load(blank) == null }
        first.mContentEdit.onContentChanged("草稿内容")
        waitFor("the text") { first.editorHtml == "草稿内容" }
        first.saveDraft(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("草稿内容", editor().mContentEdit.html)
    }

    /** The app picker's answer for [editor]: the app [id] named [name]. */
    private fun pickApp(editor: AddPostActivity, id: String, name: String) {
        // Taps the app button, then answers the request it started with RESULT_OK and the extras
        // app_id and app_name, as the picker would.
        tapLaidOut(editor.iv_addapps)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("app_id", id).putExtra("app_name", name))
    }

    /**
     * A draft for post 202 holds the app 星海. The editor for 201 then picks 月影, saves twice and is
     * closed with 不保存. After each step, the apps linked to 202's draft are still only 星海.
     */
    @Test
    fun anotherPostsDraftKeepsItsAppWhenThisDraftIsSavedAgainAndDropped() {
        signIn()
        BamenDBManager.getInstance().daoSession.auditReplyTableDao.deleteAll()
        val apps = BamenDBManager.getInstance().daoSession.auditAppDao
        apps.deleteAll()
        val other = Robolectric.buildActivity(AddPostActivity::class.java,
            intent(AddPostActivity::class.java).putExtra("fid", "202")).setup().get()
        pickApp(other, "7", "星海")
        other.saveDraft(false)
        shadowOf(Looper.getMainLooper()).idle()
        // Apps are linked to a draft by auditReplyId, so filtering on the other draft's id keeps
        // only its apps.
        fun othersApps() = apps.loadAll().filter { it.auditReplyId == other.draftReply.id }.map { it.a_name }
        assertEquals(listOf("星海"), othersApps())

        val editor = editor()
        pickApp(editor, "8", "月影")
        editor.saveDraft(false)
        // The second save re-saves a draft row that already exists.
        editor.saveDraft(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("星海"), othersApps())
        // Back on an editor with content shows saveDraftDialog; its 不保存 button closes the editor
        // without keeping the draft.
        editor.onBackPressed()
        tapLaidOut(viewWithText(editor.saveDraftDialog.window!!.decorView, "不保存")!!)
        assertTrue(editor.isFinishing)
        assertEquals(listOf("星海"), othersApps())
    }

    /**
     * Destroying the editor must dispose autoSaveDisposable, the 5-second autosave's subscription.
     */
    @Test
    fun theAutosaveStopsWhenTheEditorCloses() {
        signIn()
        val screen = Robolectric.buildActivity(AddPostActivity::class.java,
            intent(AddPostActivity::class.java).putExtra("fid", "201")).setup()
        screen.get().onBackPressed() // a blank editor closes at once
        assertTrue(screen.get().isFinishing)
        // Drives the rest of the lifecycle to destroy, where the disposal is checked.
        screen.pause().stop().destroy()
        assertTrue(screen.get().autoSaveDisposable.isDisposed)
    }

    /**
     * A PNG is picked and uploaded. The object stored under a .jpg key must start with the JPEG
     * start-of-image bytes FF D8, not the PNG signature, so the file really was compressed to
     * JPEG.
     */
    @Test
    fun aPickedPictureIsSentAsTheCompressedJpegItsNameSays() {
        signIn()
        val editor = editor()
        waitFor("the image limits") { editor.imgMaxKb == 1024L }
        val picture = File.createTempFile("picture", ".png").apply {
            // A 400×300 ARGB bitmap is written as a PNG at quality 100.
            outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        editor.uploadImage(editor, picture.path)
        // The uploaded picture's URL, ending in .jpg, appears in the editor's HTML once the upload
        // returns.
        waitFor("the picture in the editor") { editor.mContentEdit.html.contains(".jpg") }

        // ossObjects keeps uploaded content Base64-encoded; single() requires exactly one .jpg
        // upload.
        val stored = Base64.getDecoder().decode(records("ossObjects").single { it.get("key").asString.endsWith(".jpg") }.get("content").asString)
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), stored.take(2))
    }

    /**
     * Checks the first of two classes and enters a name with a space. The stored vow has the space
     * removed, so 星海 传说 becomes 星海传说, and it carries class id 1.
     */
    @Test
    fun aVowIsSentWithItsClass() {
        signIn()
        val vow = Robolectric.buildActivity(BmVowActivity::class.java).setup().get()
        // The classes load after the screen opens; both radio buttons must exist before one is
        // checked.
        waitFor("the classes") { vow.radioGroup.childCount == 2 }
        (vow.radioGroup.getChildAt(0) as RadioButton).isChecked = true
        vow.etGameName.setText("星海 传说")

        vow.btnSubmit.performClick()
        waitFor("the vow to be taken") { vow.isFinishing }
        val sent = records("vows").single()
        assertEquals("星海传说", sent.get("post_name").asString)
        assertEquals("1", sent.get("class_id").asString)
    }

    /**
     * Without a checked class, submitting is refused. A fresh screen with a class checked but a
     * name containing U+2600 is refused with not_support_emoji. Neither attempt stores a vow.
     */
    @Test
    fun aVowNeedsAClassAndNoEmoji() {
        signIn()
        val vow = Robolectric.buildActivity(BmVowActivity::class.java).setup().get()
        vow.etGameName.setText("星海")
        vow.btnSubmit.performClick()
        assertEquals("请选择许愿内容类型", ShadowToast.getTextOfLatestToast())

        val withEmoji = Robolectric.buildActivity(BmVowActivity::class.java).setup().get()
        waitFor("the classes") { withEmoji.radioGroup.childCount == 2 }
        (withEmoji.radioGroup.getChildAt(0) as RadioButton).isChecked = true
        withEmoji.etGameName.setText("星海\u2600")
        withEmoji.btnSubmit.performClick()
        assertEquals(vow.getString(R.string.not_support_emoji), ShadowToast.getTextOfLatestToast())
        assertTrue(records("vows").isEmpty())
    }
}
