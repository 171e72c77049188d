/*
 * Shows the user's own short-video profile: a collapsing header with praise, follow, fan and
 * profit figures above a three-page pager for posted, liked and commented items, switched by a tab
 * indicator. initView finds the views and sets how the header behaves as it collapses. initData
 * then builds the fragments and tabs, shows zero counts and asks the UserPresenter for user data
 * if a network is available. The presenter answers through onUserLoaded, which passes a non-null
 * bean to bindUserData to fill the header, the tab counts and the audit numbers. The stored
 * userBean then backs the praise toast and the follow-count updates from PraiseEvent.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.BaseForumImmersiveActivity;
import com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.TitleInfos;
import com.torvenix.braroria.event.PraiseEvent;
import com.torvenix.braroria.mvp.view.adapter.BraroRiaContainVpAdapter;
import com.torvenix.braroria.mvp.view.fragment.GVCommentFragment;
import com.torvenix.braroria.mvp.view.fragment.GVFavoriteFragment;
import com.torvenix.braroria.mvp.view.fragment.GVIssueFragment;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.ActivityUtils;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.modules.common.ui.util.StatusBarUtils;
import app.braroria.contract.UserContracts;
import app.core.gamevideo.mvp.presenter.UserPresenter;
import braroria.media.RequestParams;
import braroria.media.TitleImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的短视频界面
 */
