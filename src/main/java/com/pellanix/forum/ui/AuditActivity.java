/*
 * Shows the audit screen: three audit fragments in a ViewPager under a MagicIndicator tab strip,
 * in the tab order 帖子, 回帖, 回复, where each tab can carry a count badge. initView reads a forum id
 * and an int array of counts from the launch intent, hands the same extras Bundle to all three
 * fragments, then builds the pager and the tabs. Counts can later change through an AuditBean
 * posted on the default EventBus. The subscriber writes the new values into messageCounts and asks
 * the navigator to rebuild its title views, which redraws the badges. The bus registration made in
 * initView is undone in onDestroy.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.ui.adapter.SectionsForumPagerAdapter;
import com.pellanix.forum.ui.fragment.CommentAuditFragment;
import com.pellanix.forum.ui.fragment.PostAuditFragment;
import com.pellanix.forum.ui.fragment.ReplyAuditFragment;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AuditBean;

import app.common.util.EventReporter;
import app.base.media.util.DensityUtil2;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 审核
 */

public class AuditActivity extends BaseAppCompatActivity {

    public static final int REQUEST_CODE_ONE = 1001;
    public static final int REQUEST_CODE_TWO = 1002;
    @BindView(R.id.view_bar_audit)
    public BamenActionBar mViewBar;
    @BindView(R.id.view_magic_audit)
    public MagicIndicator mViewMagic;
    @BindView(R.id.view_pager_audit)
    public ViewPager mViewPager;
    public List<Fragment> fragments;
    public SectionsForumPagerAdapter pagerAdapter;

    public PostAuditFragment postAuditFragment;
    public ReplyAuditFragment replyAuditFragment;
    public CommentAuditFragment commentAuditFragment;
    public CommonNavigator navigator;
    public List<String> titles;
    public String forumId;
    public Bundle extras;
    /**
     * Badge counts per tab, indexed 0 to 2 in tab order. It starts as zeros and is replaced by the
     * intent's msgNum array, which is null when the intent has no such key.
     */
    public int[] messageCounts = new int[3];

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Fragment order here is the tab order, so indices 0, 1 and 2 must line up with titles and
        // messageCounts.
        fragments = new ArrayList<>();
        pagerAdapter = new SectionsForumPagerAdapter(getSupportFragmentManager());
        postAuditFragment = PostAuditFragment.newInstance();
        replyAuditFragment = ReplyAuditFragment.newInstance();
        commentAuditFragment = CommentAuditFragment.newInstance();

        // All three fragments receive the same Bundle object, which already carries forumId; it is
        // null when the activity was started without extras.
        postAuditFragment.setArguments(extras);
        replyAuditFragment.setArguments(extras);
        commentAuditFragment.setArguments(extras);
        fragments.add(postAuditFragment);
        fragments.add(replyAuditFragment);
        fragments.add(commentAuditFragment);
        pagerAdapter.setFragments(fragments);
        // A limit of 1 keeps one page on each side of the current page alive, so while the middle
        // tab is shown all three fragments stay created.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_audit;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so refreshAuditMessage receives events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        // Extras are read before initFragments runs, because that method passes this Bundle to the
        // fragments as their arguments.
        extras = this.getIntent().getExtras();
        if (extras != null) {
            forumId = extras.getString("forumId");
            messageCounts = extras.getIntArray("msgNum");
            extras.putString("forumId", forumId);
        }
        mViewBar.setMiddleTitle(getString(R.string.dz_string_audit), R.color.black_000000);
        mViewBar.setBackBtnResource(R.drawable.back_black);
        mViewBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initFragments();
        initTitleNavigator();
    }


    public void initTitleNavigator() {
        // 设置标题
        titles = new ArrayList<>();
        titles.add("帖子");
        titles.add("回帖");
        titles.add("回复");
        navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width instead of making
        // the strip scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Exact mode gives the underline a fixed length of 80dp in pixels, whatever the
                // width of the title text.
                indicator.setLineWidth(DensityUtil2.dp2px(context, 80));
                indicator.setColors(ContextCompat.getColor(AuditActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(AuditActivity.this, R.color.black_000000));
                titleView.setSelectedColor(ContextCompat.getColor(AuditActivity.this, R.color.main_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the page first, then reports a tracking event under "审核" whose
                        // label matches the clicked tab's title.
                        mViewPager.setCurrentItem(position);
                        if (position == 0) {
                            EventReporter.trackEvent(AuditActivity.this, "审核", "帖子");
                        } else if (position == 1) {
                            EventReporter.trackEvent(AuditActivity.this, "审核", "回帖");
                        } else if (position == 2) {
                            EventReporter.trackEvent(AuditActivity.this, "审核", "回复");
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);

                // A badge is added only for a positive count; a count of 0 leaves the tab without
                // one. The array is indexed by tab position, so it needs at least three entries.
                if (messageCounts != null && messageCounts[position] > 0) {
                    TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null);
                    // Caps the text: a count of 150 shows "99+", while a count of 7 shows "7".
                    badgeView.setText(messageCounts[position] > 99 ? "99+" : "" + messageCounts[position]);
                    badgePagerTitleView.setBadgeView(badgeView);
                    // Places the badge 2dp to the right of the title text's right edge and 4dp
                    // above its top edge.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DensityUtil2.dp2px(context,2)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, DensityUtil2.dp2px(context, -4)));
                    // Keeps the badge visible when its tab is selected instead of removing it.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }
        });
        mViewMagic.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil2.dp2px(this, 15));
        // Links the pager's scrolling and page selection to the indicator, so the underline and
        // title colors follow swipes.
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    @Override
    public String getClassName() {
        return getString(R.string.dz_string_audit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshAuditMessage(AuditBean bean) {
        if (messageCounts == null) {
            messageCounts = new int[3];
        }
        messageCounts[0] = bean.postNum;
        messageCounts[1] = bean.commentNum;
        messageCounts[2] = bean.replyCommentNum;
        //更新徽章
        navigator.notifyDataSetChanged();
    }


}
