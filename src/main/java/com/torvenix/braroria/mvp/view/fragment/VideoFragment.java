/*
 * Shows a full-screen, vertically paging video feed and plays the item that is snapped into view
 * through the shared BraroRiaView player. requestVideoList, requestMoreVideos and
 * loadVideosIfEmpty build a VideoHomeDataRequest and pass it to presenter.requestHome. The
 * presenter answers in onVideosLoaded, which fills the adapter and, 200 ms later, calls
 * checkWifiAndPlay, which leads to playCurrentVideo. The fields loadingMore, shouldCheckWifi,
 * refreshMode, currentVideoId, currentPosition and pauseTimestamp coordinate these calls. The
 * fragment is registered on EventBus from onCreate to onDestroy; it drives an upload/publish
 * banner from upload events and forwards follow, star, comment, report and download events to the
 * adapter.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoRelaseSuccessBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.bean.VideoUploadBus;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.InterestRefreshEvent;
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivityForum;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.weiget.InterceptingFrameLayout;
import com.torvenix.braroria.weiget.VideoTouchView;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.common.util.AppInfoUtils2;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.prefs.Prefs;
import app.prefs.UserManager;
import app.common.base.utils.page.EmptyPageHelper;
import app.modules.common.net.rx.RxObserver;
import app.modules.common.ui.util.StatusBarUtils;
import app.shared.download.manager.AppIdUtils;
import app.braroria.contract.VideoHomeContracts;
import app.braroria.presenter.VideoPresenter;
import app.base.media.util.DensityUtil2;
import braroria.media.BraroRiaView;
import app.common.util.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's CheckResult warning is suppressed because the Flowable.timer(...).subscribe(...) calls
 * below drop the returned Disposable.
 */
@SuppressLint("CheckResult")
public class VideoFragment extends BaseObserverForumFragment implements VideoHomeContracts.VideoHomeListener {

    public RecyclerView recyclerView;
    public VideoDetailsAdapter videoAdapter;
    public LinearLayoutManager layoutManager;
    public RelativeLayout uploadLayout;
    public LinearLayout releaseLayout,successLayout,failLayout;
    public ImageView releaseImage;
    public  TextView releaseProgress;
    public PagerSnapHelper snapHelper;
    /**
     * Only read and written through getSelectedIndex and setSelectedIndex in this class.
     */
    public int selectedIndex;
    public  ImageView releaseStatusImage;
    public InterceptingFrameLayout containerLayout;
    public  TextView releaseStatusText;
    public  TextView failText;
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    public boolean hidden;
    /**
     * True from a status-0 VideoFragmentBus until a 3-second timer, or a status-1 event, hides the
     * banner. uploadProgress and uploadStatus ignore events while it is false.
     */
    public boolean uploading;
    /**
     * Identification of the upload the banner shows. Progress and status events whose
     * identification differs are ignored.
     */
    public  String uploadIdentification;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    /**
     * When it is 1, the next successful load replaces the list. onVideosLoaded increments it after
     * each successful load, so later loads take the other branch.
     */
    public int refreshMode = 1;//刷新模式
    /**
     * Holds the last BraroRiaHomeBean posted on the bus; see shareEvent.
     */
    public BraroRiaHomeBean sharedBean;
    /**
     * Created in onCreateView before initData, so the adapter and checkExamStatus receive a
     * non-null presenter.
     */
    public VideoHomeContracts.VideoHomeRequester presenter;


    /**
     * Behaviour data returned with each page. It is sent back in the next request, and
     * onVideosLoaded replaces null with an empty object holding an empty list.
     */
    public GVUserBehaviour userBehaviour;

    /**
     * The preference key is "is_exam" followed by the user id. The home data is loaded only when
     * that key is empty and a session id exists. The presenter then calls onHomeDataLoaded, which
     * requests the video list. Otherwise no request starts here.
     */
    private void checkExamStatus() {
        String exam = Prefs.Companion.getInstance(getActivity()).getString("is_exam" + UserManager.getInstance().userId);
        if (TextUtils.isEmpty(exam) && !TextUtils.isEmpty(UserManager.getInstance().sessionId)) {
            presenter.loadHome();
        }
    }

