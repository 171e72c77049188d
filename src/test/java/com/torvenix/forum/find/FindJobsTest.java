package com.torvenix.forum.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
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
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.base.common.data.MenuStateHolder;
import app.prefs.UserManager;
import backend.Backend;

/** The find tab's screens: its pages, the followed users' posts, search and the video feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Backend.start().reset();
        UserManager.Companion.setUserId(10001L);
        UserManager.Companion.setToken("local-token-player01-0000000000");
        JsonObject post = new JsonObject();
        post.addProperty("id", "601");
        post.addProperty("b_forum_id", "101");
        post.addProperty("post_name", "first run notes");
        post.addProperty("bamen_user_id", "20001");
        post.addProperty("user_nick", "Fan One");
        Backend.start().store().add("posts", post);
    }

    @After
    public void signOut() throws InterruptedException {
        // Answers still on their way land in this test, and the search key (sticky) ends with it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(15);
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        UserManager.Companion.setToken(null);
        UserManager.getInstance().phone = null;
        MenuStateHolder.DefaultTabs.setPermissions(null);
        // The page titles are static and the server's replace them.
        FindFragment.tabTitles[1] = "游戏";
    }

    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void follow(String follower, String author) {
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", follower);
        follow.addProperty("author", author);
        Backend.start().store().add("videoFollows", follow);
    }

    @Test
    public void findTabShowsItsFourPagesWithTheServersTitles() throws Exception {
        Backend.start().store().table("findTabs").get(1).getAsJsonObject().addProperty("tab_name", "游戏圈");
        FindFragment find = host(FindFragment.newInstance());
        ForumPagerAdapter pages = (ForumPagerAdapter) find.viewPager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.fragments.get(0) instanceof ConcernsFragment);
        assertTrue(pages.fragments.get(3) instanceof WateringFragment);
        assertTrue(idleUntil(() -> "游戏圈".equals(find.tabTitleList.get(1))));
        assertEquals("关注", find.tabTitleList.get(0));
        // The server's location_id (0) replaces the opening page (3).
        assertEquals(0, find.viewPager.getCurrentItem());
        assertTrue(idleUntil(() -> MenuStateHolder.DefaultTabs.getTabs() != null && "1".equals(MenuStateHolder.DefaultTabs.getTabs().get("add_post"))));
    }

    @Test
    public void publishMenuAsksForRealNameBeforeAPostAndAPhoneBeforeAVideo() throws Exception {
        FindFragment find = host(FindFragment.newInstance());
        find.menuImage.performClick();
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent realName = shadowOf(find.getActivity()).getNextStartedActivity();
        assertEquals(RealAuthenticationPostDialog.class.getName(), realName.getComponent().getClassName());
        assertEquals("community_real_name_type", realName.getStringExtra("moduleCode"));

        find.menuImage.performClick();
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(find.getActivity()).getNextStartedActivity());

        UserManager.getInstance().phone = "13800000001";
        find.menuImage.performClick();
        ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // No passed exam is stored for the user, so the exam page opens instead of the release form.
        assertEquals(GVWebViewActivity.class.getName(), shadowOf(find.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void concernsListsTheFollowedUsersVideosAndPosts() throws Exception {
        follow("10001", "20001");
        ConcernsFragment concerns = host(ConcernsFragment.newInstance());
        assertTrue(idleUntil(() -> concerns.adapter.getData().size() == 2));
        ConcernsBean video = (ConcernsBean) concerns.adapter.getData().get(0);
        ConcernsBean post = (ConcernsBean) concerns.adapter.getData().get(1);
        assertEquals("1", video.getState());
        assertEquals("501", video.getTarget_id());
        assertEquals("2", post.getState());
        assertEquals("综合讨论", post.getForum_name());
    }

    @Test
    public void concernsOfASignedOutUserShowTheRetryPage() throws Exception {
        UserManager.Companion.setToken(null);
        ConcernsFragment concerns = host(ConcernsFragment.newInstance());
        assertTrue(idleUntil(() -> concerns.adapter.getEmptyLayout() != null
                && concerns.adapter.getEmptyLayout().findViewById(R.id.id_tv_defaultPage_loadFailure_reTry) != null));
        assertEquals(0, concerns.adapter.getData().size());
    }

    @Test
    public void resourcesListThePostsUnderThePinnedOnesAsBulletins() throws Exception {
        ResourcesFragment resources = host(ResourcesFragment.newInstance());
        assertTrue(idleUntil(() -> resources.adapter.getData().size() == 5 && resources.adapter.getHeaderLayoutCount() > 0));
        TextView bulletin = resources.adapter.getHeaderLayout().findViewById(R.id.tv_bulletin_content);
        assertEquals("新人报到", bulletin.getText().toString());
    }

    @Test
    public void searchFindsPostsAndVideos() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_find_search)).setText("first");
        search.findViewById(R.id.tv_find_search).performClick();
        SearchPostFragment posts = (SearchPostFragment) search.getSupportFragmentManager().getFragments().get(0);
        SearchVideoFragment videos = (SearchVideoFragment) search.getSupportFragmentManager().getFragments().get(1);
        assertTrue(idleUntil(() -> posts.adapter.getData().size() == 1 && videos.adapter.getData().size() == 1));
        assertEquals("first run notes", ((SearchPostBean) posts.adapter.getData().get(0)).getPost_name());
        assertEquals("first video", ((SearchVideoBean) videos.adapter.getData().get(0)).getTitle());
    }

    @Test
    public void searchRefusesAnEmptyBoxAndTheServerAOneLetterWord() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        search.findViewById(R.id.tv_find_search).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_find_search)).setText("f");
        search.findViewById(R.id.tv_find_search).performClick();
        assertTrue(idleUntil(() -> "搜索内容不能小于2个字符或者大于15个字符".equals(ShadowToast.getTextOfLatestToast())));
        SearchPostFragment posts = (SearchPostFragment) search.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, posts.adapter.getData().size());
    }

    @Test
    public void gameVideoOpensItsDetailsWhereTheAuthorIsFollowed() throws Exception {
        GameFragment game = host(GameFragment.newInstance());
        GamePostFragment all = (GamePostFragment) game.fragments.get(0);
        assertTrue(idleUntil(() -> !all.adapter.getData().isEmpty()));
        RecyclerView list = all.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout).performClick();
        Intent opened = shadowOf(game.getActivity()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());

        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, opened).setup().get();
        assertTrue(idleUntil(() -> details.videoFragment.adapter != null && details.videoFragment.adapter.getData().size() == 1));
        assertEquals(501, details.videoFragment.adapter.getData().get(0).getId());
        RecyclerView feed = details.videoFragment.recyclerView;
        feed.measure(0, 0);
        feed.layout(0, 0, 1080, 1920);
        VideoNewDetailsAdapter.MyViewHolder row = (VideoNewDetailsAdapter.MyViewHolder) feed.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.followImage.getVisibility());
        row.followImage.performClick();
        assertTrue(idleUntil(() -> row.followImage.getVisibility() == View.GONE));
        assertEquals(1, Backend.start().store().findAll("videoFollows", "follower", "10001").size());
        assertTrue(details.videoFragment.adapter.followedUsers.containsKey("20001"));
        assertFalse(details.videoFragment.adapter.unfollowedUsers.containsKey("20001"));
    }
}
