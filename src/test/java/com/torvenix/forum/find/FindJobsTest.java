/*
 * Robolectric tests that open MainActivity, tap its find tab and check what each of the tab's
 * pages lists and which screens their taps start, against the local Backend's store. signIn resets
 * that store, signs user 10001 in and adds post 601. findTab waits until the tab's own server
 * answer has been handled. page then switches to a titled page and returns its fragment, and row
 * lays out one list row. idleUntil lets answers from io threads reach the main looper. Activities
 * opened through open are kept in opened, and signOut destroys them after draining late answers,
 * then clears the EventBus sticky events and the static sign-in, permission and title state.
 */
package com.torvenix.forum.find;

import static com.torvenix.pellanix.LaidOutKt.layOut;
import static com.torvenix.pellanix.LaidOutKt.noCallRunning;
import static com.torvenix.pellanix.LaidOutKt.tapLaidOut;
import static com.torvenix.pellanix.usercenter.UserCenterTestSupportKt.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.MyFansActivity;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.forum.find.concerns.ui.fragment.ConcernsFragment;
import com.torvenix.forum.find.game.ui.fragment.GameFragment;
import com.torvenix.forum.find.game.ui.fragment.GamePostFragment;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.find.search.ui.fragment.SearchPostFragment;
import com.torvenix.forum.find.search.ui.fragment.SearchVideoFragment;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.base.common.data.MenuStateHolder;
import app.prefs.UserManager;
import backend.Backend;
import lib.app.data.dao.DaoProvider;