    /**
     * The same list instance is handed to VideoDetailsAdapter in initData. playCurrentVideo
     * indexes it by the snapped adapter position.
     */
    public List<BraroRiaHomeBean> videoList = new ArrayList<>();
    public View maskView;
    /**
     * Static, so once the user agrees to play over mobile data, every instance in the process
     * plays without asking again.
     */
    public static boolean wifiTipAccepted;
    /** Cleared by the find tab when it opens (FindFragment.initView). */
    public static boolean isActive;
    /**
     * Kept so that checkWifiAndPlay does not open a second dialog while one is showing.
     */
    public WifiCheckDialog wifiCheckDialog;
    /**
     * Set only by requestMoreVideos; see checkWifiAndPlay and onVideosLoaded.
     */
    public boolean loadingMore;

    /**
     * 初始化数据
     */
    private void initData() {
        //使PagerSnapHelper 实现类似viewpage切换的效果
        snapHelper = new PagerSnapHelper();
        // Snapping means exactly one item settles in view, and findSnapView returns it. Both the
        // scroll listener and playCurrentVideo rely on this.
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter = new VideoDetailsAdapter(getActivity(), videoList, this, presenter);
        recyclerView.setAdapter(videoAdapter);
        // When scrolling stops on a view other than the one playing, playback moves to it.
        // shouldCheckWifi is cleared first, so a load that finishes afterwards does not start
        // playback again through its delayed check.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    if (view != currentView) {
                        shouldCheckWifi = false;
                        checkWifiAndPlay(false);
                    }
                }
            }
        });
        // The player is a process-wide instance obtained from BraroRiaView.getInstance(), not one
        // owned by this fragment.
        videoPlayer = BraroRiaView.getInstance();
        checkExamStatus();
    }

    /**
     * Gates the delayed auto-play at the end of onVideosLoaded. requestVideoList sets it, and a
     * scroll-triggered play clears it.
     */
    public boolean shouldCheckWifi = true;

    //空页面点击刷新
    private void onLoadOnClick() {
        // LoadSir wraps refreshLayout so the loading, timeout and failure pages cover the feed.
        // Tapping such a page shows the loading state and requests the list again.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                EmptyPageHelper.showLoading(loadService, 0.8f, Color.parseColor("#000000"));
                requestVideoList();
            }
        });
    }


    /**
     * 刷新  刷新模式为1
     */
    public void refreshVideoList() {
        // Forces the next successful result to replace the list. The adapter's own load-more is
        // switched off at the same time.
        refreshMode = 1;
        videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
        requestVideoList();
    }

    /**
     * 已选中的下标
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * 获取当前正在播放的位置
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取当前正在播放视频的id
     */
    public int getCurrentVideoId() {
        // Returns 0 when the adapter is missing or empty. Otherwise it returns the id of the item
        // at currentPosition, the position last played.
        if (videoAdapter == null || videoAdapter.getData().size() == 0) {
            return 0;
        }
        return videoAdapter.getData().get(currentPosition).getId();
    }

    /**
     * 请求视频
     */
    public void requestVideoList() {
        // A fresh request always ends in auto-play, so shouldCheckWifi is set again. loadingMore
        // is cleared so onVideosLoaded appends or replaces by refreshMode alone.
        shouldCheckWifi = true;
        loadingMore = false;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        // Falls back to a fixed channel string when no channel number is configured. The other two
        // request builders use a different fallback.
        request.setChannel_number(AppInfoUtils2.getChannelNumber(getActivity()) == null ? "joke" : AppInfoUtils2.getChannelNumber(getActivity()));
        request.setMobile_platform("android");
        request.setToken(UserManager.getInstance().token);
        request.setPlatform_id("1");
        request.setStatistics_no(AppInfoUtils2.getStatisticsNo(getContext()));
        request.setUser_behaviour(userBehaviour);
        presenter.requestHome(request);
    }

    /**
     * 列表为空时请求视频
     */
    public void loadVideosIfEmpty() {
        // Only the first page is requested here, and only when nothing is loaded. The presenter
        // may still be null if this runs before onCreateView.
        loadingMore = false;
        if (videoList == null || videoList.size() <= 0) {
            VideoHomeDataRequest request = new VideoHomeDataRequest();
            request.setChannel_number(AppInfoUtils2.getChannelNumber(getActivity()) == null ? "baidu" : AppInfoUtils2.getChannelNumber(getActivity()));
            request.setMobile_platform("android");
            request.setToken(UserManager.getInstance().token);
            request.setPlatform_id("1");
            request.setStatistics_no(AppInfoUtils2.getStatisticsNo(getContext()));
            request.setUser_behaviour(userBehaviour);
            if (presenter != null) {
                presenter.requestHome(request);
            }
        }
    }

    // ================================视频操作===============================

    /**
     * 停止视频的播放
     */
    public void pauseVideo() {
        // Pauses only while playing, so calling it on an idle or absent player does nothing.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    /**
     * Leaves refreshMode and shouldCheckWifi unchanged. Because loadingMore is true,
     * onVideosLoaded with refreshMode above 1 clears the adapter before adding the result; for
     * example, a feed of 10 items becomes the 10 new ones instead of 20.
     */
    public void requestMoreVideos() {
        //执行加载更多逻辑
        loadingMore = true;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        request.setChannel_number(AppInfoUtils2.getChannelNumber(getActivity()) == null ? "baidu" : AppInfoUtils2.getChannelNumber(getActivity()));
        request.setMobile_platform("android");
        request.setToken(UserManager.getInstance().token);
        request.setPlatform_id("1");
        request.setStatistics_no(AppInfoUtils2.getStatisticsNo(getContext()));
        request.setUser_behaviour(userBehaviour);
        presenter.requestHome(request);
        // loadingMore, set above, makes checkWifiAndPlay return until onVideosLoaded,
        // requestVideoList or loadVideosIfEmpty clears it.
        videoPlayer.reset();
    }

    /**
     * 重新开始视频的播放
     */
    public void resumeVideo() {
        // There is nothing to resume until playCurrentVideo has chosen an item; onReset clears
        // currentView again.
        if (videoPlayer == null || recyclerView == null || currentView == null) {
            return;
        }

        VideoDetailsAdapter.MyViewHolder viewHolder = (VideoDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(currentView);

        // A player without a URL has no source, so the snapped item is started through the Wi-Fi
        // check instead.
        if (videoPlayer.getCurrentUrl() == null) {
            checkWifiAndPlay(false);
            return;
        }

        // playCurrentVideo hides playIcon when it starts an item, so a hidden icon marks this
        // holder as the one that was playing. Its texture view is rebound to the player's surface
        // before resuming.
        if (viewHolder.playIcon.getVisibility() == View.GONE) {
            viewHolder.videoView.resetTextureView(videoPlayer.getSurface());
            videoPlayer.setVideoView(viewHolder.videoView);
            viewHolder.videoView.postInvalidate();
            videoPlayer.resume();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before the views
        // exist or after they are gone.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The views below are looked up in rootView after the base class call.
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.vf_recycler);
        refreshLayout = rootView.findViewById(R.id.gv_refreshLayout);
        // The footer takes no space and never auto-triggers, so loading more happens only through
        // an explicit pull.
        refreshLayout.setFooterHeight(0.0F);
        refreshLayout.setEnableAutoLoadMore(false);
        // Pulling up calls requestVideoList with refreshMode left unchanged. With loadingMore
        // false, onVideosLoaded therefore appends the new page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestVideoList();
            }
        });
        // Pull-down restarts from a replacing load; see refreshVideoList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshVideoList();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // While the header is dragged, the parent VideoMainFragment hides its content. It
                // shows the content again once the state is no longer dragging, a header state or
                // finishing.
                if (newState.isDragging && newState.isHeader) {
                    if (getParentFragment() instanceof VideoMainFragment)
                        ((VideoMainFragment) getParentFragment()).hideContent();
                }
                if (!newState.isDragging && !newState.isHeader && !newState.isFinishing) {//完全松开
                    if (getParentFragment() instanceof VideoMainFragment)
                        ((VideoMainFragment) getParentFragment()).showContent();
                }
            }

            // This and the remaining empty callbacks are required by OnMultiPurposeListener; only
            // onStateChanged does anything here.
            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        // The order matters. initData hands the presenter to the adapter and calls
        // checkExamStatus. onLoadOnClick must create loadService before the loading page is shown
        // on it.
        presenter = new VideoPresenter(getContext(), this);
        bindViews(rootView);
        initData();
        onLoadOnClick();
        // The black loading page stays until onVideosLoaded shows success, timeout or failure.
        EmptyPageHelper.showLoading(loadService, 0.8f, Color.parseColor("#000000"));
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        return rootView;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment.
        return R.layout.gv_video_fragment;
    }

    /**
     * 控件绑定
     */
    private void bindViews(View view) {
        containerLayout = (InterceptingFrameLayout) view.findViewById(R.id.fl_container_video_fragment);
        uploadLayout = (RelativeLayout) view.findViewById(R.id.relase_upload_layout);
        releaseLayout = (LinearLayout) view.findViewById(R.id.gv_release_layout);
        successLayout = (LinearLayout) view.findViewById(R.id.release_layout_success);
        failLayout = (LinearLayout) view.findViewById(R.id.release_layout_fail);
        releaseImage = (ImageView) view.findViewById(R.id.gv_release_img);
        releaseStatusImage = (ImageView) view.findViewById(R.id.release_img_status);
        releaseProgress = (TextView) view.findViewById(R.id.release_progress);
        failText = (TextView) view.findViewById(R.id.tv_fail);
        releaseStatusText = (TextView) view.findViewById(R.id.gv_release_status);
        maskView = view.findViewById(R.id.view_mengceng);

        // The upload banner is 50 dp tall and full width, with a top margin equal to the status
        // bar height so it sits just below the status bar.
        FrameLayout.LayoutParams framel = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(getActivity(), 50.0));
        framel.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()), 0, 0);
        uploadLayout.setLayoutParams(framel);
        // A left swipe caught by the container opens search.
        containerLayout.setOnLeftMoveListener(new InterceptingFrameLayout.OnLeftMoveListener() {
            @Override
            public void onLeftMove() {
                Intent intent = new Intent(getActivity(), GVSearchActivity.class);
                startActivity(intent);
            }
        });
        // A right swipe opens the home page of the snapped video's author. It passes the author
        // id, the adapter position and jump_source 1. The swipe is ignored when nothing is snapped
        // or the position is invalid.
        containerLayout.setOnRightMoveListener(new InterceptingFrameLayout.OnRightMoveListener() {
            @Override
            public void onRightMove() {
                View view = snapHelper.findSnapView(layoutManager);
                if (view == null) {
                    return;
                }

                int position = layoutManager.getPosition(view);
                if (position < 0) {
                    return;
                }

                BraroRiaHomeBean bean = videoList.get(position);

                Intent intent = new Intent(getActivity(), PlayerHomeActivityForum.class);
                intent.putExtra("userId", bean.getVideo_user_id());
                intent.putExtra("position", position);
                intent.putExtra("jump_source", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the shared player instance when this fragment is destroyed, then stops
        // receiving events.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The shared player; see initData.
     */
    public BraroRiaView videoPlayer;

    /**
     * Epoch seconds stamped by the player's onPause while the fragment is resumed.
     * playCurrentVideo reports the elapsed time for the item being left and resets the stamp to 0;
     * 0 means nothing is pending.
     */
    public long pauseTimestamp;

    /**
     * Lets the presenter contract reach the same player instance.
     */
    @Override
    public BraroRiaView getVideoPlayer() {
        return videoPlayer;
    }

    public void showToast(String text) {
        // Uses the base class's activity field, not getActivity().
        ToastUtils.showToast(activity, text);
    }

    @Override
    public ViewGroup.LayoutParams attachToRoot() {
        // Layout params for a full-width view exactly as tall as the status bar.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses playback; showing again tries to resume the item that was playing.
        this.hidden = hidden;
        if (this.hidden) {
            pauseVideo();
        } else {
            resumeVideo();
        }
    }


    /**
     * Handles the final publish result. Status 0 is failure and any other value is success. Both
     * paths hide the banner after 3 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpReuslt(final VideoRelaseSuccessBus videoRelaseSuccessBus) {

        //发表结果为0:默认发表失败
        if (videoRelaseSuccessBus.getStatus() == 0) {
            releaseLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            releaseProgress.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_upload_fail);

            // With no network, the failure text becomes a network message; otherwise the layout's
            // text stays.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                failText.setText("网断了，请检查网络");
            }

            // After 3 seconds, on the main thread, the banner is hidden, uploading is cleared and
            // the parent's title is shown again.
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploading = false;

                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitle();
                            }
                        }
                    });
            // The server message, when present, is shown as a toast on failure.
            if (!TextUtils.isEmpty(videoRelaseSuccessBus.getMsg())) {
                ToastUtils.showToast(getActivity(), videoRelaseSuccessBus.getMsg());

            }

        } else {//发表成功:
            releaseLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
            releaseProgress.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_video_upload_success);
            // A successful publish also notifies other listeners through ReleaseToMyBus with
            // argument 0.
            EventBus.getDefault().post(new ReleaseToMyBus(0));
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploading = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitle();
                            }
                        }
                    });
        }
    }

    /**
     * Status 0 starts showing an upload: the parent title is hidden and the banner shows the cover
     * image and the progress percent. Status 1 hides the banner, and status 2 runs checkExamStatus
     * again. Other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLayout(final VideoFragmentBus videoFragmentBus) {
        switch (videoFragmentBus.getStatus()) {
            case 0:
                if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment)
                    ((VideoMainFragment) getParentFragment()).hideTitle();
                // Stored so later progress and status events are matched to this upload.
                uploadIdentification = videoFragmentBus.getIdentification();
                ActivityUtils.displayImage(getActivity(), videoFragmentBus.getImagePath(), releaseImage, 0);
                uploadLayout.setVisibility(View.VISIBLE);
                releaseLayout.setVisibility(View.VISIBLE);
                releaseProgress.setVisibility(View.VISIBLE);
                releaseProgress.setText(videoFragmentBus.getProgress() + "%");
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                releaseStatusImage.setVisibility(View.GONE);
                uploading = true;
                break;
            case 1:
                uploadLayout.setVisibility(View.GONE);
                uploading = false;
                break;
            case 2:
                checkExamStatus();
                break;
        }
    }


    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The adapter receives
     * the event together with the playing position.
     */
    @Subscribe
    public void gzEvent(GVGzEvent event) {
        videoAdapter.handleEvent(event, currentPosition);
    }

    /**
     * 下载状态的变化
     */
    @Override
    public int onDownloadStateChanged(Object obj) {
        // The cast assumes the base class passes an AppInfo. The adapter is refreshed for any
        // state when AppIdUtils.shouldRefresh approves the app id, and otherwise only for state
        // -1.
        AppInfo appInfo = (AppInfo) obj;
        if (AppIdUtils.shouldRefresh(appInfo.getAppid())) {
            videoAdapter.handleEvent(appInfo.getAppid());
        } else {
            switch (appInfo.getState()) {
                // 安装
                case -1:
                    videoAdapter.handleEvent(appInfo.getAppid());
                    break;
            }

        }
        // The base class's result is returned unchanged.
        return super.onDownloadStateChanged(obj);
    }

    /**
     * This and the next four subscribers forward the event unchanged to the adapter on the posting
     * thread.
     */
    @Subscribe
    public void rvsEvent(RefreshVidStarEvent event) {
        videoAdapter.handleEvent(event);
    }

    @Subscribe
    public void rStarEvent(RefreshStarEvent event) {
        videoAdapter.handleEvent(event);
    }

    @Subscribe
    public void rceEvent(RefreshCommentEvent event) {
        videoAdapter.handleEvent(event);
    }

    @Subscribe
    public void reportEvent(ReportEvent event) {
        videoAdapter.handleEvent(event);
    }

    @Subscribe
    public void rseEvent(RefreshShangEvent event) {
        videoAdapter.handleEvent(event);
    }

    /**
     * Adapter position of the item last started by playCurrentVideo; 0 until then.
     */
    public int currentPosition;

    /**
     * Subscribes to the bean class itself, so any BraroRiaHomeBean posted on the default bus lands
     * here.
     */
    @Subscribe
    public void shareEvent(BraroRiaHomeBean bean) {
        sharedBean = bean;
    }

    /**
     * The item is refreshed and then removed. If the removed item was second to last, more videos
     * are requested; for example, removing position 3 from 5 items leaves 4, and 4 - 3 = 1.
     * Otherwise the snapped item is played.
     */
    @Subscribe
    public void interestRefresh(InterestRefreshEvent event) {
        videoAdapter.refreshItem(event.getPosition());
        videoAdapter.removeItem(event.getPosition());
        if (videoAdapter.getData().size() - event.getPosition() == 1) {
            requestVideoList();
        } else {
            checkWifiAndPlay(false);
        }
    }

    /**
     * 上传进度条事件  更新发表进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(VideoUploadBus videoUploadBus) {
        // equals is called on the event's identification, so that value must be non-null. The
        // banner's progress row is shown again if something hid it.
        if (uploading && videoUploadBus.getIdentification().equals(uploadIdentification)) {
            if (releaseProgress.getVisibility() != View.VISIBLE) {
                releaseLayout.setVisibility(View.VISIBLE);
                releaseProgress.setVisibility(View.VISIBLE);
            }
            int progress = videoUploadBus.getProgress();
            releaseProgress.setText(progress + "%");
        }
    }

    /**
     * 上传发表结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadStatus(VideoUploadBean videoUploadBean) {
        // Events for another upload, or events arriving after the banner was dismissed, are
        // ignored.
        if (!videoUploadBean.getIdentification().equals(uploadIdentification)) {
            return;
        }
        if (!uploading) {
            return;
        }
        // Upload status 4 means the file is uploaded and is being published; status 3 is upload
        // failure. Other statuses change nothing.
        if (videoUploadBean.getUploadStatus() == 4) {
            releaseStatusText.setText("视频上传成功,发布中...");
            releaseProgress.setVisibility(View.GONE);
        } else if (videoUploadBean.getUploadStatus() == 3) {
            releaseLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            releaseProgress.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_upload_fail);

            if (!BmNetWorkUtils.isNetworkConnected()) {
                failText.setText("网断了，请检查网络");
            }

            // As with a failed publish, the banner is hidden after 3 seconds.
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploading = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitle();
                            }

                        }
                    });
        }
    }

    /**
     * The item view currently bound to the player. It is set by playCurrentVideo and cleared by
     * onReset. The scroll listener compares the snapped view against it.
     */
    public View currentView;

    /**
     * Played and buffered percents, 0–100, from the player callbacks; showNetworkTipIfSlow
     * compares them.
     */
    public int playedPercent = 0;
    public int bufferedPercent = 0;
    /**
     * Number of delayed slow-network checks that passed; the tip is shown when it reaches 2.
     */
    public int retryCount = 0;
    /**
     * Once true, the slow-network tip is not shown again by this instance.
     */
    public boolean networkTipShown = false;

    /**
     * With seek false, the snapped item is started from its URL. With seek true, the player's
     * existing output is reattached to the holder without restarting it. The call does nothing
     * when no view is snapped.
     */
    private void playCurrentVideo(boolean seek) {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        if (position < 0) {
            return;
        }

        // Before switching, any pending pause time is reported for the neighbouring item being
        // left.
        if (!seek) {
            if (pauseTimestamp > 0) {
                int leftPosition;
                BraroRiaHomeBean bean;
                // Moving forward, for example currentPosition 4 to snapped 5, leaves position 4.
                // Moving back leaves position + 1, which is skipped when it runs past the end.
                if (currentPosition < position) {
                    // up slide.
                    leftPosition = position - 1;
                } else {
                    //down slide
                    leftPosition = position + 1;
                    if (leftPosition >= videoAdapter.getData().size()) {
                        return;
                    }
                }

                bean = videoAdapter.getData().get(leftPosition);

                // Elapsed whole seconds since pauseTimestamp; for example, a stamp of 1000 and a
                // current time of 1012 gives 12. The stamp is cleared so the time is reported only
                // once.
                long watchedSeconds = System.currentTimeMillis() / 1000 - pauseTimestamp;
                if (watchedSeconds > 0) {
                    pauseTimestamp = 0;
                    videoAdapter.reportPlayTime(leftPosition, watchedSeconds);
                    presenter.recordPlayTime(bean.getId(), watchedSeconds);
                }
            }

            // Snapping back onto the video that is already playing does not restart it.
            if (currentVideoId == videoList.get(position).getId()) {
                //视频是同一个,则不会播放
                return;
            }

            // The view is recorded for the new item, and the player is reset before it gets the
            // new URL.
            presenter.recordTimes(videoList.get(position).getApp_id(), videoList.get(position).getId());
            currentVideoId = videoList.get(position).getId();
            videoPlayer.reset();

        }
        // Both positions are updated for the seek and non-seek paths alike.
        currentPosition = position;
        currentView = view;
        VideoDetailsAdapter.MyViewHolder holder = (VideoDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(view);

        // A reattach hides the cover at once and restores the player's rotation. A new start shows
        // the cover, stops the player and sets the new URL.
        if (seek) {
            holder.coverImage.setVisibility(View.GONE);
            holder.videoView.setRotation(videoPlayer.getRotation());
        } else {
            if (holder.coverImage == null) {
                return;
            }
            holder.coverImage.setVisibility(View.VISIBLE);
            videoPlayer.stop();
            videoPlayer.setUrl(videoList.get(position).getVideo_url());

        }
        //判断有没有关注该博主
        BraroRiaHomeBean bean = videoList.get(position);
        // Followed authors get their follow icon hidden. Authors in followUsers get it shown. If
        // neither map has the author, the icon is left as it was.
        if (videoAdapter.followedUsers.keySet().contains(bean.getVideo_user_id())) {
            holder.followIcon.setVisibility(View.GONE);
            holder.followIcon.setImageResource(R.drawable.braroria_home_gz_ed);
        } else {
            if (videoAdapter.followUsers.keySet().contains(bean.getVideo_user_id())) {
                holder.followIcon.setVisibility(View.VISIBLE);
                holder.followIcon.setImageResource(R.drawable.braroria_home_gz);
            }
        }
        // resumeVideo treats this hidden play icon as the sign that this holder is playing.
        holder.playIcon.setVisibility(View.GONE);

        // Installs an empty slide listener on the touch view.
        holder.touchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {
            @Override
            public void onSlide(float progress) {

            }

            @Override
            public void onUp() {

            }
        });

        videoPlayer.setVolume(1f);
        // One listener serves the shared player and is replaced on every call. It captures this
        // holder, so callbacks update only the item last started.
        videoPlayer.setPlayerListener(new BraroRiaView.PlayerListener() {

            @Override
            public void onRotationChanged(int degree) {
                holder.videoView.setRotation(degree);
            }

            @Override
            public void onPause() {
                // The cover is hidden 300 ms after the player reports a pause.
                holder.coverImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.coverImage.setVisibility(View.GONE);
                    }
                }, 300);

                // While the fragment is resumed, the pause time is stamped for watch-time
                // reporting. When it is not resumed, the player is paused.
                if (isResumed()) {
                    pauseTimestamp = System.currentTimeMillis() / 1000;
                } else {
                    videoPlayer.pause();
                }
            }

            @Override
            public void onReset() {
                // Clearing currentView makes resumeVideo return early and makes the next idle
                // scroll treat any snapped view as new.
                playedPercent = 0;
                bufferedPercent = 0;
                holder.progressBar.setSecondaryProgress(0);
                holder.progressBar.setProgress(0);
                currentView = null;
            }

            @Override
            public void onProgress(long progress) {
                // Playback percent from milliseconds, 0–100. For example, progress 15000 of a
                // 60000 ms duration gives 25. It is compared with the buffer percent that
                // onBufferUpdate stores in bufferedPercent.
                int percent = (int) (1f * progress / videoPlayer.getDuration() * 100f);
                playedPercent = percent;
                holder.progressBar.setProgress(percent);
                final long gap = 1000;
                // Within the last 1000 ms the player seeks back to 10 ms, so the video loops. For
                // example, with a duration of 60000, progress 59100 exceeds 59000 and triggers the
                // seek.
                if (progress > videoPlayer.getDuration() - gap) {
                    videoPlayer.seekTo(10L);
                }
                showNetworkTipIfSlow();
            }

            @Override
            public void onBufferUpdate(int progress) {
                // Stored for the comparison in showNetworkTipIfSlow and shown as the bar's
                // secondary progress.
                bufferedPercent = progress;
                holder.progressBar.setSecondaryProgress(progress);
            }

            @Override
            public void onCompletion() {
                // The progress state is cleared, then after 200 ms the snapped item is played
                // again through the Wi-Fi check.
                onReset();
                Flowable.timer(200L, TimeUnit.MILLISECONDS)
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                checkWifiAndPlay(false);
                            }
                        });
            }
        });
        // A reattach binds the view to the player's existing surface. A new start gives the view a
        // fresh texture, hands its SurfaceTexture to the player and starts playback.
        if (seek) {
            holder.videoView.resetTextureView(videoPlayer.getSurface());
            videoPlayer.setVideoView(holder.videoView);
            holder.videoView.postInvalidate();
        } else {
            holder.videoView.resetTextureView();
            videoPlayer.setVideoView(holder.videoView);
            videoPlayer.setSurfaceTexture(holder.videoView.getSurfaceTexture());
            videoPlayer.start();
        }
    }

    /**
     * 缓冲进度跟不上播放进度时，第二次检测到后提示网络不佳
     */
    private void showNetworkTipIfSlow() {
        // A check is scheduled only when playback has caught up with a non-zero buffer. After 2.5
        // s it counts a stall unless the buffer has moved more than one point ahead, is 0 or has
        // reached 96. For example, played 40 and buffered 40, then buffered 41 later, still
        // counts.
        if (networkTipShown) {
            return;
        }
        if (bufferedPercent != playedPercent) {
            return;
        }
        if (bufferedPercent == 0) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bufferedPercent > playedPercent + 1) {
                    return;
                }

                if (bufferedPercent == 0) {
                    return;
                }

                if (bufferedPercent >= 96) {
                    return;
                }

                if (getActivity() == null) {
                    return;
                }
                retryCount++;
                if (retryCount == 2 && !networkTipShown) {
                    networkTipShown = true;
                    ToastUtils.showToast(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                }


            }
        }, 2500);
    }

    @Override
    public void onHomeDataLoaded(GVDataObject<GVHomeBean> result) {
        // The home result itself is not used; it only triggers the first list request.
        requestVideoList();
    }

    @Override
    public void onVideosLoaded(@Nullable List<BraroRiaHomeBean> result, @Nullable GVUserBehaviour userBehaviour) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            refreshLayout.finishRefresh(false);
        }else{
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();
        // The flag is captured before clearing because the branch below depends on whether this
        // result answers requestMoreVideos.
        boolean wasLoadingMore = loadingMore;
        loadingMore = false;
        this.userBehaviour = userBehaviour;
        // Guarantees a non-null behaviour object with a non-null list, since it is sent back in
        // the next request.
        if (this.userBehaviour == null) {
            this.userBehaviour = new GVUserBehaviour();
        }
        if (this.userBehaviour.getList() == null) {
            this.userBehaviour.setList(new ArrayList());
        }

        // A null result while offline shows a network toast over existing items, or the timeout
        // page when the feed is empty.
        if (result == null && !BmNetWorkUtils.isNetworkConnected()) {
            if (videoAdapter.getData().size() > 0) {
                ToastUtils.INSTANCE.showCustomView(activity, getString(R.string.network_err));
            } else {
                EmptyPageHelper.showTimeout(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            }
            return;
        }

        // A null result while online shows the failure page only when nothing is loaded; existing
        // items stay.
        if (result == null) {
            //数据为空
            if (videoAdapter.getData().size() <= 0) {
                EmptyPageHelper.showFailure(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
            }
            return;
        }

        // Mode 1 replaces the list. refreshMode is incremented after every successful load, so
        // only the first load, at the start or after refreshVideoList(), takes this branch.
        if (refreshMode == 1) {
            videoAdapter.setUserBehaviour(this.userBehaviour);
            videoAdapter.getData().clear();
            videoAdapter.addData(result);
        } else {
            videoAdapter.setUserBehaviour(this.userBehaviour);
            // After the first load, a requestMoreVideos result replaces the items, while a pull-up
            // result is appended.
            if (wasLoadingMore) videoAdapter.getData().clear();
            videoAdapter.addData(result);
        }
        // The page switches to the feed before playback is considered.
        loadService.showSuccess();
        ++refreshMode;
        //判断此时的wifi状态后播放
        if (shouldCheckWifi) {
            // Playback of the snapped item starts 200 ms later on the main thread, and only while
            // shouldCheckWifi is still set. A scroll-triggered play clears it, so a load landing
            // afterwards does not restart playback.
            Flowable.timer(200L, TimeUnit.MILLISECONDS)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            checkWifiAndPlay(false);
                        }
                    });
        }
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network. It
     * returns true only when the active network's type is Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager
                .TYPE_WIFI;
    }

    /**
     * 统计
     */
    public void sendVideoAction(String goWhere, String directionFrom) {
        // Statistics are dropped while no presenter exists.
        if (presenter != null) {
            presenter.recordEvent(goWhere, directionFrom);
        }
    }

    /**
     * Id of the video last started; playCurrentVideo skips an item with the same id. It starts at
     * 0.
     */
    public int currentVideoId;

    public void checkWifiAndPlay(boolean seek) {
        // No playback while loadingMore is set. onVideosLoaded, requestVideoList and
        // loadVideosIfEmpty clear it.
        if(loadingMore) {
            return;
        }
        // On Wi-Fi the item plays at once.
        if (isWifiConnected(getContext())) {
            playCurrentVideo(seek);
        } else {
            //判断是否同意过流量播放
            if (!wifiTipAccepted) {
                if (wifiCheckDialog != null && wifiCheckDialog.isShowing()) {
                    return;
                }
                wifiCheckDialog = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        EventReporter.trackEvent(activity, "短视频页面", "播放视频");
                        wifiTipAccepted = true;
                        playCurrentVideo(seek);
                    }
                });
                wifiCheckDialog.show();
            } else {
                // Mobile-data playback was already accepted in this process, so the item plays
                // without asking.
                playCurrentVideo(seek);
            }
        }
    }

}
