/*
 * Drives two screens in Robolectric against the in-process Backend. The first is the draft box
 * reached from the forum user page, which is fed from the local VideoUploadBean DAO table. The
 * second is the user's short-video page, which is fed from records added to the backend store.
 * setUp gives each test a reset backend, an emptied draft table and a signed-in user; the test
 * then seeds data and builds the activity. Screens are followed by passing
 * shadowOf(...).nextStartedActivity to the next Robolectric.buildActivity, and asynchronous loads
 * are awaited with waitFor before asserting.
 */
package com.torvenix.pellanix.forum

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.braroria.bean.VideoUploadBean
import com.torvenix.braroria.mvp.view.activity.MyPlayActivityForum
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity
import com.torvenix.braroria.mvp.view.fragment.DraftFragment
import com.torvenix.forum.user.ui.activity.ForumUserActivity
import com.torvenix.forum.user.ui.activity.MyDraftActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import lib.app.data.dao.DaoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user's draft box (from the forum user page) and the user's own short-video page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MyDraftsAndVideosTest {

    /**
     * Starts the backend once, before the first setUp runs; setUp calls Backend.start() again only
     * to reach that backend and reset it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * The Robolectric application, used both to initialise the DAO layer and as the context of the
     * explicit intents below.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clears store records left by an earlier test, so the counts seeded in a test are the
        // only data the pages can load.
        Backend.start().reset()
        DaoProvider.getInstance().init(app) // as BmApplication does
        // Runs after init so the DAO session exists; it empties the table because the draft test
        // compares an exact list, and leftover rows would appear in it.
        DaoProvider.getInstance().daoSession.videoUploadBeanDao.deleteAll()
        // Every seeded record below uses user id 10001, which the tests treat as the signed-in
        // user.
        signIn()
    }

    /**
     * Builds an unsaved bean with only the fields the draft box filters and sorts on; compressPath
     * identifies a row in the assertions and is the path later handed to the release screen.
     */
    private fun video(userId: Long, draft: Boolean, createTime: Long, path: String) =
        VideoUploadBean().apply { this.userId = userId; isDraft = draft; this.createTime = createTime; compressPath = path }

    @Test
    fun theDraftBoxListsTheUsersDraftsNewestFirstAndOpensOne() {
        // The four rows are chosen so that only two qualify, and each of the other two tests one
        // exclusion rule.
        val dao = DaoProvider.getInstance().daoSession.videoUploadBeanDao
        // Draft of user 10001 at time 1000, the older of the two qualifying rows.
        dao.insert(video(10001, true, 1000, "/sdcard/old.mp4"))
        dao.insert(video(10001, true, 2000, "/sdcard/new.mp4"))
        // Same user but not a draft, so it must stay out even though it is newer than both drafts.
        dao.insert(video(10001, false, 3000, "/sdcard/sent.mp4"))
        // A draft at the newest time, 4000, but of user 20001, so it is excluded by owner and not
        // by flag.
        dao.insert(video(20001, true, 4000, "/sdcard/other.mp4"))
        val userPage = Robolectric.buildActivity(ForumUserActivity::class.java, Intent(app, ForumUserActivity::class.java)).setup().get()
        // The click starts MyDraftActivity; nextStartedActivity on the next line consumes that
        // intent, so it can be read only once.
        userPage.flDraft.performClick()

        val box = Robolectric.buildActivity(MyDraftActivity::class.java, shadowOf(userPage).nextStartedActivity).setup().get()
        // The list lives in a DraftFragment inside the container R.id.fragment_contnet, with the
        // id spelled as the layout declares it.
        val drafts = box.supportFragmentManager.findFragmentById(R.id.fragment_contnet) as DraftFragment
        // Sorted by createTime descending: 2000 comes before 1000, and the rows at 3000 and 4000
        // are filtered out.
        assertEquals(listOf("/sdcard/new.mp4", "/sdcard/old.mp4"), drafts.draftsAdapter.data.map { it.compressPath })
        // Calls the adapter's listener directly for position 0, the newest draft, so no layout
        // pass of the recycler is needed.
        drafts.draftsAdapter.getOnItemClickListener()!!.onItemClick(drafts.draftsAdapter, drafts.recyclerView, 0)
        val release = shadowOf(box).nextStartedActivity
        assertEquals(VideoReleaseActivity::class.java.name, release.component!!.className)
        // The release screen receives the clicked row's compressPath under the key video_path.
        assertEquals("/sdcard/new.mp4", release.getStringExtra("video_path"))
    }

    @Test
    fun myVideoPageShowsTheUsersCountsFromTheServer() {
        // The video-user record of the signed-in id. Its video_num of 2 and like_num of 1 reappear
        // as the numbers in the first two tab labels, and the third tab shows 0 because no comment
        // is seeded.
        val me = JsonObject()
        me.addProperty("user_id", "10001")
        me.addProperty("user_nick", "Player One")
        me.addProperty("video_num", 2)
        me.addProperty("like_num", 1)
        Backend.start().store().add("videoUsers", me)
        // 12345 likes of the user's video.
        Backend.start().store().add("videos", JsonObject().apply { addProperty("id", 601); addProperty("user_id", "10001") })
        // Seeds 12345 like records from users 30000 to 42344. The praise total is counted from
        // these records, not from like_num, which is 1.
        repeat(12345) { i ->
            Backend.start().store().add("videoLikes", JsonObject().apply { addProperty("user_id", "${30000 + i}"); addProperty("video_id", "601") })
        }
        val page = Robolectric.buildActivity(MyPlayActivityForum::class.java, Intent(app, MyPlayActivityForum::class.java)).setup().get()

        // The toolbar title changes to the nickname only once the user record has arrived, so it
        // marks the end of the first load.
        waitFor("the user's data") { page.collapsingToolbar.title == "Player One" }
        // 12345 likes show as 1.2 followed by w, so the total is scaled and shortened to one
        // decimal rather than shown raw.
        assertEquals("1.2w 获赞", page.praiseView.text.toString())
        assertEquals(listOf("发布(2)", "喜欢(1)", "评论(0)"), page.titles)

        // With no comment, the comment tab shows its no-data page; a tap on it loads them again.
        fun noData() = page.commentFragment.requireView().findViewById<View>(R.id.id_tv_emptyView_hint)?.parent as View?
        waitFor("the no-data page") { noData()?.isShown == true }
        // Captured once, so the checks after the tap refer to this same view object and not to a
        // lookup that could find a new one.
        val empty = noData()!!
        // Right after the tap and before the looper idles, the no-data view is hidden while the
        // reload is in flight.
        tapLaidOut(empty)
        assertEquals(View.GONE, empty.visibility) // the loading page in its place
        // The reload again finds no comments, so the very same view is shown again.
        waitFor("the no-data page again") { empty.isShown }
    }
}
