/*
 * Exercises the video screens one at a time under Robolectric, against the local Backend and the
 * app's greenDAO session. signIn resets the backend, signs in user 10001 and empties the upload
 * table. Each test then builds its screen with Robolectric.buildActivity and polls with idleUntil
 * until the asynchronous answer shows in views, adapters or fields. Checks run both ways: against
 * what the screen shows and against the backend store rows or DAO rows the action wrote. The
 * Events subscriber collects each EventBus post of its four watched types in delivery order, so
 * tests read what a screen announced by index.
 */
package com.torvenix.braroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.GVShortVideoReturnActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivityForum;
import com.torvenix.braroria.mvp.view.fragment.GVCommentFragment;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;

import braroria.media.VideoUploadManager;

import java.util.ArrayList;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.MyFansActivity;
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;

import app.prefs.UserManager;
import backend.Backend;
import lib.app.data.dao.DaoProvider;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/** One test for each screen of the video part that the start and the router open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoJobsTest {
    /**
     * The Robolectric application, used to build intents, read strings and catch started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The events that the screens post, in order. */
    public static class Events {
        /**
         * Posts are kept in delivery order and tests read them by index, so a screen that posts an
         * extra event shifts every later index.
         */
        public final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(GVGzEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(ReleaseCommentEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(RefreshShangFromFavoriteEvent event) {
            posted.add(event);
        }

        /**
         * Upload rows are posted as events themselves; VideoUploadManager's stop and delete calls
         * show up here.
         */
        @Subscribe
        public void on(VideoUploadBean row) {
            posted.add(row);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own collector with an
     * empty list.
     */
    private final Events events = new Events();

    @After
    public void stopListening() {
        // The default EventBus is shared across tests; without unregistering, this collector would
        // keep receiving later tests' posts and stay reachable.
        EventBus.getDefault().unregister(events);
    }

    @Before
    public void signIn() {
        // Registering comes first, so no event posted while a screen starts up is missed.
        EventBus.getDefault().register(events);
        Backend.start().reset();
        // User 10001 is the signed-in player whose records the backend seeds; later checks look
        // rows up by this id.
        UserManager.Companion.setUserId(10001L);
        UserManager.Companion.setToken("local-token-player01-0000000000");
        // init must run before getDaoSession, which the next line and several tests use.
        DaoProvider.getInstance().init(app);
        // The session outlives a test, so each starts without rows.
        DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao().deleteAll();
    }

    /**
     * Runs at most 100 rounds. Each round advances the paused main looper by 100 ms, then sleeps
     * 30 ms of real time so other threads, such as the backend answering a request, can make
     * progress. That bounds a wait at about 10 s of looper time and 3 s of real time. The
     * condition is checked once more at the end, so an answer that arrives in the last round still
     * passes.
     */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    @Test
    public void fansListFollowsAFanBack() throws Exception {
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class, new Intent(app, MyFansActivity.class)).setup().get();
        // The fans list is expected to hold the two fans from the seed.
        assertTrue(idleUntil(() -> activity.adapter.getData().size() == 2));
        assertEquals("Fan One", activity.adapter.getItem(0).getUser_nick());
        RecyclerView list = activity.findViewById(R.id.rv_gv_fans);
        // Measuring and laying out the list creates its view holders;
        // findViewHolderForAdapterPosition returns null before that.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gv_fans_follow).performClick();
        // A follow state of 2 marks the fan as followed back, once the server has answered.
        assertTrue(idleUntil(() -> activity.adapter.getItem(0).getFollow_state() == 2));
        // The new follow is at index 1 because the seed already has one follow by this user at
        // index 0.
        assertEquals("20001", Backend.start().store().findAll("videoFollows", "follower", "10001").get(1).get("author").getAsString());
    }

    @Test
    public void releaseFormKeepsADraftThatOpensAgain() {
        Intent intent = new Intent(app, VideoReleaseActivity.class).putExtra("video_path", "/sdcard/clip.mp4");
        VideoReleaseActivity form = Robolectric.buildActivity(VideoReleaseActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_gv_release_description)).setText("boss fight");
        // Saving a draft writes a greenDAO row for this user with IsDraft set, then closes the
        // form.
        form.findViewById(R.id.btn_gv_release_draft).performClick();
        List<VideoUploadBean> drafts = DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao().queryBuilder()
                .where(VideoUploadBeanDao.Properties.IsDraft.eq(true), VideoUploadBeanDao.Properties.UserId.eq(10001L)).list();
        assertEquals(1, drafts.size());
        assertTrue(form.isFinishing());

        // The video_release extra set to 1 makes the form load the saved draft, which brings the
        // description back.
        Intent again = new Intent(app, VideoReleaseActivity.class).putExtra("video_path", "/sdcard/clip.mp4").putExtra("video_release", 1);
        VideoReleaseActivity reopened = Robolectric.buildActivity(VideoReleaseActivity.class, again).setup().get();
        assertEquals("boss fight", ((EditText) reopened.findViewById(R.id.et_gv_release_description)).getText().toString());
    }

    @Test
    public void commentVideoShowsTheVideoOfItsId() throws Exception {
        // The id arrives as a string; the content view showing the seed video's text shows that
        // the video was fetched by that id.
        Intent intent = new Intent(app, VideoFromCommentActivity.class).putExtra("id", "501").putExtra("pullUpComment", true);
        VideoFromCommentActivity activity = Robolectric.buildActivity(VideoFromCommentActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_gv_comment_video_content);
        assertTrue(idleUntil(() -> "first video".contentEquals(content.getText())));
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        Intent intent = new Intent(app, GVWebViewActivity.class).putExtra("url", "http://127.0.0.1/exam");
        GVWebViewActivity activity = Robolectric.buildActivity(GVWebViewActivity.class, intent).setup().get();
        // The shadow WebView records loadUrl calls, so the URL can be checked without any network
        // access.
        assertEquals("http://127.0.0.1/exam", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void searchShowsHotWordsAndFindsVideos() throws Exception {
        GVSearchActivity activity = Robolectric.buildActivity(GVSearchActivity.class, new Intent(app, GVSearchActivity.class)).setup().get();
        TextView hot = activity.findViewById(R.id.tv_gv_search_hot);
        // The hot words load when the screen opens; the search below runs only after they show.
        assertTrue(idleUntil(() -> "boss".contentEquals(hot.getText())));
        ((EditText) activity.findViewById(R.id.et_gv_search)).setText("first");
        activity.findViewById(R.id.tv_gv_search_go).performClick();
        assertTrue(idleUntil(() -> activity.adapter.getData().size() == 1));
        // Searching for "first" matches exactly one video, id 501.
        assertEquals(501, activity.adapter.getItem(0).getId());
    }

    @Test
    public void authorPageFollowsTheAuthor() throws Exception {
        // position goes in as an int and comes back in the GVGzEvent, so the list that opened the
        // page can tell which row to update.
        Intent intent = new Intent(app, PlayerHomeActivityForum.class).putExtra("userId", "20001").putExtra("position", 4);
        PlayerHomeActivityForum activity = Robolectric.buildActivity(PlayerHomeActivityForum.class, intent).setup().get();
        assertTrue(idleUntil(() -> activity.userBean != null));
        assertEquals("Fan One", ((TextView) activity.findViewById(R.id.tv_gv_player_nick)).getText().toString());
        activity.followView.performClick();
        // Following posts a GVGzEvent, the first event of this test, so it sits at index 0.
        assertTrue(idleUntil(() -> !events.posted.isEmpty()));
        GVGzEvent followed = (GVGzEvent) events.posted.get(0);
        assertTrue(followed.getGz());
        assertEquals(4, followed.getPosition());
        // There are now two follows: the seed's and the new one.
        assertEquals(2, Backend.start().store().findAll("videoFollows", "follower", "10001").size());
        // Opened again, the author (who follows Player One) counts the new fan and a like of the author's video.
        JsonObject like = new JsonObject();
        like.addProperty("user_id", "20002");
        like.addProperty("video_id", "501");
        Backend.start().store().add("videoLikes", like);
        // A second activity built from the same intent loads the author's counts from the server
        // again.
        PlayerHomeActivityForum again = Robolectric.buildActivity(PlayerHomeActivityForum.class, intent).setup().get();
        assertTrue(idleUntil(() -> again.userBean != null));
        // All three numbers in the counts format are expected to be 1.
        assertEquals(app.getString(R.string.gv_player_counts, 1, 1, 1), again.countView.getText().toString());
    }

    @Test
    public void commentPageSendsACommentBackToItsRow() throws Exception {
        // position is passed as a string here, yet the event carries it as the int 3.
        Intent intent = new Intent(app, GVCommentActivity.class).putExtra("video_id", "501").putExtra("position", "3");
        GVCommentActivity activity = Robolectric.buildActivity(GVCommentActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> activity.comments.size() == 1));
        ((EditText) activity.findViewById(R.id.et_gv_comment)).setText("great");
        activity.findViewById(R.id.tv_gv_comment_send).performClick();
        assertTrue(idleUntil(() -> activity.comments.size() == 2));
        ReleaseCommentEvent sent = (ReleaseCommentEvent) events.posted.get(0);
        assertEquals(3, sent.getPosition());
        // Two comments: the one seeded for video 501 and the one just sent.
        assertEquals(2, sent.getCommentNum());
    }

    @Test
    public void rewardGivesBeansAndIsRefusedWithoutEnough() throws Exception {
        // shangType comes back in the event as its status flag.
        Intent intent = new Intent(app, GVShangActivity.class).putExtra("video_id", "501").putExtra("position", "2").putExtra("shangType", "favorite");
        GVShangActivity activity = Robolectric.buildActivity(GVShangActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_gv_shang_give).performClick();
        // A successful gift closes the page, so waiting for isFinishing waits for the server's
        // answer.
        assertTrue(idleUntil(activity::isFinishing));
        RefreshShangFromFavoriteEvent given = (RefreshShangFromFavoriteEvent) events.posted.get(0);
        assertEquals("favorite", given.getStatusFlag());
        // One gift leaves the user a balance of 90 beans.
        assertEquals(90, Backend.start().store().find("videoBeans", "user_id", "10001").get("bmd_num").getAsInt());

        // Sets the balance in the stored record to 5, too little for the next gift.
        Backend.start().store().find("videoBeans", "user_id", "10001").addProperty("bmd_num", 5);
        GVShangActivity poor = Robolectric.buildActivity(GVShangActivity.class, intent).setup().get();
        poor.findViewById(R.id.tv_gv_shang_give).performClick();
        assertTrue(idleUntil(() -> "八门豆不足".equals(ShadowToast.getTextOfLatestToast())));
        // A refused gift keeps the page open and posts nothing, so the event count stays at 1 from
        // the first gift.
        assertTrue(!poor.isFinishing());
        assertEquals(1, events.posted.size());
    }

    @Test
    public void issuePageCountsOnlyTheUsersDrafts() {
        VideoUploadBeanDao drafts = DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao();
        // Two drafts go in for the signed-in user and one for another user. count grows with each
        // insert, so the paths come out as /sdcard/10001-0.mp4, /sdcard/10001-1.mp4 and
        // /sdcard/20002-2.mp4, each different.
        for (long user : new long[]{10001L, 10001L, 20002L}) {
            VideoUploadBean draft = new VideoUploadBean();
            draft.setUserId(user);
            draft.setIsDraft(true);
            draft.setCompressPath("/sdcard/" + user + "-" + drafts.count() + ".mp4");
            drafts.insert(draft);
        }
        // A bare FragmentActivity hosts the fragment, so only the fragment's own draft query is
        // exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GVIssueFragment issue = new GVIssueFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, issue).commitNow();
        // commitNow has already added the fragment; idling lets any work it posted run before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two drafts of user 10001 count; the other user's draft is left out.
        assertEquals(2, issue.draftCount);
        assertEquals(app.getString(R.string.gv_issue_drafts, 2), issue.draftTab.getText().toString());
    }

    @Test
    public void stoppedUploadKeepsItsStatusAndDeletedOneIsGone() {
        VideoUploadBeanDao rows = DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao();
        VideoUploadBean row = new VideoUploadBean();
        row.setCompressPath("/sdcard/raid.mp4");
        row.setUserId(10001L);
        rows.insert(row);
        VideoUploadManager uploads = VideoUploadManager.getInstance();
        // With draft saving on, stopping an upload also marks its row as a draft.
        uploads.setSaveDrafts(true);
        // Stops the upload by its compress path and sets the row's upload status to 3.
        uploads.stopUpload("/sdcard/raid.mp4", 3);
        // detachAll empties greenDAO's identity scope, so the query below reads the row from the
        // database rather than returning the cached object.
        rows.detachAll();
        VideoUploadBean stopped = rows.queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq("/sdcard/raid.mp4")).unique();
        assertEquals(3, stopped.getUploadStatus());
        assertTrue(stopped.getIsDraft());

        // Deleting removes the row and posts it with status 0, as the second event after the
        // stop's.
        uploads.deleteUpload("/sdcard/raid.mp4");
        assertEquals(0, rows.count());
        assertEquals(0, ((VideoUploadBean) events.posted.get(1)).getUploadStatus());
        // A path without a row still tells the listeners, with a blank row.
        uploads.stopUpload("/sdcard/none.mp4", 3);
        // The third event is a new row whose path was never set.
        assertEquals(null, ((VideoUploadBean) events.posted.get(2)).getCompressPath());
    }

    @Test
    public void profitPageAddsUpTheRewards() throws Exception {
        // Adds three videos for the user earning 30, 0 and 12 beans; the total shown is 30 + 0 +
        // 12 = 42, while the list is expected to hold two rows.
        for (int beans : new int[]{30, 0, 12}) {
            JsonObject video = new JsonObject();
            video.addProperty("user_id", "10001");
            video.addProperty("content", "run " + beans);
            video.addProperty("bmd_num", beans);
            Backend.start().store().add("videos", video);
        }
        GVShortVideoReturnActivity activity = Robolectric.buildActivity(GVShortVideoReturnActivity.class, new Intent(app, GVShortVideoReturnActivity.class)).setup().get();
        assertTrue(idleUntil(() -> activity.adapter.getData().size() == 2));
        assertEquals(app.getString(R.string.gv_profit_total, 42), activity.totalView.getText().toString());
    }

    @Test
    public void authorsCommentOpensItsVideo() throws Exception {
        // No position extra is given here; only the author page's comments are used.
        Intent intent = new Intent(app, PlayerHomeActivityForum.class).putExtra("userId", "20001");
        PlayerHomeActivityForum activity = Robolectric.buildActivity(PlayerHomeActivityForum.class, intent).setup().get();
        // The comments fragment sits in the author page's content container once the page is open.
        GVCommentFragment comments = (GVCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_gv_player_content);
        assertTrue(idleUntil(() -> comments.comments != null && comments.comments.size() == 1));
        RecyclerView list = comments.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The shadow application records the started intent instead of launching it; its id extra
        // is the commented video's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFromCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("id"));
    }
}