public class MyPlayActivityForum extends BaseForumImmersiveActivity implements View.OnClickListener, UserContracts.UserListener {
    /**
     * Created in initData just before loadUserData runs, so loadUserData must not be called before
     * initData or it dereferences null.
     */
    public UserContracts.UserRequester presenter;
    public AppBarLayout appBarLayout;
    public MagicIndicator magicIndicator;
    public List<String> titles;
    public GVIssueFragment issueFragment;
    public GVFavoriteFragment favoriteFragment;
    public GVCommentFragment commentFragment;
    /**
     * Static, so the last loaded head and frame addresses stay readable through the class after
     * this screen closes; bindUserData sets both, with an empty frame address when the user has
     * none.
     */
    public static String headUrl, headFrameUrl; //头像地址，头像框地址
    public ViewPager viewPager;
    public BraroRiaContainVpAdapter pagerAdapter;
    public CommonNavigatorAdapter navigatorAdapter;
    public ImageView headFrameView;
    //head控件
    public RelativeLayout headLayout;
    public TextView praiseView, attentionView, fansView, profitView, profitDetailView;
    public LinearLayout titleLayout;
    public Toolbar toolbar;
    public AppBarLayout headerAppBar;
    /**
     * Null until onUserLoaded delivers data; onClick and otherPrise check for null, so praise taps
     * and follow events before loading change nothing.
     */
    public GVUserBean userBean;
    public CollapsingToolbarLayout collapsingToolbar;
    public CircleImageView headPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mylayout;
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);
        this.toolbar = (Toolbar) findView(R.id.common_toolbar);
        // The action bar and back navigation are set up only when the layout provides a toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        headLayout = (RelativeLayout) findView(R.id.ll_braroria_head);
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collbar_personal_cb);
        headPhoto = (CircleImageView) findView(R.id.img_braroria_head_photo);
        magicIndicator = (MagicIndicator) findView(R.id.home_details_magic);
        titleLayout = (LinearLayout) findView(R.id.ll_braroria_title);
        profitView = (TextView) findView(R.id.braroria_profit);
        headFrameView = (ImageView) findView(R.id.img_gv_head_frame);
        viewPager = (ViewPager) findView(R.id.vp_braroria_contain);
        appBarLayout = (AppBarLayout) findView(R.id.appbar_myplay);
        praiseView = (TextView) findView(R.id.tv_braroria_praise);
        attentionView = (TextView) findView(R.id.tv_braroria_attention);
        fansView = (TextView) findView(R.id.tv_braroria_fans);
        profitDetailView = (TextView) findView(R.id.look_allprofit);
        attentionView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        profitDetailView.setOnClickListener(this);
        headFrameView.setOnClickListener(this);
        headerAppBar = (AppBarLayout) findView(R.id.appbar_myplay);
        // Only the fully collapsed and fully expanded states are handled, so while the bar is
        // between the two the head block keeps its last visibility.
        headerAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    headLayout.setVisibility(View.INVISIBLE);
                } else if (state == State.EXPANDED) {
                    headLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // A title of spaces stands in until bindUserData sets the user's nickname.
        collapsingToolbar.setTitle("         ");
    }

    /**
     * 实例化界面元素
     */
    @Override
    public void initData() {
        // A missing "playReview" extra becomes an empty string before the issue fragment receives
        // it.
        String issusUid = getIntent().getStringExtra("playReview");
        List<BaseBraroRiaFragment> fragments = new ArrayList<>();
        // Fragments are created only when null, so a repeated initData reuses the same instances
        // and calls setIssueUid only on first creation.
        if (commentFragment == null) {
            commentFragment = new GVCommentFragment();
        }
        if (favoriteFragment == null) {
            favoriteFragment = new GVFavoriteFragment();
        }
        if (issueFragment == null) {
            issueFragment = new GVIssueFragment();
            issueFragment.setIssueUid(issusUid == null ? "" : issusUid);
        }
        fragments.clear();
        // This order fixes the pager positions at 0 posted, 1 liked, 2 commented, matching the
        // title order in initMagicIndicator and the cases in the title click handler.
        fragments.add(issueFragment);
        fragments.add(favoriteFragment);
        fragments.add(commentFragment);
        pagerAdapter = new BraroRiaContainVpAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every page alive off screen, so the fragments used
        // by the tab click handler are not torn down by swiping.
        viewPager.setOffscreenPageLimit(3);
        initMagicIndicator();

        // Zero placeholders stay visible until data arrives, and for good if the network check in
        // loadUserData fails.
        praiseView.setText(String.format(getResources().getString(R.string.braroria_praise), "0"));
        attentionView.setText(String.format(getResources().getString(R.string.braroria_attention), "0"));
        fansView.setText(String.format(getResources().getString(R.string.braroria_fans), "0"));
        presenter = new UserPresenter(this);
        loadUserData();
    }

    /**
     * 从网络获取数据
     */
    public void loadUserData() {
        Map<String, String> params = RequestParams.createParams(MyPlayActivityForum.this);
        // Without a network no request is sent and only a toast is shown, so onUserLoaded never
        // runs and the header keeps its zeros.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            presenter.getUserData(params);
        }else {
            ToastUtils.showToast(this,"请检查网络");
        }
    }

    /**
     * 实现监听切换的渐变导航条
     */
    private void initMagicIndicator() {
        // getCount and getTitleView read this field on each call, so when bindUserData assigns a
        // new list and calls notifyDataSetChanged the tabs show the new counts.
        titles = new ArrayList<>();
        titles.add("发布(0)");
        titles.add("喜欢(0)");
        titles.add("评论(0)");
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY with a 64dp width gives an underline of fixed width, whatever the
                // title length.
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setColors(ContextCompat.getColor(mContext,
                        R.color.color_dfdfdf));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setTextSize(16.0f);

                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext,
                        R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,
                        R.color.white));

                // Only taps on a title pass through here. Swipes change pages through the bound
                // ViewPager without reporting an event or releasing players.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    switch (position) {
                        case 0: //发布
                            EventReporter.trackEvent(mContext, "我的短视频主页", "发布");
                            break;
                        case 1: //喜欢
                            EventReporter.trackEvent(mContext, "我的短视频主页", "喜欢");
                            break;
                        case 2: //评论
                            EventReporter.trackEvent(mContext, "我的短视频主页", "评论");
                            break;
                    }

                    //注销我喜欢的播放器对象
                    favoriteFragment.releasePlayer();
                    if (favoriteFragment.playerManager != null) {
                        favoriteFragment.playerManager = null;
                    }

                    //注销发布页的播放器对象
                    issueFragment.playerHelper.releasePlayer();
                    if (issueFragment.playerHelper.playerManager != null) {
                        issueFragment.playerHelper.playerManager = null;
                    }
                    viewPager.setCurrentItem(position);
                });
                return colorTransitionPagerTitleView;
            }
        };
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the full width of the navigator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding keeps the indicator's position and colours in step with pager scrolls and
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    // Both branches set the same white back icon, so the icon looks the same
                    // whether the bar is collapsed or expanded.
                    toolbar.setNavigationIcon(R.drawable.back_white);
                } else if (state == State.COLLAPSED) {//折叠状态
                    toolbar.setNavigationIcon(R.drawable.back_white);
                }
            }
        });
    }

    @Override
    public String getClassName() {
        return getResources().getString(R.string.bm_my_play_home_page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the share SDK so that share flows started from this screen
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_braroria_attention) {  //关注
            EventReporter.trackEvent(this.mContext, "我的短视频主页", "关注");
            startActivity(new Intent(this, MyAttentionActivity.class));
        } else if (id == R.id.tv_braroria_fans) { //粉丝
            EventReporter.trackEvent(this.mContext, "我的短视频主页", "粉丝");
            startActivity(new Intent(this, MyFansActivity.class));
        } else if (id == R.id.tv_braroria_praise) { //赞
            EventReporter.trackEvent(this.mContext, "我的短视频主页", "赞");
            // Praise opens no screen; once data is loaded it shows the formatted total, e.g. 15000
            // praises read "1.5w".
            if (userBean != null)//TODO 目前赞没有跳转界面
                ToastUtils.showToast(this, "您已收集" + formatCount(userBean.getPraise_num()) + "个赞");
        } else if (id == R.id.look_allprofit) { //短视频收益
            startActivity(new Intent(MyPlayActivityForum.this, GVShortVideoReturnActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //关注状态变化时更新关注数
    @Subscribe
    public void otherPrise(PraiseEvent event) {
        if (userBean != null && attentionView != null) {
            // Each event moves the cached follow count by one and redraws it, e.g. 9999 plus one
            // becomes 10000 and shows "1.0w". No lower bound is applied, so a removal at 0 gives
            // -1, which shows as "-1".
            int user_follow_num = userBean.getUser_follow_num();
            if (event.getAdd()) {
                userBean.setUser_follow_num(user_follow_num + 1);
                attentionView.setText(String.format(getResources().getString(
                        R.string.braroria_attention), formatCount(userBean.getUser_follow_num())));
            } else {
                userBean.setUser_follow_num(user_follow_num - 1);
                attentionView.setText(String.format(getResources().getString(
                        R.string.braroria_attention), formatCount(userBean.getUser_follow_num())));
            }
        }
    }

    //设置headview的数据
    private void bindUserData(final GVUserBean userBean) {
        // A null bean only shows a toast and leaves the stored userBean and the header as they
        // were.
        if (userBean == null) {
            ToastUtils.showToast(this, "未搜索到数据");
            return;
        }
        this.userBean = userBean;
        // The profit number sits inside an HTML font tag, and Html.fromHtml turns it into styled
        // text so that the number alone is blue.
        profitView.setText(Html.fromHtml(String.format("短视频收益：<font color=\"#0089FF\">%1$s</font>八门豆",String.valueOf(userBean.getProfit_num()))));
        collapsingToolbar.setTitle(userBean.getUser_nick());
        praiseView.setText(String.format(getResources().getString(R.string.braroria_praise),
                formatCount(userBean.getPraise_num())));
        attentionView.setText(String.format(getResources().getString(R.string.braroria_attention),
                formatCount(userBean.getUser_follow_num())));
        fansView.setText(String.format(getResources().getString(R.string.braroria_fans),
                formatCount(userBean.getFollow_user_num())));
        // A fresh list replaces the field, and both adapters are notified so the tabs redraw with
        // counts, e.g. video_num 25300 gives "发布(2.5w)".
        titles = new ArrayList<>();
        titles.add("发布(" + formatCount(userBean.getVideo_num()) + ")");
        titles.add("喜欢(" + formatCount(userBean.getLike_num()) + ")");
        titles.add("评论(" + formatCount(userBean.getComment_num()) + ")");
        navigatorAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        // Passes the approved and pending review counts to the posted page.
        if (issueFragment != null) issueFragment.setAuditNum(userBean.getAudit_pass_num(), userBean.getIn_audit_num());

        // Title images are built only for a non-empty list. Each bean becomes a TitleInfos of url,
        // height and weight, in order. The loader is given titleLayout and the list and is not
        // stored.
        if (userBean.getTitle_infos() != null && userBean.getTitle_infos().size() != 0) {
            List<TitleInfos> titleInfos = new ArrayList<>();
            for (int i = 0; i < userBean.getTitle_infos().size(); i++) {
                GVUserBean.TitleInfosBean titleInfosBean = userBean.getTitle_infos().get(i);
                titleInfos.add(new TitleInfos(titleInfosBean.getUrl(), titleInfosBean.getHeight(), titleInfosBean.getWeight()));
            }

            //加载用户头衔
            new TitleImageLoader(this, titleLayout, titleInfos);
        }

        // A missing frame gives an empty address, which leads to the frame view being hidden below
        // instead of loaded.
        String headFrameUrl = userBean.getHead_frame() != null ? userBean.getHead_frame().getUrl() : "";
        MyPlayActivityForum.headUrl = userBean.getHead_url();
        MyPlayActivityForum.headFrameUrl = headFrameUrl;
        // Loads the head photo with one drawable as a placeholder and another for a failed load;
        // the frame below uses the same pair.
        ActivityUtils.INSTANCE.loadImage(this, userBean.getHead_url(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, headPhoto);
        if (TextUtils.isEmpty(headFrameUrl)) {
            headFrameView.setVisibility(View.INVISIBLE);
        } else {
            ActivityUtils.INSTANCE.loadImage(this, headFrameUrl, R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, headFrameView);
        }

    }


    //数字显示格式化
    public String formatCount(float num) {
        // Values under 10000 are cut to whole numbers, so 9999.9 gives "9999". Larger values are
        // divided by 10000 and shown to one decimal with "w", so 12345 gives "1.2w".
        if (num < 10000) {
            return String.valueOf((int) num);
        }
        return String.format("%.1f", (double) (num / 10000)) + "w";
    }

    /**
     * Only user data is used on this screen; this general success callback does nothing.
     */
    @Override
    public void onSuccess(GVDataObject info) {
    }

    @Override
    public void onUserLoaded(GVUserBean userBean) {
        // A null result shows a load-failure toast and keeps whatever the header already shows, so
        // bindUserData only ever receives a bean from here.
        if (userBean == null) {
            ToastUtils.showToast(this, getResources().getString(R.string.load_failure));
            return;
        }
        bindUserData(userBean);
    }

}