/**
 * The main screen's 发现 tab (the forum's find tab) and what its pages open: the followed users'
 * posts, the games' posts and videos, the resources with their bulletins, the forum's board, the
 * publish menu and the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindJobsTest {
    /**
     * The Robolectric application: intents are built against it, and screens started from a
     * fragment or a dialog are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The screens a test opened, destroyed after it so that none stays on the EventBus. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        // The store goes back to its seed before each test, so the records one test adds or
        // removes do not reach the next.
        Backend.start().reset();
        UserManager.Companion.setUserId(10001L);
        UserManager.Companion.setToken("local-token-player01-0000000000");
        JsonObject post = new JsonObject();
        post.addProperty("id", "601");
        post.addProperty("b_forum_id", "101");
        post.addProperty("post_name", "first run notes");
        post.addProperty("bamen_user_id", "20001");
        post.addProperty("user_nick", "Fan One");
        // Post 601 on board 101 by user 20001. It is the post row that the concerns test reads by
        // its title, and the single post hit that the search for "first" finds.
        Backend.start().store().add("posts", post);
    }

    @After
    public void signOut() throws InterruptedException {
        // Answers still on their way land in this test, and the search key (sticky) ends with it.
        for (int i = 0; i < 20; i++) {
            // Each round advances the main looper's clock by 20 ms and then sleeps 15 ms in real
            // time, so background calls can still post their answers before the screens are
            // destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(15);
        }
        // This runs only after the draining loop, so answers land on screens that still exist.
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // The token, phone and permissions are static state; clearing them means that the next
        // test's signIn and the tests that set a phone each start from no signed-in extras.
        UserManager.Companion.setToken(null);
        UserManager.getInstance().phone = null;
        MenuStateHolder.DefaultTabs.setPermissions(null);
        // The page titles are static and the server's replace them.
        FindFragment.tabTitles[1] = "游戏";
    }

    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // This runs at most 100 rounds and stops early as soon as done holds. Each round moves the
        // looper clock 100 ms and sleeps 30 ms, so the worst case is about 3 s of real time and 10
        // s of looper time. The final check is returned so callers can assertTrue on it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume until it is visible; the
        // controller is recorded so signOut can pause, stop and destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The main screen as the start reaches it, with its 发现 tab tapped. */
    private FindFragment findTab() throws InterruptedException {
        // The main screen is opened with a plain intent, just as a fresh start would.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The tab is found by its label text in the tab bar, not by its position.
        tapLaidOut(viewWithText(main.getBinding().tabBar, app.getString(com.torvenix.pellanix.R.string.main_tab_find)));
        FindFragment find = null;
        // If several FindFragments are present, the last one in the manager's list is kept. If
        // there is none, find stays null and the wait below fails on it.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FindFragment) {
                find = (FindFragment) fragment;
            }
        }
        // The copy is needed because a Java lambda can only capture an effectively final local,
        // and find is reassigned inside the loop.
        FindFragment tab = find;
        // The tab names' answer draws the titles again: it is waited for before a title is looked up.
        // Its call starts on an io thread, so no call running alone can hold before it starts;
        // the answer's location_id (0, where the field starts at 1) shows it was handled.
        assertTrue(idleUntil(() -> tab.isResumed() && tab.requireView().isShown() && tab.locationId == 0 && noCallRunning()));
        return tab;
    }

    /** The find tab's page under [title], tapped in its title bar. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(FindFragment find, String title) {
        shadowOf(Looper.getMainLooper()).idle(); // the answers that findTab waited for, the tab names' among them
        // The title is tapped in the magic indicator, which moves the view pager the same way a
        // user's tap would.
        tapLaidOut(viewWithText(find.magicIndicator, title));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by the title's index in tabTitleList, which relies on the
        // adapter's fragments sharing that order. A title that is not there gives index -1. The
        // cast to F is unchecked, so a wrong page type fails at the caller's assignment.
        return (F) ((ForumPagerAdapter) find.viewPager.getAdapter()).fragments.get(find.tabTitleList.indexOf(title));
    }

    /** The row at [position] of [list], laid out on the screen. */
    private static View row(RecyclerView list, int position) {
        // The list scrolls first and is laid out before the lookup, because a view holder only
        // exists for a position that is bound on screen; otherwise the lookup returns null and
        // itemView throws.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void follow(String follower, String author) {
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", follower);
        follow.addProperty("author", author);
        // A videoFollows record with the follower and the author; the follow button test counts
        // these records by follower.
        Backend.start().store().add("videoFollows", follow);
    }

    @Test
    public void concernsListTheFollowedUsersVideosAndPostsUnderTheServersTitles() throws Exception {
        // The second tab entry in the store is renamed, so the title bar can only show 游戏圈 once
        // the server's names have replaced the static ones. signOut puts the static title back.
        Backend.start().store().table("findTabs").get(1).getAsJsonObject().addProperty("tab_name", "游戏圈");
        // Following author 20001 adds that author's video and post 601 to the concerns list, after
        // what the seed already holds.
        follow("10001", "20001");
        FindFragment find = findTab();
        assertTrue(idleUntil(() -> "游戏圈".equals(find.tabTitleList.get(1)) && viewWithText(find.magicIndicator, "游戏圈") != null));
        // The server's location_id (0) replaces the opening page (3).
        assertEquals(0, find.viewPager.getCurrentItem());
        ConcernsFragment concerns = page(find, "关注");
        // After the posts of 20002, whom the seed has the user follow.
        assertTrue(idleUntil(() -> concerns.adapter.getData().size() == 4));
        // Data index 2 is the video, with target 501, and index 3 is post 601, whose row is then
        // laid out and read.
        ConcernsBean video = (ConcernsBean) concerns.adapter.getData().get(2);
        assertEquals("1", video.getState());
        assertEquals("501", video.getTarget_id());
        View post = row(concerns.recyclerView, 3);
        assertTrue(post.isShown() && post.getHeight() > 0);
        assertEquals("first run notes", ((TextView) post.findViewById(R.id.tv_post_title)).getText().toString());
        assertEquals("综合讨论", ((TextView) post.findViewById(R.id.tv_post_belongs)).getText().toString());
    }

    @Test
    public void aTabListOfThreeNamesKeepsTheTitlesAndStillOpensTheServersPage() throws Exception {
        // Removing entry 3 leaves the server only three names for four pages.
        Backend.start().store().table("findTabs").remove(3);
        FindFragment find = findTab(); // waits for the answer's location_id (0) to be taken
        // Although the titles stay the four static ones, the answer's location_id still selects
        // page 0.
        assertEquals(0, find.viewPager.getCurrentItem());
        assertEquals(java.util.Arrays.asList("关注", "游戏", "资源", "版块"), find.tabTitleList);
        page(find, "版块");
        assertEquals(3, find.viewPager.getCurrentItem());
    }

    @Test
    public void concernsOfASignedOutUserShowTheRetryPage() throws Exception {
        // Without a token, the concerns request cannot succeed, and the list shows the retry page
        // in place of rows.
        UserManager.Companion.setToken(null);
        ConcernsFragment concerns = page(findTab(), "关注");
        assertTrue(idleUntil(() -> concerns.adapter.getEmptyLayout() != null
                && concerns.adapter.getEmptyLayout().findViewById(R.id.id_tv_defaultPage_loadFailure_reTry) != null));
        assertEquals(0, concerns.adapter.getData().size());
    }

    @Test
    public void resourcesListThePostsUnderThePinnedOnesAsBulletins() throws Exception {
        ResourcesFragment resources = page(findTab(), "资源");
        // Both the five posts and the bulletin header must be in before any row is read, because
        // the header shifts every row's position.
        assertTrue(idleUntil(() -> resources.adapter.getData().size() == 5 && resources.adapter.getHeaderLayoutCount() > 0));
        // BaseQuickAdapter counts the header as adapter position 0, so the bulletin is read there
        // and data item 1 sits at position 2.
        TextView bulletin = row(resources.recyclerView, 0).findViewById(R.id.tv_bulletin_content);
        assertTrue(bulletin.isShown());
        assertEquals("新人报到", bulletin.getText().toString());
        assertEquals("版规", ((TextView) row(resources.recyclerView, 2).findViewById(R.id.tv_post_title)).getText().toString());
    }

    @Test
    public void theBoardPageListsTheForumsFirstBoardPinnedFirst() throws Exception {
        WateringFragment board = page(findTab(), "版块");
        List<String> names = new ArrayList<>();
        assertTrue(idleUntil(() -> {
            names.clear();
            // Only the items whose model is a TopicInfo are posts; the names are rebuilt on every
            // round, so a partial list is never counted twice.
            board.boardAdapter.getItems().forEach(item -> {
                if (item.getModelData() instanceof TopicInfo) {
                    names.add(((TopicInfo) item.getModelData()).post_name);
                }
            });
            return names.size() == 3;
        }));
        assertEquals("新人报到", names.get(0));
        assertTrue(row(board.forum_recycle, 1).isShown());
    }

    @Test
    public void publishMenuAsksForRealNameBeforeAPostAndAPhoneBeforeAVideo() throws Exception {
        FindFragment find = findTab();
        // Each menu tap opens a fresh popup window, and its child 0 and child 1 are the two
        // publish entries.
        tapLaidOut(find.menuImage);
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the null check after the second
        // tap only sees what that tap started.
        Intent realName = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(RealAuthenticationPostDialog.class.getName(), realName.getComponent().getClassName());
        assertEquals("community_real_name_type", realName.getStringExtra("moduleCode"));

        tapLaidOut(find.menuImage);
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // With no phone stored, the video entry shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(find.getActivity()).getNextStartedActivity());

        // Once a phone is set, the same entry gets past the dialog.
        UserManager.getInstance().phone = "13800000001";
        tapLaidOut(find.menuImage);
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // No passed exam is stored for the user, so the exam page opens instead of the release form.
        assertEquals(GVWebViewActivity.class.getName(), shadowOf(find.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The moderator of board 101 signed in on an earlier start: the start asks for the rights again. */
    @Test
    public void aModeratorKeptSignedInGetsTheAdminMenuOfAPostAfterARestart() throws Exception {
        // With permissions cleared, the topic screen has no rights in memory and has to get them
        // from the server again.
        MenuStateHolder.DefaultTabs.setPermissions(null);
        BamenDBManager.getInstance().init(app); // as the Application does: the post screen's drafts
        ResourcesFragment resources = page(findTab(), "资源");
        // The bulletins' head comes first in the list, once it is answered.
        assertTrue(idleUntil(() -> resources.adapter.getData().size() == 5 && resources.adapter.getHeaderLayoutCount() > 0));
        // Position 2 is the first post under the header, topic 202, whose board the seeded user
        // moderates according to the test's description.
        tapLaidOut(row(resources.recyclerView, 2).findViewById(R.id.root_layout));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("202", opened.getStringExtra("topicId"));
        TopicActivityForum topic = open(TopicActivityForum.class, opened);
        assertTrue(idleUntil(() -> topic.topicInfo != null));
        // The admin icon only shows once the rights have come back with the topic.
        assertEquals(View.VISIBLE, topic.mIvAdminPost.getVisibility());
    }

    /** The details of the first video on the find tab's 游戏 page, opened by a tap on its row. */
    private VideoDetailsActivity firstGameVideosDetails() throws Exception {
        GameFragment game = page(findTab(), "游戏");
        // Fragment 0 of the game page is the list that the first row is tapped in.
        GamePostFragment all = (GamePostFragment) game.fragments.get(0);
        assertTrue(idleUntil(() -> !all.adapter.getData().isEmpty()));
        tapLaidOut(row(all.recyclerView, 0).findViewById(R.id.root_layout));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());

        VideoDetailsActivity details = open(VideoDetailsActivity.class, opened);
        // The details screen loads its own list; exactly one video must be in it before its holder
        // is used.
        assertTrue(idleUntil(() -> details.videoFragment.adapter != null && details.videoFragment.adapter.getData().size() == 1));
        return details;
    }

    @Test
    public void gameVideoOpensItsDetailsWhereTheAuthorIsFollowedAndASwipeSearches() throws Exception {
        VideoDetailsActivity details = firstGameVideosDetails();
        assertEquals(501, details.videoFragment.adapter.getData().get(0).getId());
        VideoNewDetailsAdapter.MyViewHolder video = (VideoNewDetailsAdapter.MyViewHolder) details.videoFragment.recyclerView
                .findViewHolderForAdapterPosition(0);
        tapLaidOut(video.followImage);
        assertTrue(idleUntil(() -> video.followImage.getVisibility() == View.GONE));
        // The count is two because one follow record was already in the seed and the tap added the
        // other.
        assertEquals(2, Backend.start().store().findAll("videoFollows", "follower", "10001").size());
        // The adapter keeps the followed and unfollowed authors in separate maps; the tap must
        // move 20001 into the first and keep it out of the second.
        assertTrue(details.videoFragment.adapter.followedUsers.containsKey("20001"));
        assertFalse(details.videoFragment.adapter.unfollowedUsers.containsKey("20001"));

        // A swipe to the right opens the author's page, whose 粉丝 count and list hold the new fan.
        View feed = details.videoFragment.container;
        // The feed is laid out so that the swipe's coordinates fall inside it.
        layOut(feed);
        DaoProvider.getInstance().init(app); // as BmApplication does: the author page's drafts
        // A move from x 200 to 900 is a swipe to the right.
        swipe(feed, 200, 900);
        ForumUserActivity author = open(ForumUserActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(idleUntil(() -> "Fan One".equals(String.valueOf(author.collapsingToolbar.getTitle()))));
        // The author's fan count is 1: the follow made above.
        assertEquals("1", author.tvFansNum.getText().toString());
        tapLaidOut(author.tvFansNum);
        MyFansActivity fans = open(MyFansActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(idleUntil(() -> fans.adapter.getData().size() == 1));
        // The one fan listed is the signed-in user, under that user's nick.
        assertEquals("Player One", fans.adapter.getItem(0).getUser_nick());

        // A swipe to the left over the feed opens the search, which finds posts and videos.
        swipe(feed, 900, 200);
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchActivity search = open(SearchActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.et_find_search)).setText("first");
        tapLaidOut(search.findViewById(R.id.tv_find_search));
        // Fragment 0 of the search screen is the post list and fragment 1 is the video list, in
        // the order the manager holds them.
        SearchPostFragment posts = (SearchPostFragment) search.getSupportFragmentManager().getFragments().get(0);
        SearchVideoFragment videos = (SearchVideoFragment) search.getSupportFragmentManager().getFragments().get(1);
        // The word "first" matches seeded post 601 and one video, so each list gets exactly one
        // hit.
        assertTrue(idleUntil(() -> posts.adapter.getData().size() == 1 && videos.adapter.getData().size() == 1));
        assertEquals("first run notes", ((SearchPostBean) posts.adapter.getData().get(0)).getPost_name());
        assertEquals("first video", ((SearchVideoBean) videos.adapter.getData().get(0)).getTitle());
        // The 视频 tab has to be shown before the video row can be laid out visibly.
        tapLaidOut(viewWithText(search.findViewById(R.id.tl_find_search), "视频"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(videos.recyclerView, 0).isShown());
    }

    @Test
    public void aVideosShareFromItsDetailsCopiesItsLink() throws Exception {
        VideoDetailsActivity details = firstGameVideosDetails();
        tapLaidOut(details.shareButton);
        View copy = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = details.getSystemService(ClipboardManager.class);
        // 复制链接 once the video's share info is in: tapped again while it is on its way
        assertTrue(idleUntil(() -> {
            // The link is tapped again on each round, because a tap made before the share info
            // arrives copies nothing; the wait ends when the clip equals the server's base URL
            // followed by video/share/501.
            copy.performClick();
            return (Backend.start().url() + "video/share/501").equals(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        }));
    }

    /** A finger moved across the feed from fromX to toX. */
    private static void swipe(View feed, int fromX, int toX) {
        // All three events share one down time, as in one gesture. For a swipe from 200 to 900,
        // the move lands at (200 + 900) / 2 = 550, and y drifts only from 900 to 910, so the
        // gesture is mainly horizontal.
        long now = SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 900, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 905, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 910, 0));
    }

    /** The page that a search list shows in place of its rows, on the laid-out screen. */
    private static boolean shownInPlace(BaseQuickAdapter<?, ?> adapter, int hint) {
        // The adapter's empty layout is laid out first, so its height and shown state reflect the
        // screen.
        View page = adapter.getEmptyLayout();
        layOut(page);
        // The page counts only if it is shown, has a height above 0 and holds the hint view passed
        // in.
        return page.isShown() && page.getHeight() > 0 && page.findViewById(hint) != null;
    }

    @Test
    public void theResourcesSearchListsTheHitsOrShowsThereAreNone() throws Exception {
        ResourcesFragment resources = page(findTab(), "资源");
        // The search box at the top of the resources page starts the search screen rather than
        // searching in place.
        tapLaidOut(resources.searchLayout);
        SearchActivity search = open(SearchActivity.class, shadowOf(app).getNextStartedActivity());
        SearchPostFragment posts = (SearchPostFragment) search.getSupportFragmentManager().getFragments().get(0);
        SearchVideoFragment videos = (SearchVideoFragment) search.getSupportFragmentManager().getFragments().get(1);
        ((EditText) search.findViewById(R.id.et_find_search)).setText("游戏1");
        tapLaidOut(search.findViewById(R.id.tv_find_search));
        // The word 游戏1 matches two posts, and the second row is laid out to check its title.
        assertTrue(idleUntil(() -> posts.adapter.getData().size() == 2));
        View second = row(posts.recyclerView, 1);
        assertTrue(second.isShown() && second.getHeight() > 0);
        assertEquals("游戏1怎么升级", ((TextView) second.findViewById(R.id.tv_post_title)).getText().toString());

        ((EditText) search.findViewById(R.id.et_find_search)).setText("没有这个");
        tapLaidOut(search.findViewById(R.id.tv_find_search));
        // A word with no matches empties the post list and shows the empty page with its hint.
        assertTrue(idleUntil(() -> posts.adapter.getData().isEmpty() && shownInPlace(posts.adapter, R.id.id_tv_emptyView_hint)));
        tapLaidOut(viewWithText(search.findViewById(R.id.tl_find_search), "视频"));
        // The video list shows its own empty page for the same word once its tab is tapped.
        assertTrue(idleUntil(() -> shownInPlace(videos.adapter, R.id.id_tv_emptyView_hint)));
    }

    @Test
    public void theResourcesSearchRefusesAnEmptyBoxAndTheServerAOneLetterWord() throws Exception {
        ResourcesFragment resources = page(findTab(), "资源");
        tapLaidOut(resources.searchLayout);
        SearchActivity search = open(SearchActivity.class, shadowOf(app).getNextStartedActivity());
        // An empty box is refused with a toast before any call is made.
        tapLaidOut(search.findViewById(R.id.tv_find_search));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_find_search)).setText("f");
        tapLaidOut(search.findViewById(R.id.tv_find_search));
        // One letter gets through the screen, but the server's refusal comes back as the toast,
        // and the list stays empty.
        assertTrue(idleUntil(() -> "搜索内容不能小于2个字符或者大于15个字符".equals(ShadowToast.getTextOfLatestToast())));
        SearchPostFragment posts = (SearchPostFragment) search.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, posts.adapter.getData().size());
    }
}
