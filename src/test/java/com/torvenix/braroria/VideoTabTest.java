/*
 * Follows the video tab of MainActivity through its feed, follow tab, comments, rewards, sharing,
 * the release exam and the release form, all against the local Backend's store. signIn resets the
 * store, signs in user 10001 and adds a second video, 502 by user 20002, so the feed starts with
 * two rows: 501 at position 0 and 502 at position 1. Screens are built through open, which records
 * each controller so closeScreens can destroy it after the test. openVideoTab, row and feedRow lay
 * lists out on demand, and idleUntil polls until asynchronous answers arrive. add and follow put
 * string-valued records into the store.
 */
package com.torvenix.braroria;

import app.config3.EnvManager;
import static com.torvenix.pellanix.LaidOutKt.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.GVShortVideoReturnActivity;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.MyAttentionActivity;
import com.torvenix.braroria.mvp.view.activity.MyPlayActivityForum;
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;

import app.core.common.jump.JumpRouter;
import app.prefs.Prefs;
import app.prefs.UserManager;
import backend.Backend;
import backend.Store;
import lib.app.data.dao.DaoProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The jobs of MainActivity's 视频 tab: its feed's rows, the follow tab, sharing and releasing. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The screens a test opened, destroyed after it so that none stays on the EventBus. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; signIn resets it before each test.
        Backend.start();
    }

    @Before
    public void signIn() {
        Backend.start().reset();
        UserManager.Companion.setUserId(10001L);
        UserManager.Companion.setToken("local-token-player01-0000000000");
        UserManager.Companion.setPhone("13800000001");
        // A second video, by the second author.
        JsonObject second = new JsonObject();
        // Rows, likes and shares of this video are later matched against the id 502.
        second.addProperty("id", 502);
        second.addProperty("user_id", "20002");
        second.addProperty("user_nick", "Fan Two");
        second.addProperty("content", "second run");
        second.addProperty("video_url", "");
        store().add("videos", second);
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Each controller is paused, stopped and destroyed in that order, so screens that
            // leave the EventBus when destroyed do so before the next test.
            controller.pause().stop().destroy();
        }
    }

    private static Store store() {
        // Backend.start() returns the running backend, so this is its live store.
        return Backend.start().store();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is kept so closeScreens can tear the screen down later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds of 100 ms looper time plus 30 ms of real sleep, giving background
        // threads time to answer; the final check decides the result.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    /**
     * Searches depth-first with children in order; the first TextView whose text equals text wins,
     * and null means none matched.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into range; measuring with EXACTLY specs of 1080 by
        // 1920 and then laying out binds its view holder. Every call lays the list out again, so a
        // row fetched after the data changed shows the new binding. It throws if the position
        // still has no holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void follow(String author) {
        JsonObject follow = new JsonObject();
        // The follower is the signed-in user 10001, stored as a string like the seed's values.
        follow.addProperty("follower", "10001");
        follow.addProperty("author", author);
        store().add("videoFollows", follow);
    }

    /**
     * MainActivity with its 视频 tab selected, and the feed that the selection loads (once: a second
     * load, answered later, would replace the list and its counts).
     */
    private VideoMainFragment openVideoTab() throws InterruptedException {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The tab is found by its label text and tapped, as a user would do.
        findText(main.getWindow().getDecorView(), app.getString(com.torvenix.pellanix.R.string.main_tab_video)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoMainFragment tab = null;
        // If there are several, the last VideoMainFragment in the manager is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoMainFragment) {
                tab = (VideoMainFragment) fragment;
            }
        }
        // A separate variable is needed because the lambdas below can only capture a variable that
        // is never reassigned, and tab is reassigned in the loop.
        VideoMainFragment video = tab;
        assertTrue(idleUntil(() -> video.videoFragment != null && video.videoFragment.videoAdapter != null));
        // Two rows: the seed video 501 and video 502 from signIn.
        assertTrue(idleUntil(() -> video.videoFragment.videoAdapter.getData().size() == 2));
        return video;
    }

    private View feedRow(VideoMainFragment tab, int position) {
        return row(tab.videoFragment.recyclerView, position);
    }

    /** The 关注 tab once the user follows 20001 (and 20002, as the seed has it), with their two videos. */
    private VideoMainFragment followTabOfTwoAuthors() throws Exception {
        // The follow is stored before the tab opens, so the follow tab's first load already
        // includes 20001.
        follow("20001");
        VideoMainFragment tab = openVideoTab();
        tab.followTxt.performClick();
        // followList is null until the first load; it then holds two videos, one by each followed
        // author.
        assertTrue(idleUntil(() -> tab.followFragment.followList != null && tab.followFragment.followList.size() == 2));
        return tab;
    }

    @Test
    public void followTabListsTheFollowedAuthorsVideosAndLikesOne() throws Exception {
        VideoMainFragment tab = followTabOfTwoAuthors();
        View first = row(tab.followFragment.recyclerView, 0);
        // The like count starts at 0 and becomes 1 once the server answers.
        first.findViewById(R.id.rl_gv_common_item_praisenum).performClick();
        TextView likes = first.findViewById(R.id.tv_gv_common_item_praisenum);
        assertTrue(idleUntil(() -> "1".contentEquals(likes.getText())));
        assertEquals(1, store().findAll("videoLikes", "user_id", "10001").size());
        // A second tap takes the like back.
        first.findViewById(R.id.rl_gv_common_item_praisenum).performClick();
        assertTrue(idleUntil(() -> "0".contentEquals(likes.getText())));
        assertEquals(0, store().findAll("videoLikes", "user_id", "10001").size());
    }

    @Test
    public void followTabLoadsTheFollowedVideosPageByPage() throws Exception {
        VideoMainFragment tab = openVideoTab();
        // Twelve more videos by 20002 plus its video 502 make 13 followed videos; 20001 is not
        // followed in this test.
        for (int i = 0; i < 12; i++) {
            add("videos", "user_id", "20002", "user_nick", "Fan Two", "content", "run " + i, "video_url", "");
        }
        tab.followTxt.performClick(); // the user follows 20002 (the seed)
        // The first page holds 10.
        assertTrue(idleUntil(() -> tab.followFragment.followList != null && tab.followFragment.followList.size() == 10));
        // Load-more is called directly on the fragment with its own refresh layout, as a pull
        // would do.
        tab.followFragment.onLoadMore(tab.followFragment.refreshLayout);
        assertTrue(idleUntil(() -> tab.followFragment.followList.size() == 13));
        // 13 distinct ids show that the second page added the remaining 3 and repeated none of the
        // first 10.
        assertEquals(13, tab.followFragment.followList.stream().map(video -> video.getId()).distinct().count());
    }

    /** A pull up over the feed, laid out on the screen and scrolled to its last video. */
    private static void pullUpAtTheLastVideo(VideoMainFragment tab) {
        RecyclerView list = tab.videoFragment.recyclerView;
        // Scrolling to the last item and then laying out puts it on screen, so the pull starts at
        // the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        // The events go to the root view, so every parent of the list, such as the refresh layout,
        // sees the gesture.
        View screen = list.getRootView();
        long now = SystemClock.uptimeMillis();
        // The finger moves up from y 1200 to 700 at x 540, with 50 ms between events.
        float[] ys = {1200, 1100, 900, 700};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last is UP, and the two between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, action, 540, ys[i], 0));
        }
    }

    @Test
    public void pullingUpAtTheLastVideoAddsVideosNotShownBefore() throws Exception {
        VideoMainFragment tab = openVideoTab();
        // Adds 20 more videos; each pull is expected to add 10, taking the feed from 2 rows to 12
        // and then to 22.
        for (int i = 0; i < 20; i++) {
            add("videos", "user_id", "20002", "user_nick", "Fan Two", "content", "run " + i, "video_url", "");
        }
        for (int shown : new int[]{12, 22}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pullUpAtTheLastVideo(tab);
            assertTrue(idleUntil(() -> tab.videoFragment.videoAdapter.getData().size() == shown));
        }
        // 22 distinct ids show that both pages added only videos the feed did not hold yet.
        assertEquals(22, tab.videoFragment.videoAdapter.getData().stream().map(video -> video.getId()).distinct().count());
    }

    @Test
    public void videoTabKeepsThePassedExamOfTheSignedInUser() throws Exception {
        // A stored exam record for the user is what the tab finds on load.
        add("videoExams", "user_id", "10001");
        VideoMainFragment tab = openVideoTab();
        // The pref key joins is_exam with the user id, so user 10001 gives is_exam10001.
        assertTrue(idleUntil(() -> "1".equals(Prefs.Companion.getInstance(app).getString("is_exam10001"))));
        tab.addImg.performClick();
        // With the exam passed, the add button goes straight to the release form; in the release
        // test below it opens the exam page first.
        assertEquals(VideoReleaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedRowFollowsTheAuthorAndLikesTheVideo() throws Exception {
        VideoMainFragment tab = openVideoTab();
        View first = feedRow(tab, 0);
        View followIcon = first.findViewById(R.id.gv_video_follow);
        // Row 0 is 501 by 20001, whom the user does not follow yet, so the icon shows.
        assertEquals(View.VISIBLE, followIcon.getVisibility());
        followIcon.performClick();
        assertTrue(idleUntil(() -> feedRow(tab, 0).findViewById(R.id.gv_video_follow).getVisibility() == View.GONE));
        // The new follow is at index 1, after the seed's follow of 20002.
        assertEquals("20001", store().findAll("videoFollows", "follower", "10001").get(1).get("author").getAsString());
        // The other author, whom the seed has the user follow, shows no follow icon.
        assertEquals(View.GONE, feedRow(tab, 1).findViewById(R.id.gv_video_follow).getVisibility());

        // Liking row 1 stores a like of video 502.
        feedRow(tab, 1).findViewById(R.id.tv_gv_video_like).performClick();
        assertTrue(idleUntil(() -> app.getString(R.string.gv_video_liked, 1)
                .contentEquals(((TextView) feedRow(tab, 1).findViewById(R.id.tv_gv_video_like)).getText())));
        assertEquals("502", store().find("videoLikes", "user_id", "10001").get("video_id").getAsString());
    }

    @Test
    public void feedRowCommentComesBackToTheRow() throws Exception {
        VideoMainFragment tab = openVideoTab();
        // Robolectric records started activities without launching them, so the comments page is
        // opened by hand from the recorded intent.
        feedRow(tab, 0).findViewById(R.id.tv_gv_video_comment).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GVCommentActivity.class.getName(), intent.getComponent().getClassName());
        GVCommentActivity comments = open(GVCommentActivity.class, intent);
        // Video 501 starts with one seed comment.
        assertTrue(idleUntil(() -> comments.comments.size() == 1));
        // An empty box sends nothing; two comments count two.
        comments.findViewById(R.id.tv_gv_comment_send).performClick();
        for (String text : new String[]{"great run", "again"}) {
            ((EditText) comments.findViewById(R.id.et_gv_comment)).setText(text);
            comments.findViewById(R.id.tv_gv_comment_send).performClick();
            // Waiting for the box to clear after each send keeps the two sends one after the
            // other.
            assertTrue(idleUntil(() -> ((EditText) comments.findViewById(R.id.et_gv_comment)).getText().length() == 0));
        }
        // 3 is the seed comment plus the two sent; the empty send added none, and the count
        // reached the feed row through the comments page.
        assertTrue(idleUntil(() -> app.getString(R.string.gv_video_comment, 3)
                .contentEquals(((TextView) feedRow(tab, 0).findViewById(R.id.tv_gv_video_comment)).getText())));
        assertEquals(3, store().findAll("videoComments", "video_id", "501").size());
        // Row 1, video 502, stays at 0.
        assertEquals(app.getString(R.string.gv_video_comment, 0),
                ((TextView) feedRow(tab, 1).findViewById(R.id.tv_gv_video_comment)).getText().toString());
    }

    @Test
    public void feedRowRewardGivesTheAuthorBeans() throws Exception {
        VideoMainFragment tab = openVideoTab();
        feedRow(tab, 1).findViewById(R.id.tv_gv_video_reward).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GVShangActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes the author's nick on to the reward page.
        assertEquals("Fan Two", intent.getStringExtra("user_nick"));
        GVShangActivity reward = open(GVShangActivity.class, intent);
        reward.findViewById(R.id.tv_gv_shang_give).performClick();
        assertTrue(idleUntil(reward::isFinishing));
        // The user's balance drops to 90, and video 502 holds 10 beans from this one gift.
        assertEquals(90, store().find("videoBeans", "user_id", "10001").get("bmd_num").getAsInt());
        assertEquals(10, store().find("videos", "id", "502").get("bmd_num").getAsInt());
    }

    @Test
    public void shareHandsTheVideoToTheShareSdkAndCountsIt() throws Exception {
        VideoMainFragment tab = openVideoTab();
        // The title's share button shares the video on screen, the row's its own video.
        tab.videoShareIm.performClick();
        clickShareItem();
        // share_num appears on the video only once the server has counted the share.
        assertTrue(idleUntil(() -> store().find("videos", "id", "501").has("share_num")));
        assertTrue(idleUntil(() -> app.getString(R.string.gv_video_share, 1)
                .contentEquals(((TextView) feedRow(tab, 0).findViewById(R.id.tv_gv_video_share)).getText())));
        // The share SDK's stand-in opens no client, so the share ends cancelled.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        // A row's own share button shares that row's video, 502.
        feedRow(tab, 1).findViewById(R.id.tv_gv_video_share).performClick();
        clickShareItem();
        assertTrue(idleUntil(() -> store().find("videos", "id", "502").has("share_num")));
        // 501 still counts 1, so the second share went to 502 alone.
        assertEquals(1, store().find("videos", "id", "501").get("share_num").getAsInt());
    }

    @Test
    public void shareOfAVideoTheServerNoLongerHasCountsNothing() throws Exception {
        VideoMainFragment tab = openVideoTab();
        // Removing 502 from the store makes the server refuse the share.
        store().table("videos").remove(store().find("videos", "id", "502"));
        feedRow(tab, 1).findViewById(R.id.tv_gv_video_share).performClick();
        clickShareItem();
        assertTrue(idleUntil(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast())));
        // The row's share count stays at 0.
        assertEquals(app.getString(R.string.gv_video_share, 0),
                ((TextView) feedRow(tab, 1).findViewById(R.id.tv_gv_video_share)).getText().toString());
    }

    private static void clickShareItem() {
        // The share menu is the latest popup window; its content is a single TextView whose label
        // is checked before it is clicked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("分享", ((TextView) popup.getContentView()).getText().toString());
        popup.getContentView().performClick();
    }

    @Test
    public void releaseGoesThroughTheExamToThePickedVideo() throws Exception {
        VideoMainFragment tab = openVideoTab();
        tab.addImg.performClick();
        Intent examIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GVWebViewActivity.class.getName(), examIntent.getComponent().getClassName());
        GVWebViewActivity exam = open(GVWebViewActivity.class, examIntent);
        // Without a passed exam, the add button opens the exam web page first.
        assertEquals(GVWebViewActivity.EXAM_URL, shadowOf(exam.webView).getLastLoadedUrl());
        // What the exam page calls once the answers are right.
        GVWebViewActivity.ExamBridge page = (GVWebViewActivity.ExamBridge) shadowOf(exam.webView).getJavascriptInterface("obj");
        // examPass records the pass both in prefs and as a videoExams row on the server.
        page.examPass();
        assertTrue(idleUntil(() -> "1".equals(Prefs.Companion.getInstance(app).getString("is_exam10001"))));
        assertEquals(1, store().findAll("videoExams", "user_id", "10001").size());
        // correctAnswer closes the exam page and starts the release form.
        page.correctAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exam.isFinishing());
        Intent formIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoReleaseActivity.class.getName(), formIntent.getComponent().getClassName());

        VideoReleaseActivity form = open(VideoReleaseActivity.class, formIntent);
        // Releasing with no video picked only shows a toast.
        form.findViewById(R.id.btn_gv_release).performClick();
        assertEquals(app.getString(R.string.gv_release_no_video), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btn_gv_release_pick).performClick();
        // Picking starts an ACTION_PICK for a result; Robolectric records it so the result can be
        // fed back below.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File video = new File(app.getCacheDir(), "raid.mp4");
        // A 4096-byte file is written so the upload has real bytes whose size can be checked.
        java.nio.file.Files.write(video.toPath(), new byte[4096]);
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(video.getPath(), ((TextView) form.findViewById(R.id.tv_gv_release_path)).getText().toString());
        form.findViewById(R.id.btn_gv_release).performClick();
        // With a video but no description, the release is refused again.
        assertEquals(app.getString(R.string.gv_release_no_description), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_gv_release_description)).setText("raid boss");
        // The upload table is emptied before releasing, since the DAO session outlives a test and
        // could hold rows from another one.
        DaoProvider.getInstance().init(app);
        DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao().deleteAll();
        form.findViewById(R.id.btn_gv_release).performClick();
        // The video goes up to the object store, where the video module's upload info puts it, and
        // the video server keeps the release with its address.
        assertTrue(idleUntil(() -> store().find("videos", "content", "raid boss") != null));
        String url = store().find("videos", "content", "raid boss").get("video_url").getAsString();
        // Every stored object whose key ends the url overwrites stored, so the last such object is
        // the one checked.
        JsonObject stored = null;
        // The table is walked while holding the store's lock, so a write that also locks the store
        // cannot change it midway.
        synchronized (store()) {
            for (JsonElement object : store().table("ossObjects")) {
                stored = url.endsWith(object.getAsJsonObject().get("key").getAsString()) ? object.getAsJsonObject() : stored;
            }
        }
        assertTrue(stored.get("key").getAsString().startsWith("images/game-video/"));
        // The address is the configured OSS endpoint followed directly by the key.
        assertEquals(EnvManager.getValue("OSS_ENDPOINT") + stored.get("key").getAsString(), url);
        // The size of 4096 equals the bytes written above.
        assertEquals(4096, stored.get("size").getAsInt());
        assertEquals("Player One", store().find("videos", "content", "raid boss").get("user_nick").getAsString());
        // The form closes after a successful release.
        assertTrue(idleUntil(form::isFinishing));
    }

    private static void add(String table, String... fields) {
        JsonObject record = new JsonObject();
        // Reads fields as name, value pairs, so an odd count throws on the last name; every value
        // is stored as a string, e.g. add("videoLikes", "user_id", "10001", "video_id", "501")
        // stores {"user_id":"10001","video_id":"501"}.
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        store().add(table, record);
    }

    @Test
    public void myVideosShowReleasedAuditedLikedAndFollowed() throws Exception {
        // One released video, two in audit and one like of 501 give the counts the tabs are
        // expected to show.
        add("videos", "id", "503", "user_id", "10001", "user_nick", "Player One", "content", "my raid");
        add("videoAudits", "user_id", "10001", "content", "raid one");
        add("videoAudits", "user_id", "10001", "content", "raid two");
        add("videoLikes", "user_id", "10001", "video_id", "501");
        // An author with no video is followed too.
        add("videoUsers", "user_id", "30003", "user_nick", "Quiet One");
        // Together with the seed's follow of 20002, the user now follows three authors.
        follow("20001");
        follow("30003");
        // Nothing in the app opens My videos (README: "Reached by no caller").
        MyPlayActivityForum mine = open(MyPlayActivityForum.class, new Intent(app, MyPlayActivityForum.class));
        // The issue fragment's child fragments load the audit list and the released list.
        GVIssueFragment issue = mine.issueFragment;
        assertTrue(idleUntil(() -> mine.userBean != null && issue.auditFragment.auditBeans.size() == 2
                && issue.releasedFragment.releasedList != null && issue.releasedFragment.releasedList.size() == 1));
        assertEquals(app.getString(R.string.gv_issue_audit, 2), issue.auditTab.getText().toString());
        assertEquals(app.getString(R.string.gv_issue_released, 1), issue.releasedTab.getText().toString());
        assertTrue(idleUntil(() -> mine.favoriteFragment.favoriteList != null && mine.favoriteFragment.favoriteList.size() == 1));
        assertEquals(501, mine.favoriteFragment.favoriteList.get(0).getId());

        mine.findViewById(R.id.look_allprofit).performClick();
        assertEquals(GVShortVideoReturnActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.tv_braroria_attention).performClick();
        Intent attention = shadowOf(app).getNextStartedActivity();
        MyAttentionActivity followed = open(MyAttentionActivity.class, attention);
        assertTrue(idleUntil(() -> followed.adapter.getData().size() == 3)); // and 20002, as the seed has it
        // 30003, followed last, is expected at index 2.
        assertEquals("Quiet One", followed.adapter.getItem(2).getUser_nick());
    }

    @Test
    public void commentNoticeOpensTheVideosCommentsWithTheirAuthorsAndReplies() throws Exception {
        // The reply is tied to the seed comment of 501 through that comment's id.
        add("videoReplies", "comment_id", store().find("videoComments", "video_id", "501").get("id").getAsString(),
                "user_id", "20002", "user_nick", "Fan Two", "content", "which boss?");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The route opens VideoFromCommentActivity with id 501.
        JumpRouter.jump(main, "bm://video.play.comment?id=501");
        Intent played = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFromCommentActivity.class.getName(), played.getComponent().getClassName());
        VideoFromCommentActivity video = open(VideoFromCommentActivity.class, played);
        assertTrue(idleUntil(() -> "first video".contentEquals(video.contentView.getText())));
        // Once loaded, the video page starts the comments page itself.
        Intent commentsIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(GVCommentActivity.class.getName(), commentsIntent.getComponent().getClassName());
        GVCommentActivity comments = open(GVCommentActivity.class, commentsIntent);
        assertTrue(idleUntil(() -> comments.comments.size() == 1));
        View first = row(comments.findViewById(R.id.rv_gv_video_comments), 0);
        assertEquals("Fan One", ((TextView) first.findViewById(R.id.tv_gv_comment_nick)).getText().toString());
        // The row shows the reply as one formatted line of nick and text.
        assertEquals(app.getString(R.string.gv_comment_reply_line, "Fan Two", "which boss?"),
                ((TextView) first.findViewById(R.id.tv_gv_comment_replies)).getText().toString());
    }

    @Test
    public void replyToACommentTheServerNoLongerHasShowsItsRefusal() throws Exception {
        GVCommentActivity page = open(GVCommentActivity.class, new Intent(app, GVCommentActivity.class)
                .putExtra("video_id", "501").putExtra("position", "0"));
        assertTrue(idleUntil(() -> page.comments.size() == 1));
        // Tapping the row makes the next send a reply to that comment.
        row(page.findViewById(R.id.rv_gv_video_comments), 0).performClick();
        // The comment is removed after it was chosen, so the server refuses the reply.
        store().table("videoComments").remove(store().find("videoComments", "video_id", "501"));
        EditText box = page.findViewById(R.id.et_gv_comment);
        box.setText("thanks");
        page.findViewById(R.id.tv_gv_comment_send).performClick();
        assertTrue(idleUntil(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast())));
        // The refused text stays in the box.
        assertEquals("thanks", box.getText().toString());
    }

    @Test
    public void commentPageRepliesToTheTappedComment() throws Exception {
        // A second comment on 501, so there are two rows to reply to.
        add("videoComments", "user_id", "20002", "user_nick", "Fan Two", "video_id", "501", "content", "what route?");
        GVCommentActivity page = open(GVCommentActivity.class, new Intent(app, GVCommentActivity.class)
                .putExtra("video_id", "501").putExtra("position", "0").putExtra("commentType", VideoDetailsAdapter.HOME));
        assertTrue(idleUntil(() -> page.comments.size() == 2));
        RecyclerView list = page.findViewById(R.id.rv_gv_video_comments);
        EditText box = page.findViewById(R.id.et_gv_comment);
        String[] replies = {"thanks", "the left one"};
        for (int i = 0; i < 2; i++) {
            row(list, i).performClick();
            // The hint names the author of the tapped comment.
            assertEquals(app.getString(R.string.gv_comment_reply_hint, i == 0 ? "Fan One" : "Fan Two"), box.getHint().toString());
            box.setText(replies[i]);
            page.findViewById(R.id.tv_gv_comment_send).performClick();
            // Copied into a variable that never changes, so the lambda can capture it while i
            // keeps changing.
            int shown = i;
            assertTrue(idleUntil(() -> app.getString(R.string.gv_comment_reply_line, "Player One", replies[shown])
                    .contentEquals(((TextView) row(list, shown).findViewById(R.id.tv_gv_comment_replies)).getText())));
        }
        // After a reply is sent, the hint goes back to the plain comment hint.
        assertEquals(app.getString(R.string.gv_comment_hint), box.getHint().toString());
        // An empty reply is not sent.
        row(list, 0).performClick();
        page.findViewById(R.id.tv_gv_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still two replies and two comments: the empty send stored nothing.
        assertEquals(2, store().table("videoReplies").size());
        assertEquals(2, store().table("videoComments").size());
    }

    @Test
    public void followTabShowsOneEndFooterAfterAReload() throws Exception {
        VideoMainFragment tab = followTabOfTwoAuthors();
        add("videos", "user_id", "20002", "user_nick", "Fan Two", "content", "run 3", "video_url", "");
        // A refresh loads the list again from the first page, now with the new video.
        tab.followFragment.onRefresh(tab.followFragment.refreshLayout);
        assertTrue(idleUntil(() -> tab.followFragment.followList.size() == 3));
        RecyclerView list = tab.followFragment.recyclerView;
        // The last adapter item is the footer.
        ViewGroup footer = (ViewGroup) row(list, list.getAdapter().getItemCount() - 1);
        // A single child means the reload did not add the end text a second time.
        assertEquals(1, footer.getChildCount());
        assertEquals(app.getString(R.string.gv_load_over), ((TextView) footer.getChildAt(0)).getText().toString());
    }
}
