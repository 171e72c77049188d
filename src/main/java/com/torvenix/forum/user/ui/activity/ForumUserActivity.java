/*
 * Shows a forum user's profile page: the header with avatar, frame, labels, counts and follow
 * controls, and a three-tab pager of the user's published, liked and replied items. initView reads
 * the target user id and jump source from the intent, builds the pager and its tab indicator,
 * wires the click handlers, and then asks the presenter for the header data. onUserHeadLoaded
 * stores that data in userData and fills the header and tab titles. Follow clicks send
 * alterAttention, and onAttentionResult flips the stored follow state and may post an EventBus
 * event. When the user id is empty or equals the signed-in user, the page shows the draft and
 * publish shortcuts instead of the follow controls.
 */
package com.torvenix.forum.user.ui.activity;

import app.common.util.RouteNavigator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BmBaseForumActivity;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.earnings.ui.activity.EarningsActivity;
import com.torvenix.forum.user.favorite.ui.fragment.ForumUserFavoriteFragment;
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment;
import com.torvenix.forum.user.reply.ui.fragment.ForumUserReplyFragment;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.mvp.view.activity.MyAttentionActivity;
import com.torvenix.braroria.mvp.view.activity.MyFansActivity;

import app.common.util.AppInfoUtils2;
import app.common.util.CommonParams;
import app.common.util.ImageHelper;
import app.common.util.LabelViewFactory;
import app.common.util.ToastUtils;
import app.prefs.NumberUtils;
import app.prefs.UserManager;
import app.modules.common.ui.util.StatusBarUtils;
import app.data.PageInfo;
import app.forum.user.contract.UserContract;
import app.forum.user.presenter.UserPresenter;
import app.core.forum.constant.ForumConstants;
import app.modules.forum.util.Preconditions;
import lib.app.data.dao.DaoProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

/**
 * 用户界面
 */
@Route(path = "/forum/ForumUserActivity")
public class ForumUserActivity extends BmBaseForumActivity implements UserContract.UserView {

    public CircleImageView civHeadIcon;
    public ImageView ivHeadFrame;
    public TextView tvDraftNum;
    public TextView tvPublishNum;
    public TextView tvCoinNum;
    public TextView tvPraiseNum;
    public TextView tvFollowTitle;
    public TextView tvZanText;
    public TextView tvFansText;
    public TextView tvFansNum;
    public TextView tvConcernsText;
    public TextView tvConcernsNum;
    /**
     * Null until onUserHeadLoaded receives data, which is why every click handler that reads it
     * checks for null first.
     */
    public ForumUserData userData;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public Button btnFollow;
    public ViewPager viewPager;
    /**
     * Read from the "byUserId" extra. Null or empty, or equal to the signed-in id, means the page
     * shows the signed-in user's own profile.
     */
    public String userId;
    /**
     * Only read from the intent when jumpSource is 300. It is then sent back unchanged in the
     * follow event.
     */
    public int position;
    /**
     * 300 and 301 choose which event onAttentionResult posts. The default of 0 makes it post none.
     */
    public int jumpSource;
    /**
     * Order must match TAB_TITLES, because tab index 0, 1 and 2 is used both by the pager and by
     * updateTabTitle.
     */
    public List<Fragment> fragments;
    public LinearLayout labelContainer;
    public UserContract.UserPresenterContract presenter;
    public FrameLayout flPublish;
    public FrameLayout flDraft;
    public static final String[] TAB_TITLES = {"发布", "喜欢", "回复"};
    public List<String> tabTitles = Arrays.asList(TAB_TITLES);
    /**
     * Kept as a field so updateTabTitle can look up the title views after the indicator has been
     * built.
     */
    public CommonNavigator commonNavigator;
    /**
     * Cached once in initView and reused on every app bar offset change to size the toolbar's top
     * margin.
     */
    public int statusBarHeight;

