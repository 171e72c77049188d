/*
 * Hosts a two-tab short-video screen: a recommend tab backed by VideoFragment and a follow tab
 * backed by FollowListFragment, swapped inside one container by hiding and showing child
 * fragments. The base class calls initView to look up the header views and then initData to create
 * both children, style the tabs, show the video child and wire the click handlers. The
 * followSelected flag and currentFragment together record which tab is visible, and the tab
 * handlers update both before switching. Header actions read the video child's current position
 * and video id, and the public methods let the host forward playback, refresh and visibility
 * requests to the children.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;

import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.EventReporter;
import app.dialog.DialogFactory;
import app.config.callback.ResultCallback;
import app.prefs.ApiRequests;
import app.prefs.UserManager;
import app.modules.common.ui.util.StatusBarUtils;
import app.core.video.utils.SharePopup;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VideoMainFragment extends BaseBraroRiaFragment {
    /**
     * True while the follow tab is shown; the tab click handlers use it to ignore clicks on the
     * tab that is already selected.
     */
    public boolean followSelected;
    public TextView recommendTxt, followTxt;
    public ImageView searchImg,addImg,videoShareIm;
    /**
     * Child fragment currently shown in the container; null until the first showFragment call,
     * which uses it to decide between add, hide and show.
     */
    public Fragment currentFragment;
    public VideoFragment videoFragment;
    public FollowListFragment followFragment;
    public LinearLayout layout;
    public RelativeLayout videoTitleRe;

   

    @Override
    public void initData() {
        // Top padding equal to the status bar height keeps the title row below the status bar;
        // videoTitleRe must already be set, which holds because the base class runs initView
        // before initData.
        videoTitleRe.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        videoFragment = new VideoFragment();
        followFragment = new FollowListFragment();
        // Starts on the recommend tab, matching the tab styles and fragment applied on the next
        // two lines.
        followSelected = false;
        applyTabStyles(recommendTxt, followTxt);
        showFragment(videoFragment);
        // Listeners are bound only after both children exist, since the handlers read
        // videoFragment or followFragment.
        bindClickListeners();
    }

    @Override
    public void initView() {
        recommendTxt = findView(R.id.recommend);
        followTxt = findView(R.id.tv_follow);
        searchImg = findView(R.id.gv_video_search);
        addImg = findView(R.id.gv_video_add);
        videoShareIm = findView(R.id.gv_video_share);
        layout = findView(R.id.layout);
        videoTitleRe = findView(R.id.title_layout);
    }

    /**
     * 绑定所有点击事件监听器
     */
    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        recommendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already-selected recommend tab does nothing, so styles and the
                // fragment transaction are not reapplied.
                if (!followSelected) {
                    return;
                }
                followSelected = false;
                videoShareIm.setVisibility(View.VISIBLE);
                applyTabStyles(recommendTxt, followTxt);
                showFragment(videoFragment);

            }
        });
        followTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followSelected) {return;}
                followSelected = true;
                // The share icon is hidden on the follow tab and made visible again when returning
                // to recommend.
                videoShareIm.setVisibility(View.GONE);
                applyTabStyles(followTxt, recommendTxt);
                showFragment(followFragment);
                // Hands the recommend list's current position to the follow list once the follow
                // list has been shown.
                followFragment.setItemPosition(videoFragment.getCurrentPosition());
            }
        });
        // throttleFirst passes the first click and drops any further clicks in the next two
        // seconds, so a quick double tap opens only one search screen.
        RxView.clicks(searchImg).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>(){
            @Override
            public void accept(@NonNull Object o) throws Exception {
                EventReporter.trackEvent(getContext(), "短视频页面", "搜索");
                Intent intent = new Intent(getActivity(), GVSearchActivity.class);
                // Position and video id are sent as strings, taken from whatever item the
                // recommend list is on at click time.
                intent.putExtra("gvPosition",String.valueOf(videoFragment.getCurrentPosition()));
                intent.putExtra("videoId",String.valueOf(videoFragment.getCurrentVideoId()));
                startActivity(intent);
            }
        });
        RxView.clicks(videoShareIm).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>(){
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // The popup gets the current video id and position; its integer result is passed
                // to the video child's adapter through notifyShare.
                SharePopup videoSharePopup = new SharePopup(getContext(), videoFragment.getCurrentVideoId(), videoFragment.getCurrentPosition());
                videoSharePopup.setResultCallback(new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        videoFragment.videoAdapter.notifyShare(result);
                    }
                });
                // The popup is anchored on the search icon view.
                videoSharePopup.show(searchImg);
            }
        });
        RxView.clicks(addImg).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                EventReporter.trackEvent(getActivity(), "短视频页面", "发布");
                // A null or empty phone on the current user blocks publishing and shows a confirm
                // dialog instead; only a button result of 3 posts a GameIntentMainBus(1) event on
                // the default EventBus.
                if (TextUtils.isEmpty(UserManager.getCurrentUser().phone)) {
                    DialogFactory.createConfirmDialog(getContext(), "发布游戏短视频必须先绑定手机号。", "取消", "立即绑定", (dialog1, which) -> {
                        if (which == 3) {
                            EventBus.getDefault().post(new GameIntentMainBus(1));
                        }
                    }).show();
                } else {
                    // The flag is read under a key made of is_exam plus the user id, so it is kept
                    // per user; a null or empty value opens GVWebViewActivity and any other value
                    // opens VideoReleaseActivity.
                    String flag = ApiRequests.Prefs.getInstance(getActivity()).getString("is_exam"+ UserManager.getCurrentUser().userId);
                    if (TextUtils.isEmpty(flag)) {
                        Intent intent = new Intent(getActivity(), GVWebViewActivity.class);
                        startActivity(intent);
                    } else {
                        // 跳转到发布视频作品界面
                        Intent intent = new Intent(getActivity(), VideoReleaseActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 应用Tab的样式设置
     */
    private void applyTabStyles(TextView selectedTab, TextView unselectedTab) {
        // Both tabs stay white; the selected one differs only by full opacity and bold type,
        // against 0.7 alpha and normal type.
        selectedTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        selectedTab.setAlpha(1.0f);
        selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        unselectedTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        unselectedTab.setAlpha(0.7f);
        unselectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Fragment切换方法
     */
    private void showFragment(Fragment fragment) {
        // Asking for the fragment already shown is a no-op. Otherwise the very first call just
        // adds it, a not-yet-added fragment is added while the current one is hidden, and an added
        // one is simply shown. Example: start (add video), follow tap (hide video, add follow),
        // recommend tap (hide follow, show video). commitAllowingStateLoss lets the switch commit
        // even after state is saved, at the risk of it not being restored.
        if (fragment != currentFragment) {
            if (!fragment.isAdded()) {
                if (currentFragment == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.video_fragment, fragment).commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.video_fragment, fragment).commitAllowingStateLoss();
                }
            } else {
                getChildFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    public void updateVideoQuery(String key, String value) {
        // The null checks make these forwarding methods no-ops before initData has created the
        // children.
        if (videoFragment != null) {
            videoFragment.sendVideoAction(key,value);
        }
    }

    public void refreshVideoList() {
        if (videoFragment != null) {
            videoFragment.refreshVideoList();
        }
    }

    public void pauseVideo(boolean stopFirst) {
        if (videoFragment != null) {
            videoFragment.checkWifiAndPlay(false);
        }
    }

    public void resumeVideo() {
        if (videoFragment != null) {
            // Resumes only when the video child's hidden flag is false.
            if (!videoFragment.hidden) {
                videoFragment.resumeVideo();
            }
        }
    }

    public void refreshCurrentTab() {
        if (videoFragment != null && followFragment != null) {
            // Pauses whichever child is visible: the video child when its hidden flag is false,
            // otherwise the follow list's playback.
            if (!videoFragment.hidden) {
                videoFragment.pauseVideo();
            } else {
                followFragment.pausePlayback();
            }
        }
    }

    public void refreshAll() {
        // Requires both children; asks the video child for more videos and makes the follow list
        // reload its first page.
        if (videoFragment != null && followFragment != null) {
            videoFragment.requestMoreVideos();
            followFragment.reloadFirstPage();
        }
    }

    public void onPositionChanged(int position) {
        // The same position goes to each child behind its own null check, so one still receives it
        // if the other is null.
        if (videoFragment != null) {
            videoFragment.setSelectedIndex(position);
        }
        if (followFragment != null) {
            followFragment.setPlaybackState(position);
        }
    }

    public void hideContent() {
        // Uses the layout found in initView, so these visibility methods must not be called before
        // the view is created.
        layout.setVisibility(View.GONE);
    }

    public void showContent() {
        layout.setVisibility(View.VISIBLE);
    }

    public void hideTitle(){
        videoTitleRe.setVisibility(View.GONE);
    }

    public void showTitle(){
        videoTitleRe.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_main;
    }

    @Override
    public boolean attachToRoot() {
        // false makes the inflater use the container only for layout params; the fragment manager
        // attaches the returned view itself.
        return false;
    }
}
