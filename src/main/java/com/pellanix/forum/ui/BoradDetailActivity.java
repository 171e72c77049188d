/*
 * Shows a board head above a pager of topic lists and keeps both fresh. initData reads the board
 * from the extras, wires the head's buttons and pull-to-refresh, builds the pager through
 * initPager and addTab, and then calls loadBoard. loadBoard sends two independent requests. The
 * board detail either fills the head through showBoard or picks a status page through showPage.
 * The audit counts go to showAuditCount, which sets the audit badge and the auditCounts array that
 * jumpToAuditList passes on. onActivityResult reloads the head and the list after a post is sent,
 * and forwards topic results to the lists.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumUser;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.torvenix.forum.user.ui.activity.MyDraftActivity;

import app.common.util.ImageHelper;
import app.forum.callback.ResultCallback;
import app.forum.network.ForumRequests;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 版块详情: a board's head (name, post count, icon, moderators, pinned posts) over its topic
 * list (WateringFragment, which pages and sorts the board's posts). The board comes in the
 * extras "forumId" and "forumName". A moderator sees how many posts, comments and replies wait
 * for audit, and reaches the audit screen from there. The head's buttons open a new post in the
 * board, the drafts, the topic search and the board's info.
 */
public class BoradDetailActivity extends BaseAppCompatActivity {
    /** The screens this one starts, by class name: the topic list, the audit screen and a topic. */
    public static final String TOPIC_LIST_FRAGMENT = "com.pellanix.forum.ui.fragment.WateringFragment";
    /**
     * Started by class name, so this resolves only if a class with exactly this name is in the
     * app.
     */
    public static final String AUDIT_ACTIVITY = "com.pellanix.forum.ui.AuditActivity";
    public static final String TOPIC_ACTIVITY = "com.pellanix.forum.ui.TopicActivityForum";
    /**
     * Request code for the editor; onActivityResult reloads only when this code comes back
     * together with result 1002.
     */
    public static final int REQUEST_ADD_POST = 1;

    public SmartRefreshLayout swipeRefreshLayout;
    public LinearLayout offline;
    public LinearLayout loadlose;
    public LinearLayout emptyView;
    public LinearLayout permission;
    public ImageButton mIbViewBack;
    public TextView mTvTile;
    public FrameLayout mFLayoutAudit;
    public TextView mTvAuditReadCount;
    public FrameLayout mFLayoutAddPost;
    public ImageView mIvPostDrafts;
    public ImageView mIvBBSSearch;
    public TextView borad_title;
    public TextView borad_topic_num;
    public ForumRoundCardImageView borad_pic;
    public LinearLayout moderator_list;
    public RelativeLayout mRl_boradInfo;
    public LinearLayout noticeLayout;
    public ViewPager mViewPage;
    public MagicIndicator mBoradMagic;
    public AppBarLayout appbarlayout;

