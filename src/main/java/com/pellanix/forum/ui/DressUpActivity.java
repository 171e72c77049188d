/*
 * Shows the user's dress-up screen: a two-tab pager of avatar-frame and title pickers, under a
 * header with the current photo, frame and title badges. initView starts the personal-info load
 * through an ImageLoader presenter, then builds the pager and its MagicIndicator tab bar. The
 * presenter reports back through the PersonalInfoView callbacks, which swap the progress bar for
 * the content or for the failure layout. setHeadFrame and updateTitleList are public entry points
 * that update the header from outside. headUrl and titleList hold what the previous screen gets
 * back; setDressUpResult packs them into the result whenever the user leaves by the back button or
 * system back.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.ui.adapter.SectionsForumPagerAdapter;
import com.pellanix.forum.ui.fragment.HeadFragment;
import com.pellanix.forum.ui.fragment.TitleFragment;
import com.torvenix.pellanix.basecommons.view.loading.CommonProgressBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.comment.ImageLoader;
import app.forum.view.PersonalInfoView;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.base.common.view.helper.UserBadgeLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

@Route(path = "/forum/DressUpActivity")
public class DressUpActivity extends BaseAppCompatActivity implements PersonalInfoView {
    @BindView(R2.id.view_magic_dress_up)
    public MagicIndicator mViewMagic;
    @BindView(R2.id.view_pager_dress_up)
    public ViewPager mViewPager;
    @BindView(R2.id.iv_dress_up_back)
    public ImageButton mIvDressUpBack;
    @BindView(R2.id.iv_personal_photo)
    public CircleImageView mIvPersonalPhoto;
    @BindView(R2.id.iv_board_touxian)
    public LinearLayout mIv_touxian;
    @BindView(R2.id.iv_head_frame)
    public ImageView mIvHeaFrame;
    @BindView(R2.id.pb_personal_progressbar)
    public CommonProgressBar mProgressbar;
    @BindView(R2.id.layout_dress_up_content)
    public LinearLayout mLayoutDressUpContent;
    @BindView(R2.id.layout_load_failure)
    public LinearLayout mLayoutLoadFailure;


    /**
     * Tab labels, where index i names page i of the pager, so this order must match the fragments
     * list built in initViewPager.
     */
    public List<String> titles;
    /**
     * Created in initView before any load is requested; onDestroy null-checks it because it is
     * only assigned there.
     */
    public ImageLoader presenter;
    /**
     * Title images taken from the loaded info or from updateTitleList with num 1; sent back in the
     * result and may stay null.
     */
    public ArrayList<TitleInfo> titleList;
    /**
     * Frame URL handed back to the caller; it is set only from a non-empty loaded frame or by
     * setHeadFrame with code 1, so otherwise it keeps its previous value.
     */
    public String headUrl;//暂存

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_dress_up;
    }

    @Override
    public void initView() {
        // The load starts before the pager exists; showPersonalInfo touches only header views, so
        // the order is harmless.
        presenter = new ImageLoader(this, this);
        presenter.loadPersonalInfo();
        initViewPager();
        initMagicIndicator();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        SectionsForumPagerAdapter sectionsPagerAdapter = new SectionsForumPagerAdapter(getSupportFragmentManager());
        Fragment headFragment = HeadFragment.newInstance();
        Fragment titleFragment = TitleFragment.newInstance();
        // HeadFragment goes at index 0 and TitleFragment at index 1, matching the two titles added
        // in initMagicIndicator.
        fragments.add(headFragment);
        fragments.add(titleFragment);
        sectionsPagerAdapter.setFragments(fragments);
        // With two pages, a limit of 1 keeps the off-screen page alive, so switching tabs does not
        // recreate it.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(sectionsPagerAdapter);
    }

    public void initMagicIndicator() {
        titles = new ArrayList<>();
        titles.add("头像挂件");
        titles.add("个性头衔");
        int color1 = ContextCompat.getColor(this, R.color.black_000000);
        int color2 = ContextCompat.getColor(this, R.color.main_color);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // MODE_EXACTLY draws the underline at the fixed 80dp width set next, rather than
                // at the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 80));
                indicator.setColors(ContextCompat.getColor(DressUpActivity.this, R.color.main_color));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // No badge is ever set on this wrapper, so only the inner colored title shows.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(15);
                // Unselected titles use color1 and the selected one color2; the view fades between
                // them while the pager scrolls.
                simplePagerTitleView.setNormalColor(color1);
                simplePagerTitleView.setSelectedColor(color2);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the click with the tab label before switching; position is captured
                        // per title, so each click targets its own page.
                        EventReporter.trackEvent(DressUpActivity.this, "个性装扮", titles.get(position));
                        mViewPager.setCurrentItem(position);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        mViewMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Binding makes the indicator follow pager swipes, while title clicks drive the pager
        // through setCurrentItem above.
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_personalized_dress_up_page);
    }

    @Override
    public void showLoading(String msg) {
        mProgressbar.setVisibility(View.VISIBLE);
        mProgressbar.startLoading();
    }

    @Override
    public void hideLoading() {
        // The binding's unbind sets mProgressbar to null, so a callback that arrives after that
        // must not touch it.
        if (mProgressbar != null){
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // Stops the animation and hides the content so that only the tappable failure layout
        // remains; onClickLoad restarts from there.
        mProgressbar.stopLoading();
        mProgressbar.setVisibility(View.GONE);
        mLayoutDressUpContent.setVisibility(View.GONE);
        mLayoutLoadFailure.setVisibility(View.VISIBLE);
    }


    @Override
    public void showPersonalInfo(ForumPersonalInfo personalInfo) {
        mProgressbar.stopLoading();
        mProgressbar.setVisibility(View.GONE);
        mLayoutDressUpContent.setVisibility(View.VISIBLE);
        // Every header update depends on userCenterData; when it is null the content is still
        // shown, the photo and badges are left as they were, and the frame is hidden by the else
        // branch below.
        if (personalInfo.userCenterData != null) {
            ImageHelper.INSTANCE.loadImageAltSized(this,
                    personalInfo.userCenterData.new_head_url, mIvPersonalPhoto, R.drawable.bm_default_icon);
        }

        if (personalInfo.userCenterData != null && personalInfo.userCenterData.user_head_frame != null &&
                !TextUtils.isEmpty(personalInfo.userCenterData.user_head_frame.url)) {
            ImageHelper.INSTANCE.loadImageAlt(this, personalInfo.userCenterData.user_head_frame.url, mIvHeaFrame);
            headUrl = personalInfo.userCenterData.user_head_frame.url;
            mIvHeaFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the frame view's space in the layout, unlike GONE.
            mIvHeaFrame.setVisibility(View.INVISIBLE);
        }

        if (personalInfo.userCenterData != null) {
            // Replaces titleList even when the loaded list is null, which then leaves no titles
            // for the result.
            titleList = personalInfo.userCenterData.list_title_img;
        }
        if (personalInfo.userCenterData != null) {
            // A new UserBadgeLoader is built over mIv_touxian from the loaded data; the object
            // itself is not kept.
            new UserBadgeLoader(context, personalInfo.userCenterData, mIv_touxian);
        }
    }


    @OnClick(R2.id.iv_dress_up_back)
    public void onClickBack() {
        // The result must be set before finish so the caller receives it.
        setDressUpResult();
        finish();
    }

    @OnClick(R2.id.layout_load_failure)
    public void onClickLoad() {
        // Only the failure layout is hidden here; the content and progress bar change again when
        // the presenter calls back.
        mLayoutLoadFailure.setVisibility(View.GONE);
        presenter.loadPersonalInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onBackPressed() {
        setDressUpResult();
        super.onBackPressed();
    }

    //返回上个页面进行动态刷新
    private void setDressUpResult(){
        Intent intent = new Intent();
        // Extras are added only when there is something to report. For example, headUrl null and
        // titleList empty give an intent with no extras, yet result code 1001 is still set, so the
        // caller must handle missing extras.
        if (!TextUtils.isEmpty(headUrl) || (titleList != null && !titleList.isEmpty())){
            intent.putExtra("headUrl", headUrl);
            intent.putExtra("titleList", titleList);
        }
        setResult(1001, intent);
    }

    /**
     * Code 1 only records the URL for the result and leaves the header alone; any other code shows
     * the frame for a non-empty URL or hides it, without recording it.
     */
    public void setHeadFrame(String headFrameUrl, int code) {
        if (code == 1){
            this.headUrl = headFrameUrl;
        } else {
            if (!TextUtils.isEmpty(headFrameUrl)) {
                ImageHelper.INSTANCE.loadImageAlt(this, headFrameUrl, mIvHeaFrame);
                mIvHeaFrame.setVisibility(View.VISIBLE);
            } else {
                mIvHeaFrame.setVisibility(View.INVISIBLE);
            }
        }


    }


    /**
     * Stays false until the first updateTitleList call with a code other than 1.
     */
    public boolean titlesLoaded;

    /**
     * For codes other than 1, the first call only sets titlesLoaded and draws nothing; later calls
     * with a non-null list rebuild the badges, and num 1 also stores the list for the result.
     * Example: a call with code 0, then one with code 0 and num 2, leaves titleList as loaded but
     * redraws the badges from the new list.
     */
    public void updateTitleList(ArrayList<TitleInfo> titleList, int code, int num) {
        if (code == 1){

        } else {
            if (titlesLoaded && titleList != null){
                if (num == 1){
                    this.titleList = titleList;
                }
                UserBadgeLoader userBadgeLoader = new UserBadgeLoader(context , titleList, mIv_touxian);
            }
            titlesLoaded = true;
        }
    }


}