    /**
     * Returns the id from the intent, which is null when the "byUserId" extra was absent.
     */
    public String getForumUserId() {
        return userId;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_forum_user;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_my_forum_page);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        tvDraftNum = findViewById(R.id.tv_forum_user_draft_num);
        tvPublishNum = findViewById(R.id.tv_forum_user_publish_num);
        tvCoinNum = findViewById(R.id.tv_forum_user_coin_num);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        tvZanText = findViewById(R.id.tv_zan_text);
        tvConcernsNum = findViewById(R.id.tv_concerns_num);
        //我的粉丝
        tvFansText = findViewById(R.id.tv_fans_text);
        tvFansNum = findViewById(R.id.tv_fans_num);
        btnFollow = findViewById(R.id.btn_follow);
        tvConcernsText = findViewById(R.id.tv_concerns_text);
        labelContainer = findViewById(R.id.ll_forum_user_label_container);
        civHeadIcon = findViewById(R.id.civ_forum_user_topic_head_icon);
        ivHeadFrame = findViewById(R.id.iv_forum_user_topic_head_frame);
        collapsingToolbar = findViewById(R.id.coll_toolbar_forum_user);
        appBarLayout = findViewById(R.id.appbar_forum_user);
        viewPager = findViewById(R.id.vp_forum_user);
        flPublish = findViewById(R.id.fl_forum_user_publish);
        tvFollowTitle = findViewById(R.id.follow_title);
        flPublish.setOnClickListener(v -> startActivity(new Intent(this, ToBePublishedActivity.class)));
        flDraft = findViewById(R.id.fl_forum_user_draft);
        flDraft.setOnClickListener(v -> startActivity(new Intent(this, MyDraftActivity.class)));
        toolbar = (Toolbar) findViewById(R.id.toolbar_forum_user);
        toolbar.setNavigationIcon(R.drawable.back_white);
        // The extra names here must match what callers put into the intent. A missing jump_source
        // falls back to 0.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("byUserId");
            //获取跳转来源
            jumpSource = getIntent().getIntExtra("jump_source", 0);
            if (300 == jumpSource) {
                position = getIntent().getIntExtra("position", 0);
            }
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The presenter must exist before getUserHead below. initFragments must run before
        // initMagicIndicator, because the indicator is bound to the pager whose adapter is set
        // there.
        presenter = new UserPresenter(this);
        initFragments();
        initMagicIndicator();
        Map<String, String> map = CommonParams.INSTANCE.getCommonParams(this);
        // Another user's profile: drafts and pending publishes are hidden, and the request names
        // that user. On the own profile no user_id is sent and the collapsed-title follow text is
        // set to GONE, which the offset listener then leaves alone.
        if (!TextUtils.isEmpty(userId) && !TextUtils.equals(String.valueOf(UserManager.getInstance().userId), userId)) {
            flDraft.setVisibility(View.GONE);
            flPublish.setVisibility(View.GONE);
            map.put("user_id", userId);
        } else {
            tvFollowTitle.setVisibility(View.GONE);
        }
        map.put("channelNumber", AppInfoUtils2.getChannel(this));//手机渠道号
        map.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(this)));//手机app版本号

        // The reply arrives through onUserHeadLoaded, which also makes the follow, coin and praise
        // clicks usable.
        presenter.getUserHead(map);
        // throttleFirst keeps only the first tap in each one-second window. Flag "1" follows when
        // the state is 0, and "2" unfollows when it is 1 or 2. For any other state no flag is
        // added, but the request is still sent.
        RxView.clicks(btnFollow).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (userData == null) {
                return;
            }
            Map<String, String> params = CommonParams.INSTANCE.getCommonParams(this);
            params.put("by_user_id", userId);
            if (userData.getFollow_state() == 0) {
                params.put("flag", "1");
            } else if (userData.getFollow_state() == 1 || userData.getFollow_state() == 2) {
                params.put("flag", "2");
            }
            presenter.alterAttention(params);
        });
        // The follow text shown in the collapsed toolbar sends the same request as btnFollow.
        RxView.clicks(tvFollowTitle).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (userData == null) {
                return;
            }
            Map<String, String> params = CommonParams.INSTANCE.getCommonParams(this);
            params.put("by_user_id", userId);
            if (userData.getFollow_state() == 0) {
                params.put("flag", "1");
            } else if (userData.getFollow_state() == 1 || userData.getFollow_state() == 2) {
                params.put("flag", "2");
            }
            presenter.alterAttention(params);
        });
        // Opens the earnings screen only when the loaded profile belongs to the signed-in user.
        // Otherwise the tap does nothing once the data is present.
        RxView.clicks(tvCoinNum).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (userData != null) {
                if (TextUtils.equals(String.valueOf(UserManager.getInstance().userId), userData.getUser_id())) {
                    startActivity(new Intent(this, EarningsActivity.class));
                }
            } else {
                ToastUtils.showToast(this, "没有用户数据");
            }
        });
        // The toast wording depends on whose profile this is, and the count uses formatPraiseNum,
        // so 25000 likes reads as "2.5w".
        RxView.clicks(tvPraiseNum).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (userData != null) {
                if (String.valueOf(UserManager.getInstance().userId).equals(userData.getUser_id())) {
                    ToastUtils.showToast(this, "您已收集" + formatPraiseNum(userData.getPraise_num()) + "个赞");
                } else {
                    ToastUtils.showToast(this, "\"" + userData.getUser_nick() + "\"已收集" + formatPraiseNum(userData.getPraise_num()) + "个赞");
                }
            }
        });
        RxView.clicks(tvZanText).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (userData != null) {
                if (String.valueOf(UserManager.getInstance().userId).equals(userData.getUser_id())) {
                    ToastUtils.showToast(this, "您已收集" + formatPraiseNum(userData.getPraise_num()) + "个赞");
                } else {
                    ToastUtils.showToast(this, "\"" + userData.getUser_nick() + "\"已收集" + formatPraiseNum(userData.getPraise_num()) + "个赞");
                }
            }
        });
        // The concerns and fans screens receive userId as it stands, which is null or empty on the
        // own profile.
        RxView.clicks(tvConcernsText).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            startActivity(new Intent(this, MyAttentionActivity.class).putExtra("userId", userId));
        });
        RxView.clicks(tvConcernsNum).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            startActivity(new Intent(this, MyAttentionActivity.class).putExtra("userId", userId));
        });
        RxView.clicks(tvFansText).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            startActivity(new Intent(this, MyFansActivity.class).putExtra("userId", userId));
        });
        RxView.clicks(tvFansNum).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            startActivity(new Intent(this, MyFansActivity.class).putExtra("userId", userId));

        });
        RxView.clicks(labelContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> RouteNavigator.navigate("/forum/DressUpActivity"));
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Recolours the toolbar and status bar as the header collapses. Worked example: an app bar
        // 1000 px tall with a 60 px status bar gives height = 1000 − 360 = 640. An offset of −320
        // gives acr = 320 / 640 × 255 = 127, a top margin of 60 × 127 / 255 = 29 px, and a
        // background alpha of 127.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                // A GONE follow title, which marks the own profile, stays GONE. Otherwise it is
                // only hidden while the header is fully expanded.
                if (tvFollowTitle.getVisibility() != View.GONE) {
                    tvFollowTitle.setVisibility(View.INVISIBLE);
                }
                StatusBarUtils.setTransparentStatusBar(this);
                CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                // When fully expanded, the toolbar sits below a transparent status bar at the full
                // status-bar margin.
                layoutParams.setMargins(0, statusBarHeight, 0, 0);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            } else {
                if (tvFollowTitle.getVisibility() != View.GONE) {
                    tvFollowTitle.setVisibility(View.VISIBLE);
                }
                int height = appBarLayout.getHeight() - statusBarHeight * 6;
                // Scrolling past the threshold makes the bar fully opaque. The margin keeps its
                // last computed value here.
                if (Math.abs(verticalOffset) > height) {
                    StatusBarUtils.setStatusBarColor(this, 0, 137, 255, 255);
                    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
                } else if (Math.abs(verticalOffset) <= height) {
                    // The alpha is scaled by the fraction of the threshold that has been scrolled.
                    // The margin shrinks with the same ratio as the bar becomes opaque.
                    int acr = (int) ((Math.abs(verticalOffset) / (height * 1d)) * 255);
                    StatusBarUtils.setStatusBarColor(this, 0, 137, 255, acr);
                    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                    layoutParams.setMargins(0, statusBarHeight * acr / 255, 0, 0);
                    toolbar.setBackgroundColor(Color.argb(acr, 0, 137, 255));
                }
                BmLogUtils.a("height = ", height + "    " + Math.abs(verticalOffset));
            }
        });
    }

    /**
     * Three fragments with an offscreen limit of 2 keep all pages alive, so switching tabs does
     * not recreate them.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(ForumUserPublishFragment.newInstance());
        fragments.add(ForumUserFavoriteFragment.newInstance());
        fragments.add(ForumUserReplyFragment.newInstance());
        FragmentManager fragmentManager = getSupportFragmentManager();
        ForumPagerAdapter mAdapter = new ForumPagerAdapter(fragmentManager, fragments, tabTitles);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Adjust mode divides the indicator width evenly among the three titles. ViewPagerHelper keeps
     * the selected title and line in step with pager swipes.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator_forum_user);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C4C4C4"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(10f);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(tabTitles.get(position));
                title.setTextSize(16);
                title.setNormalColor(Color.parseColor("#909090"));
                title.setSelectedColor(Color.parseColor("#323232"));
                // Tapping a title pages to the index captured for that title.
                title.setOnClickListener(view -> viewPager.setCurrentItem(position));
                return title;
            }
        });
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The direction comes from userData's state before the request: state 0 means this was a
     * follow, and 1 or 2 means an unfollow. Storing the new state makes the next tap send the
     * opposite flag.
     */
    @Override
    public void onAttentionResult(GVDataObject gvDataObject) {
        if (gvDataObject != null && TextUtils.equals(ForumConstants.SUCCESS_STATE, gvDataObject.getState())) {
            if (userData.getFollow_state() == 0) {
                ToastUtils.showToast(this, "关注成功");
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                // The response data is parsed as an int with a fallback of 0. A value of 1 means
                // followed, and 2 means mutual follow.
                if (NumberUtils.parseInt(String.valueOf(gvDataObject.getData()), 0) == 1) {
                    btnFollow.setText("已关注");
                    tvFollowTitle.setText("已关注");
                    userData.setFollow_state(1);
                } else if (NumberUtils.parseInt(String.valueOf(gvDataObject.getData()), 0) == 2) {
                    btnFollow.setText("相互关注");
                    tvFollowTitle.setText("相互关注");
                    userData.setFollow_state(2);
                }
                // Source 300 reports back with a boolean and the caller's list position. Source
                // 301 reports the new follow state instead.
                if (jumpSource == 300) {
                    postFollowEvent(true, userId, position);
                } else if (jumpSource == 301) {
                    postUserEvent(userData.getFollow_state(), userId);
                }
            } else if (userData.getFollow_state() == 1 || userData.getFollow_state() == 2) {
                ToastUtils.showToast(this, "取消关注");
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                btnFollow.setText("+ 关注");
                tvFollowTitle.setText("+ 关注");
                userData.setFollow_state(0);
                if (jumpSource == 300) {
                    postFollowEvent(false, userId, position);
                } else if (jumpSource == 301) {
                    postUserEvent(userData.getFollow_state(), userId);
                }
            }
        }
    }


    /**
     * Fills the header from one response and reads the local draft database. Each call appends
     * label views to labelContainer.
     */
    @Override
    public void onUserHeadLoaded(ForumUserData forumUserData) {
        if (forumUserData != null) {
            userData = forumUserData;
            // 最大字数
            int MaxTextNum;
            String name = forumUserData.getUser_nick();
            // Nicknames containing Chinese characters keep up to 14 characters, and others keep up
            // to 9. Cutting happens only when the name is longer than the limit plus one. For
            // example, an 11-letter Latin name becomes 9 letters plus "...", while a 10-letter one
            // is shown whole.
            if (Preconditions.containsChinese(name)) {
                MaxTextNum = 14;
            } else {
                MaxTextNum = 9;
            }

            if (!TextUtils.isEmpty(forumUserData.getUser_nick()) && forumUserData.getUser_nick().length() > MaxTextNum + 1) {
                name = forumUserData.getUser_nick().substring(0, MaxTextNum) + "...";
            } else {
                name = forumUserData.getUser_nick();
            }

            collapsingToolbar.setTitle(name);

            // The pending-publish badge is capped at 99 and hidden for 0 or negative counts.
            if (forumUserData.getAudit_num() > 0 && forumUserData.getAudit_num() <= 99) {
                tvPublishNum.setText(String.valueOf(forumUserData.getAudit_num()));
                tvPublishNum.setVisibility(View.VISIBLE);
            } else if (forumUserData.getAudit_num() > 99) {
                tvPublishNum.setText(String.valueOf(99));
                tvPublishNum.setVisibility(View.VISIBLE);
            } else {
                tvPublishNum.setVisibility(View.GONE);
            }

            // Counts locally saved drafts for the signed-in user, not for the profile being
            // viewed.
            List<VideoUploadBean> uploadVideoBeans = DaoProvider.getInstance().getDaoSession()
                    .getVideoUploadBeanDao()
                    .queryBuilder()
                    .where(
                            VideoUploadBeanDao.Properties.IsDraft.eq(true),
                            VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId)
                    ).list();

            if (uploadVideoBeans != null && uploadVideoBeans.size() > 0) {
                tvDraftNum.setText(String.valueOf(uploadVideoBeans.size()));
                tvDraftNum.setVisibility(View.VISIBLE);
            } else {
                tvDraftNum.setVisibility(View.GONE);
            }

            // Sets the badge text again, using 0 when the query returns null. Visibility was
            // already decided above.
            tvDraftNum.setText(uploadVideoBeans == null ? String.valueOf(0) : String.valueOf(uploadVideoBeans.size()));
            tvCoinNum.setText(String.valueOf(forumUserData.getDou_num()));
            tvPraiseNum.setText(formatPraiseNum(userData.getPraise_num()));
            tvConcernsNum.setText(String.valueOf(forumUserData.getFollow_num()));
            tvFansNum.setText(formatPraiseNum(forumUserData.getBy_follow_num()));
            // The follow button is shown only on another user's profile, using the same test as in
            // initView.
            if (!TextUtils.isEmpty(userId) && !TextUtils.equals(String.valueOf(UserManager.getInstance().userId), userId)) {
                btnFollow.setVisibility(View.VISIBLE);
            } else {
                btnFollow.setVisibility(View.GONE);
            }
            if (forumUserData.getFollow_state() == 0) {
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                btnFollow.setText("+ 关注");
                tvFollowTitle.setText("+ 关注");
            } else if (forumUserData.getFollow_state() == 1) {
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                btnFollow.setText("已关注");
                tvFollowTitle.setText("已关注");
            } else if (forumUserData.getFollow_state() == 2) {
                btnFollow.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                btnFollow.setText("相互关注");
                tvFollowTitle.setText("相互关注");
            }

            ImageHelper.INSTANCE.loadImage(this, forumUserData.getUser_head_url(),
                    civHeadIcon);
            // The frame is loaded only when the response includes one.
            if (forumUserData.getHead_frame() != null) {
                ImageHelper.loadImageAltSized(this, forumUserData.getHead_frame().getUrl(), ivHeadFrame, -1);
            }
            if (forumUserData.getTitle_list() != null) {
                for (ForumUserData.TitleListBean labelListBean : forumUserData.getTitle_list()) {
                    ImageView labelView = LabelViewFactory.createLabelView(this, labelListBean.getUrl());
                    labelContainer.addView(labelView);
                }
            }
            // Uses the same tab indexes 0, 1 and 2 as TAB_TITLES. The title views exist only
            // because initMagicIndicator has already run.
            updateTabTitle("发布(" + forumUserData.getRelease_num() + ")", 0);
            updateTabTitle("喜欢(" + forumUserData.getLike_num() + ")", 1);
            updateTabTitle("回复(" + forumUserData.getReply_num() + ")", 2);
        }
    }

    /**
     * The first two characters are the tab name and are drawn at 14 dp, while the count suffix is
     * drawn at 10 dp. For example, "发布(12)" gives "发布" at 14 dp and "(12)" at 10 dp. The title
     * must have at least two characters. The cast works because the navigator builds
     * ColorTransitionPagerTitleView, which is a TextView.
     */
    public void updateTabTitle(String title, int pos) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 2, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView btnTitle = ((TextView) commonNavigator.getPagerTitleView(pos));
        btnTitle.setText(spannableString);
    }

    /**
     * Posted only when jumpSource is 300, so the opening screen can update the item at position.
     */
    public void postFollowEvent(boolean isFollow, String userId, int position) {
        GVGzEvent event = new GVGzEvent();
        event.setGz(isFollow);
        event.setUserId(userId);
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    /**
     * Used for jumpSource 301. The page field carries the follow state (0, 1 or 2) and the title
     * field carries the user id.
     */
    public void postUserEvent(int page, String title) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPage(page);
        pageInfo.setTitle(title);
        EventBus.getDefault().post(pageInfo);
    }

    /**
     * Values below 10000 are cut to an int, so 9999.7 becomes "9999". Larger values become tens of
     * thousands with one decimal and a "w" suffix, so 12345 becomes 1.2345 and then "1.2w". The
     * decimal mark follows the default locale.
     */
    public String formatPraiseNum(float number) {
        if (number < 10000) {
            return String.valueOf((int) number);
        } else {
            String w = String.format("%.1f", (double) (number / 10000f));
            return w + "w";
        }
    }

}