    public String forumId;
    public String forumName;
    public ForumsInfo forumsInfo;
    /** Posts, comments and replies waiting for audit, as the audit screen takes them. */
    public int[] auditCounts;
    /**
     * Kept in step with fragments: addTab adds to both together, and both adapters index them by
     * the same position.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_borad_detail;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_forum_board_detail_page);
    }

    @Override
    public void initData() {
        // Missing extras leave forumId and forumName null, so the titles show empty until
        // showBoard sets a name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            forumId = bundle.getString("forumId");
            forumName = bundle.getString("forumName");
        }
        mTvTile.setText(forumName);
        borad_title.setText(forumName);
        // Hidden until the audit counts arrive; showAuditCount decides whether it shows.
        mFLayoutAudit.setVisibility(View.GONE);
        // Pull-to-refresh reloads only the head and the audit counts; each load callback ends the
        // refresh animation.
        swipeRefreshLayout.setOnRefreshListener(layout -> loadBoard());
        // Started for a result so that a sent post, returned as result 1002, reloads the board.
        mFLayoutAddPost.setOnClickListener(v -> startActivityForResult(new Intent(this, AddDiscussActivity.class)
                .putExtra("forumId", forumId).putExtra("forumName", forumName), REQUEST_ADD_POST));
        mIvPostDrafts.setOnClickListener(v -> startActivity(new Intent(this, MyDraftActivity.class)));
        mIvBBSSearch.setOnClickListener(v -> startActivity(new Intent(this, BBSSearchActivity.class)));
        // The info screen gets the board id under b_forum_id, the same key given to the tab
        // fragments.
        mRl_boradInfo.setOnClickListener(v -> startActivity(new Intent(this, BoradInfosActivity.class).putExtra("b_forum_id", forumId)));
        // initPager runs before loadBoard and does not depend on its answer, so the tabs exist
        // before the head loads.
        initPager();
        loadBoard();
    }

    public void initPager() {
        // Only one tab, all posts, is added; if its fragment class is absent, both lists stay
        // empty and the pager shows nothing.
        addTab(getString(R.string.bm_forum_board_all), TOPIC_LIST_FRAGMENT, forumId);
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(tabTitles.get(index));
                title.setNormalColor(Color.parseColor("#909090"));
                title.setSelectedColor(Color.parseColor("#323232"));
                // index is captured per title, so each tab title jumps to its own page.
                title.setOnClickListener(v -> mViewPage.setCurrentItem(index));
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        mBoradMagic.setNavigator(navigator);
        // Binds the indicator to the pager so its line follows page scrolls; title taps move the
        // pager through the click listener above.
        ViewPagerHelper.bind(mBoradMagic, mViewPage);
    }

    /** A tab whose fragment isn't in the build is left out. */
    private void addTab(String title, String fragmentClass, String boardId) {
        try {
            // initialize=false checks only that the class exists, without running its static
            // setup.
            Class.forName(fragmentClass, false, getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        // The default FragmentFactory builds the fragment through its no-argument constructor; the
        // arguments are set before it is added to either list.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
        Bundle args = new Bundle();
        args.putString("b_forum_id", boardId);
        fragment.setArguments(args);
        tabTitles.add(title);
        fragments.add(fragment);
    }

    /** Asks for the board's head and its audit counts again. */
    public void loadBoard() {
        // The answers are shown on the main thread, whichever thread the request answers on.
        ForumRequests.loadForumDetail(forumId, "0", this, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo info) {
                runOnUiThread(() -> {
                    // Runs on both outcomes so the refresh spinner never stays on.
                    swipeRefreshLayout.finishRefresh();
                    // An answer without data or a board is shown as empty rather than as a failed
                    // load.
                    if (info == null || info.data == null || info.data.b_forum == null) {
                        showPage(emptyView);
                        return;
                    }
                    showPage(null);
                    showBoard(info);
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> {
                    swipeRefreshLayout.finishRefresh();
                    // A failure shows the offline page when there is no network, and the
                    // load-failed page otherwise.
                    showPage(BmNetWorkUtils.isNetworkConnected() ? loadlose : offline);
                });
            }
        });
        // Runs alongside the detail request; the two answers may arrive in either order because
        // they update different views.
        ForumRequests.loadCheckNum(forumId, new ResultCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean audit) {
                runOnUiThread(() -> showAuditCount(audit));
            }

            @Override
            public void onFailure(String error) {
                // A failed audit request hides the entry, the same as a null answer.
                runOnUiThread(() -> showAuditCount(null));
            }
        });
    }

    public void showBoard(ForumsInfo info) {
        forumsInfo = info;
        ForumsInfo.ForumModel model = info.data;
        // The answered name replaces the one from the extras only when it is non-empty, so the
        // title never goes blank after loading.
        if (!TextUtils.isEmpty(model.b_forum.forum_name)) {
            forumName = model.b_forum.forum_name;
        }
        mTvTile.setText(forumName);
        borad_title.setText(forumName);
        borad_topic_num.setText(getString(R.string.borad_post_number,
                model.b_forum.forum_all_speak_num == null ? model.b_forum.post_num : model.b_forum.forum_all_speak_num));
        borad_pic.setIconImage(model.b_forum.head_img_url);
        // Cleared first so that a refresh doesn't add the moderators a second time.
        moderator_list.removeAllViews();
        if (model.list_forum_admin != null) {
            // 24dp in pixels: at a density of 3 that is 72px, with an end margin of 72/4 = 18px.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            for (ForumUser admin : model.list_forum_admin) {
                CircleImageView head = new CircleImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMarginEnd(size / 4);
                moderator_list.addView(head, params);
                ImageHelper.loadImage(this, admin.new_head_url, head);
            }
        }
        // Cleared for the same reason as the moderator list.
        noticeLayout.removeAllViews();
        if (model.list_top_post != null) {
            for (TopicInfo top : model.list_top_post) {
                TextView notice = new TextView(this);
                notice.setText(top.post_name);
                notice.setSingleLine(true);
                // top is captured per item, so each line opens its own topic by id.
                notice.setOnClickListener(v -> {
                    // Built from the class name, like the audit screen, so this activity needs no
                    // compile-time reference to it.
                    Intent intent = new Intent().setClassName(this, TOPIC_ACTIVITY);
                    intent.putExtra("topicId", top.id);
                    startActivity(intent);
                });
                noticeLayout.addView(notice);
            }
        }
        // The pinned area is hidden whenever nothing was added, which includes a null
        // list_top_post.
        noticeLayout.setVisibility(noticeLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The audit entry is shown only when the board answers with its audit counts. */
    public void showAuditCount(AuditBean audit) {
        if (audit == null) {
            mFLayoutAudit.setVisibility(View.GONE);
            return;
        }
        // Kept for jumpToAuditList, which passes this array on as msgNum.
        auditCounts = new int[]{audit.postNum, audit.commentNum, audit.replyCommentNum};
        // Example: 2 posts, 0 comments and 3 replies give 5 on the badge; when all three are zero
        // the number hides but the entry stays visible.
        int total = audit.postNum + audit.commentNum + audit.replyCommentNum;
        mFLayoutAudit.setVisibility(View.VISIBLE);
        mTvAuditReadCount.setText(String.valueOf(total));
        mTvAuditReadCount.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows one of the status pages (offline, load failed, empty) over the board, or none. */
    private void showPage(View page) {
        // null hides all three pages; any other view shows only itself, so at most one is visible
        // at a time.
        offline.setVisibility(page == offline ? View.VISIBLE : View.GONE);
        loadlose.setVisibility(page == loadlose ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(page == emptyView ? View.VISIBLE : View.GONE);
        // The permission page is hidden on every call here.
        permission.setVisibility(View.GONE);
    }

    /**
     * All three retry handlers do the same thing: hide the status page and reload the board.
     */
    public void onRetryforOnffile() {
        showPage(null);
        loadBoard();
    }

    public void onRetryforLoadLose() {
        showPage(null);
        loadBoard();
    }

    public void onRetryforEmpty() {
        showPage(null);
        loadBoard();
    }

    public void clikeViewBack() {
        finish();
    }

    /**
     * A post sent from the editor (result 1002) shows in the board: its head and topics load again.
     * A topic that the list opened (request 1001) hands its result to the lists, which drop a
     * deleted post (result 1001).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor answers 1002 only after a successful send; a cancelled editor leaves the
        // board as it was.
        if (requestCode == REQUEST_ADD_POST && resultCode == 1002) {
            loadBoard();
            // Walks every fragment the manager holds, so each WateringFragment present reloads its
            // list.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WateringFragment) {
                    ((WateringFragment) fragment).pageLoader.request.load(null);
                }
            }
        } else if (requestCode == 1001) {
            // A 1001 result is passed to each WateringFragment unchanged, with the same request
            // and result codes.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WateringFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public void jumpToAuditList() {
        Intent intent = new Intent().setClassName(this, AUDIT_ACTIVITY);
        intent.putExtra("forumId", forumId);
        // auditCounts is set only by showAuditCount with a non-null answer; before that it is
        // null.
        intent.putExtra("msgNum", auditCounts);
        startActivity(intent);
    }
}
