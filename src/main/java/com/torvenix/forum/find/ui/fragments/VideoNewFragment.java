/*
 * Shows a full-screen feed of short videos in a RecyclerView that snaps one item at a time, and
 * plays only the item the snap helper settles on. Pages come from the presenter through
 * requestPage. showVideoList fills the adapter and, after a 200 ms timer, calls checkWifiAndPlay.
 * Off WiFi, that may first ask the user to allow playback before playAtCurrent binds the snapped
 * holder's VideoView and starts it. PlayStateListener starts the VideoHandler progress loop and
 * stamps playStartTime, which pausePlayback and video switching turn into reported watch time.
 * EventBus handlers, registered in onCreate and removed in onDestroy, keep the adapter's per-item
 * counters current.
 */
package com.torvenix.forum.find.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.InterestRefreshEvent;
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.braroria.weiget.InterceptingFrameLayout;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.common.util.ActivityUtils;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.common.base.utils.page.EmptyPageHelper;
import app.modules.common.net.rx.RxObserver;
import app.modules.common.ui.util.StatusBarUtils;
import app.shared.download.manager.AppIdUtils;
import app.forum.find.mvp.VideoContract;
import app.forum.find.mvp.VideoPresenterImpl;
import app.common.media.player.BasePlayStateListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's VideoListView and as the child-click listener for the reward button;
 * the adapter is built with this fragment, the presenter and onSeekBarChange, so item views call
 * back into it.
 */
public class VideoNewFragment extends BaseObserverForumFragment implements VideoContract.VideoListView, OnItemChildClickListener {

    /**
     * Message id for the self-rescheduling progress loop: sending it once starts a chain that
     * VideoHandler re-posts every 100 ms until removeMessages cancels it.
     */
    public static final int REFRESH_MESSAGE = 1002;

    public InterceptingFrameLayout container;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public VideoNewDetailsAdapter adapter;

    public VideoContract.VideoPresenter presenter;

    /**
     * Read from the "video_id" argument and passed to every loadVideoList call, for the first page
     * and for later pages alike.
     */
    public String videoId;
    public long lastPosition;

    /**
     * Backing list handed to the adapter in initData; positions from layoutManager are used as
     * indexes into it, and its size is the offset for the next page in loadMore.
     */
    public List<BraroRiaHomeBean> videoList = new ArrayList<>();

    public PagerSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;

    /**
     * Adapter position last bound by playAtCurrent; it is compared with the new snap position to
     * tell the scroll direction when reporting the previous video's watch time.
     */
    public int currentPosition;
    /**
     * The scroll listener switches playback only when the settled view differs from this one, and
     * resumePlayback uses it to look the holder up again.
     */
    public View currentView;
    public VideoNewDetailsAdapter.MyViewHolder currentHolder;

    /**
     * Offset sent to the presenter: 0 makes showVideoList replace the adapter data, and any other
     * value appends to it.
     */
    public int page = 0;

    public LoadService loadService;    // 加载状态页
    public WifiCheckDialog wifiCheckDialog;

    /**
     * Shared buffer behind formatTime: the builder is cleared before each format, so each result
     * must be taken with toString before the next call.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    /**
     * Zero means no open playback interval; it is set when state 3 arrives and reset to zero
     * whenever a positive duration is reported, so one interval is not reported twice.
     */
    public long playStartTime;  // 播放开始时间戳（秒）
    /**
     * Built once per fragment; it holds the fragment only weakly, so queued progress messages do
     * not keep a destroyed fragment reachable.
     */
    public final VideoHandler handler = new VideoHandler(this);

    /**
     * Static, so one confirmation applies to every instance of this fragment for the life of the
     * process; choosing the left button sets it back to false, and the dialog returns on the next
     * play attempt.
     */
    public static boolean wifiPlayConfirmed = false;  // 用户是否已确认在非 WiFi 网络下播放

    /**
     * Id of the video last reported as browsed; playAtCurrent stops early when the snapped item
     * has this id, so settling on the same video again neither re-reports it nor rebinds the
     * player.
     */
    public int lastVideoId;

    public double playbackSpeed;

    /**
     * Created lazily in showVideoList with an empty list and handed to the adapter with every
     * page.
     */
    public GVUserBehaviour userBehaviour;
    public BraroRiaHomeBean shareBean;

    // ===== 播放缓冲停滞检测 =====
    public long lastBufferTime = 0;
    public int bufferSpeed = 0;
    /**
     * stallCount must reach exactly 2 inside a delayed recheck before the warning shows; after
     * that, stallWarned blocks every later check.
     */
    public int stallCount = 0;
    public boolean stallWarned = false;

    /**
     * True while a requested page should be treated as a fresh view; showVideoList passes its
     * negation as reuseCurrent. Pull-to-refresh clears it, so that reply rebinds the current item
     * without the browse report or the duplicate-id check.
     */
    public boolean autoPlayPending = true;

    // 缓冲停滞时延迟 2.5 秒复查，第二次检测到时提示网络不佳
    private void checkBufferSpeed() {
        if (stallWarned) return;
        // A recheck is scheduled only when the speed sample equals the last recorded value and is
        // non-zero.
        if (bufferSpeed == lastBufferTime && bufferSpeed != 0) {
            if (recyclerView != null) {
                recyclerView.postDelayed(() -> {
                    // The recheck tolerates a gain of one and ignores speeds of 96 or more.
                    // Because && short-circuits, ++stallCount runs only when the earlier
                    // conditions pass, so the toast fires on the second qualifying recheck.
                    if (bufferSpeed <= lastBufferTime + 1 && bufferSpeed != 0 && bufferSpeed < 96
                            && getActivity() != null && ++stallCount == 2 && !stallWarned) {
                        stallWarned = true;
                        ToastUtils.showToast(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                    }
                }, 2500);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams attachToRoot() {
        // Full-width params whose height is the host activity's status bar height.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
    }

    public void showToast(String toast) {
        ToastUtils.showToast(activity, toast);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_video_fragment;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Null until playAtCurrent has bound a holder.
     */
    public VideoView getCurrentVideoView() {
        if (currentHolder != null) {
            return currentHolder.getViewOrNull(R.id.gv_video_dk_player);
        }
        return null;
    }

    /**
     * Returns 0 for an empty adapter; otherwise it reads the id at currentPosition, which starts
     * at 0 and is moved only by playAtCurrent.
     */
    public int getCurrentVideoId() {
        if (adapter == null || adapter.getData().size() == 0) {
            return 0;
        }
        return adapter.getData().get(currentPosition).getId();
    }

    /**
     * The keys written here are read back in onCreateView under the same names, so both places
     * must change together.
     */
    public static VideoNewFragment newInstance(String videoId, long position) {
        VideoNewFragment fragment = new VideoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putLong("last_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events for
        // the whole span between the two calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            videoId = getArguments().getString("video_id");
            lastPosition = getArguments().getLong("last_position");
        }

        recyclerView = rootView.findViewById(R.id.vf_recycler);
        refreshLayout = rootView.findViewById(R.id.gv_refreshLayout);

        // With a zero-height footer and auto load-more off, the next page is requested only by the
        // load-more listener below or by interestRefresh.
        refreshLayout.setFooterHeight(0.0F);
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadMore());

        // refresh() sets autoPlayPending to true inside requestPage, so it is cleared after the
        // call; the reply to a pull-to-refresh then rebinds the current item instead of counting a
        // new view.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refresh();
            autoPlayPending = false;
        });

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            // While the header is being dragged, the parent VideoMainFragment hides its content;
            // it is shown again once the state is neither dragging, header nor finishing.
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (newState.isDragging) {
                    if (newState.isHeader) {
                        if (getParentFragment() instanceof VideoMainFragment) {
                            ((VideoMainFragment) getParentFragment()).hideContent();
                        }
                    }
                }

                if (!newState.isDragging && !newState.isHeader && !newState.isFinishing) {
                    if (getParentFragment() instanceof VideoMainFragment) {
                        ((VideoMainFragment) getParentFragment()).showContent();
                    }
                }
            }
        });

        // The presenter must exist before initData, which hands it to the adapter and calls
        // refresh.
        presenter = new VideoPresenterImpl(getContext(), this);

        initContainer(rootView);
        // loadService is registered here, before initData runs and before the loading page is
        // shown just below.
        onLoadOnClick();
        initData();

        // Starts in the loading state; showVideoList later switches it to success, timeout or
        // failure.
        EmptyPageHelper.showLoading(loadService, 0.8f, Color.parseColor("#000000"));

        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        defaultDisplay.getWidth();
        defaultDisplay.getHeight();
        return rootView;
    }

    /**
     * Shared by every item's seek bar through the adapter; the duration, bar max and seek target
     * always come from currentHolder.
     */
    private final SeekBar.OnSeekBarChangeListener onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) return;
            if (currentHolder != null && currentHolder.videoView != null) {
                long duration = currentHolder.videoView.getDuration();
                long newPosition = 0;
                if (currentHolder.seekBar != null) {
                    // Maps progress to milliseconds in long arithmetic, multiplying first: with a
                    // max of 1000 and a 90000 ms video, progress 250 gives 90000 * 250 / 1000 =
                    // 22500 ms, shown as 00:22.
                    newPosition = (duration * progress / currentHolder.seekBar.getMax());
                }
                if (currentHolder.positionText != null) {
                    currentHolder.positionText.setText(formatTime((int) newPosition));
                }
            }
            checkBufferSpeed();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the progress loop while the user drags, so updateProgress does not move the
            // thumb under the finger.
            handler.removeMessages(REFRESH_MESSAGE);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (currentHolder != null && currentHolder.videoView != null) {
                long duration = currentHolder.videoView.getDuration();
                long newPosition = 0;
                if (currentHolder.seekBar != null) {
                    newPosition = (duration * seekBar.getProgress() / currentHolder.seekBar.getMax());
                }
                // Seeks, then restarts the progress loop that onStartTrackingTouch stopped; with
                // no bound holder, neither happens.
                currentHolder.videoView.seekTo(newPosition);
                handler.sendEmptyMessage(REFRESH_MESSAGE);
            }
        }
    };

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        adapter.updateFollowState(event, currentPosition);
    }

    /**
     * Stores the latest bean posted on the bus; nothing in this fragment reads it afterwards.
     */
    @Subscribe
    public void shareEvent(BraroRiaHomeBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Size and position are compared after removal: if the adapter now holds 4 items and the event
     * position was 3, the item now at 3 is the last one, so the next page is requested; otherwise
     * the item that moved into the slot is played.
     */
    @Subscribe
    public void interestRefresh(InterestRefreshEvent event) {
        adapter.removeVideo(event.getPosition());
        adapter.notifyVideoRemoved(event.getPosition());
        if (adapter.getData().size() - event.getPosition() == 1) {
            loadMore();
        } else {
            checkWifiAndPlay(false);
        }
    }

    @Subscribe
    public void rceEvent(RefreshCommentEvent event) {
        adapter.refreshComment(event);
    }

    @Subscribe
    public void rseEvent(RefreshShangEvent event) {
        adapter.refreshReward(event);
    }

    @Subscribe
    public void rStarEvent(RefreshStarEvent event) {
        adapter.refreshStar(event);
    }

    @Subscribe
    public void rvsEvent(RefreshVidStarEvent event) {
        adapter.refreshVideoStar(event);
    }

    @Subscribe
    public void reportEvent(ReportEvent event) {
        adapter.refreshReport(event);
    }

    /**
     * Horizontal moves on the container: a left move opens search, and a right move opens the
     * profile of the snapped video's uploader with jump_source 300.
     */
    private void initContainer(View view) {
        container = view.findViewById(R.id.fl_container_video_fragment);
        container.setOnLeftMoveListener(() -> {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });
        container.setOnRightMoveListener(() -> {
            View v = snapHelper.findSnapView(layoutManager);
            // Does nothing while no item has snapped into place or its position is unknown.
            if (v == null) return;
            final int position = layoutManager.getPosition(v);
            if (position < 0) return;
            BraroRiaHomeBean bean = videoList.get(position);
            Intent intent = new Intent(getActivity(), ForumUserActivity.class);
            intent.putExtra("byUserId", bean.getVideo_user_id());
            intent.putExtra("position", position);
            intent.putExtra("jump_source", 300);
            startActivity(intent);
        });
    }

    /**
     * Order matters here: the formatter backs formatTime, the snap helper and layout manager must
     * exist before the scroll listener and playAtCurrent query them, and refresh() is issued only
     * after the adapter is attached.
     */
    private void initData() {
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        adapter = new VideoNewDetailsAdapter(getActivity(), videoList, this, presenter, onSeekBarChange);

        // The reward view is the only child view registered for clicks, which is why
        // onItemChildClick checks only that id.
        adapter.addChildClickViewIds(R.id.gv_video_detail_shang);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // 当前停留的 view
                View view = snapHelper.findSnapView(layoutManager);
                // 停留的 view 变化时切换播放
                if (view != currentView) {
                    // A user scroll onto a new item counts as a fresh view, so playback goes
                    // through the browse report and the duplicate-id check.
                    autoPlayPending = false;
                    checkWifiAndPlay(false);
                }
            }
        });

        refresh();
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Plays at once on WiFi or after earlier consent; otherwise it shows at most one
     * WifiCheckDialog at a time and plays only from its right button. reuseCurrent passes through
     * to playAtCurrent unchanged.
     */
    public void checkWifiAndPlay(boolean reuseCurrent) {
        if (ActivityUtils.isActivityDestroyed(getActivity())) {
            return;
        }

        if (BmNetWorkUtils.INSTANCE.isWifiConnected()) {
            playAtCurrent(reuseCurrent);
        } else {
            if (!wifiPlayConfirmed) {
                if (wifiCheckDialog != null && wifiCheckDialog.isShowing()) {
                    return;
                }
                wifiCheckDialog = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        wifiPlayConfirmed = false;
                    }

                    @Override
                    public void rightClick() {
                        EventReporter.onEvent(activity, "短视频页面", "播放视频");
                        wifiPlayConfirmed = true;
                        playAtCurrent(reuseCurrent);
                    }
                });
                wifiCheckDialog.show();
            } else {
                playAtCurrent(reuseCurrent);
            }
        }
    }

    /**
     * 播放当前停留位置的视频
     */
    private void playAtCurrent(boolean reuseCurrent) {

        // Without a snapped child, or with a negative position, nothing is bound or started.
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) return;
        final int newPos = layoutManager.getPosition(view);
        if (newPos < 0) return;


        if (ActivityUtils.isActivityDestroyed(getActivity())) {
            // Releases every player registered under the "forum" tag, the same tag used when
            // adding below and in onDestroy.
            VideoViewManager.instance().releaseByTag("forum");
            return;
        }

        // With reuseCurrent true, the watch-time report, browse report and duplicate-id check are
        // all skipped, and the snapped item is simply rebound and started.
        if (!reuseCurrent) {
            // 切换视频时上报上一个视频的播放时长
            if (playStartTime > 0 && currentPosition != newPos) {
                int lastPos;
                BraroRiaHomeBean lastBean;
                // The previous video is taken to be the neighbour in the scroll direction: moving
                // from 2 to 3 reports item 2, and moving from 3 to 2 reports item 3. A neighbour
                // past the end of the data returns before anything plays.
                if (currentPosition < newPos) {
                    lastPos = newPos - 1;
                    lastBean = adapter.getData().get(lastPos);
                } else {
                    lastPos = newPos + 1;
                    if (lastPos >= adapter.getData().size()) {
                        return;
                    }
                    lastBean = adapter.getData().get(lastPos);
                }
                // Seconds since state 3 was reached: a start at 1000 s and a current time of 1012
                // s give 12. A zero result leaves playStartTime set, so it carries into the next
                // measurement.
                long duration = (System.currentTimeMillis() / 1000) - playStartTime;
                if (duration > 0) {
                    playStartTime = 0;
                    adapter.recordPlayDuration(lastPos, duration);
                    presenter.reportPlayTime(lastBean.getId(), duration);
                }
            }

            // Settling again on the video last browsed stops here, before the holder is rebound or
            // restarted.
            if (lastVideoId == videoList.get(newPos).getId()) {
                return;
            }

            presenter.reportBrowsing(videoList.get(newPos).getApp_id(), videoList.get(newPos).getId());
            lastVideoId = videoList.get(newPos).getId();
        }

        // Position, view and holder are updated together, because getCurrentVideoView,
        // updateProgress, resumePlayback and the seek bar all read them.
        currentPosition = newPos;
        currentView = view;
        currentHolder = (VideoNewDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(view);
        if (null == currentHolder) return;

        BraroRiaHomeBean bean = videoList.get(currentPosition);
        // Follow state comes from the adapter's followed and unfollowed maps, keyed by uploader
        // id; a user in neither map keeps the image the holder was bound with.
        if (adapter.followedUsers.keySet().contains(bean.getVideo_user_id())) {
            currentHolder.followImage.setVisibility(View.GONE);
            currentHolder.followImage.setImageResource(R.drawable.braroria_home_gz_ed);
        } else if (adapter.unfollowedUsers.keySet().contains(bean.getVideo_user_id())) {
            currentHolder.followImage.setVisibility(View.VISIBLE);
            currentHolder.followImage.setImageResource(R.drawable.braroria_home_gz);
        }

        if (videoList != null && videoList.get(currentPosition) != null) {
            // A new PlayStateListener is attached on each bind, so the progress loop and watch
            // timer follow the video just started.
            VideoViewManager.instance().add(currentHolder.videoView, "forum");
            currentHolder.videoView.setUrl(videoList.get(currentPosition).getVideo_url());
            currentHolder.videoView.setOnStateChangeListener(new PlayStateListener(currentHolder.playImage, currentHolder.loadingImage, currentHolder.progressBar));
            currentHolder.videoView.start();
        }
    }

    /**
     * Called by the presenter with a page, or with null on failure. Both the refresh and load-more
     * indicators are finished first, and the refresh counts as failed when there is no network.
     */
    @Override
    public void showVideoList(List<BraroRiaHomeBean> list) {

        if (!BmNetWorkUtils.isNetworkConnected()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();

        if (userBehaviour == null) {
            userBehaviour = new GVUserBehaviour();
        }
        if (userBehaviour.getList() == null) {
            userBehaviour.setList(new ArrayList<>());
        }

        // With no list: offline with items shows a toast, offline and empty shows the timeout
        // page, and online and empty shows the failure page. Online with items changes nothing.
        if (list == null && !BmNetWorkUtils.isNetworkConnected()) {
            if (adapter.getData().size() > 0) {
                ToastUtils.INSTANCE.showCustomView(activity, getString(R.string.network_err));
            } else {
                EmptyPageHelper.showTimeout(loadService, "", R.drawable.gv_timeout_img, 0.8F, Color.parseColor("#000000"));
            }
        } else {
            if (list == null) {
                if (adapter.getData().size() <= 0) {
                    EmptyPageHelper.showLoadFailure(loadService, "", R.drawable.gv_load_failure, 0.8F, Color.parseColor("#000000"));
                }
            } else {
                // Page 0 replaces all data and any other page appends; the success page is shown
                // in both cases.
                if (page == 0) {
                    adapter.setUserBehaviour(userBehaviour);
                    adapter.getData().clear();
                    adapter.addData(list);
                } else {
                    adapter.setUserBehaviour(userBehaviour);
                    adapter.addData(list);
                }
                loadService.showSuccess();

                // Playback starts 200 ms after the data change, on the main thread; the negation
                // of autoPlayPending decides whether this counts as a new view or a replay of the
                // current item.
                Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        checkWifiAndPlay(!autoPlayPending);
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3006 is the request code used when onItemChildClick opens the real-name dialog; on
        // RESULT_OK its extras are copied one by one into the reward screen.
        if (requestCode == 3006 && resultCode == Activity.RESULT_OK) {
            EventReporter.onEvent(getContext(), "短视频页面", "打赏");

            Intent intent = new Intent(getContext(), GVShangActivity.class);
            if (data != null) {
                intent.putExtra("video_id", data.getStringExtra("video_id"));
                intent.putExtra("head_fragme_url", data.getStringExtra("head_fragme_url"));
                intent.putExtra("user_nick", data.getStringExtra("user_nick"));
                intent.putExtra("head_url", data.getStringExtra("head_url"));
                intent.putExtra("video_user_id", data.getStringExtra("video_user_id"));
                intent.putExtra("position", data.getStringExtra("position"));
                intent.putExtra("shangType", data.getStringExtra("shangType"));
            }
            startActivity(intent);
            if (activity != null) {
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Pauses the bound player, then reports watch time for the item the snap helper currently
     * shows. It uses the same seconds arithmetic as playAtCurrent and clears playStartTime so the
     * interval is reported once.
     */
    public void pausePlayback() {
        if (currentHolder != null && currentHolder.videoView != null) {
            currentHolder.videoView.pause();
        }
        if (snapHelper == null) return;
        View v = snapHelper.findSnapView(layoutManager);
        if (v == null) return;
        if (layoutManager == null) return;
        if (adapter == null) return;
        if (presenter == null) return;
        final int position = layoutManager.getPosition(v); // 当前位置
        if (position < 0 || position > adapter.getData().size()) return;

        // 记录播放时长
        if (playStartTime > 0) {
            BraroRiaHomeBean bean = adapter.getData().get(position);
            long duration = (System.currentTimeMillis() / 1000) - playStartTime;
            if (duration > 0) {
                playStartTime = 0;
                if (bean != null) {
                    presenter.reportPlayTime(bean.getId(), duration);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    public void resumePlayback() {
        // Does nothing until a view has been played; the holder is looked up again from
        // currentView rather than taken from currentHolder.
        if (recyclerView == null || currentView == null) return;
        VideoNewDetailsAdapter.MyViewHolder holder = (VideoNewDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(currentView);
        if (holder != null && holder.videoView != null) {
            // 尚未开始播放时调用 start，否则继续播放
            if (holder.videoView.getCurrentPlayState() == 0) {
                holder.videoView.start();
            } else {
                holder.videoView.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress loop, releases every "forum" player, and then unsubscribes from the
        // bus.
        handler.removeMessages(REFRESH_MESSAGE);
        VideoViewManager.instance().releaseByTag("forum");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the real-name dialog as an activity for result, with the item's uploader data as
     * string extras; onActivityResult forwards them to the reward screen.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.gv_video_detail_shang) {
            if (ActivityUtils.isActivityDestroyed(getActivity())) {
                return;
            }

            //打赏
            BraroRiaHomeBean bean = this.adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), RealAuthenticationNewDialog.class);
            intent.putExtra("moduleCode", "reward_real_name_type");
            intent.putExtra("video_id", String.valueOf(bean.getId()));
            // A missing head frame becomes an empty string instead of a null extra.
            intent.putExtra("head_fragme_url", String.valueOf(bean.getHead_frame() != null ? bean.getHead_frame().getUrl() : ""));
            intent.putExtra("user_nick", String.valueOf(bean.getVideo_user_nick()));
            intent.putExtra("head_url", String.valueOf(bean.getVideo_head_url()));
            intent.putExtra("video_user_id", String.valueOf(bean.getVideo_user_id()));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("shangType", "videoHome");

            startActivityForResult(intent, 3006);
        }
    }

    /**
     * Resets to page 0 and turns off the adapter's own load-more module; later pages come through
     * the refresh layout's load-more listener instead.
     */
    private void refresh() {
        page = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestPage();
    }

    /**
     * Every request, for the first page or a later one, sets autoPlayPending; callers that want a
     * replay clear it after this call.
     */
    public void requestPage() {
        autoPlayPending = true;
        presenter.loadVideoList(page, videoId);
    }

    private void loadMore() {
        if (videoList != null) {
            // Offset-based paging: with 20 items held, the next request asks for page 20.
            page = videoList.size();
            requestPage();
        }
    }

    @Override
    public int onAppInfoChanged(Object tag) {
        // Refreshes the app's item state when AppIdUtils reports that the app id needs it, and
        // otherwise only for state -1; the base class result is returned unchanged.
        AppInfo info = (AppInfo) tag;
        if (AppIdUtils.needsRefresh(info.getAppid())) {
            adapter.refreshAppState(info.getAppid());
        } else {
            if (info.getState() == -1) {
                adapter.refreshAppState(info.getAppid());
            }
        }
        return super.onAppInfoChanged(tag);
    }

    private void onLoadOnClick() {
        // The LoadSir retry callback shows the loading page again and reruns refresh().
        loadService = LoadSir.getDefault().register(refreshLayout, view -> {
            EmptyPageHelper.showLoading(loadService, 0.8f, Color.parseColor("#000000"));
            refresh();
        });
    }

    /**
     * 播放状态变化监听
     */
    public class PlayStateListener extends BasePlayStateListener {

        public PlayStateListener(ImageView play, ImageView loading, ProgressBar progressBar) {
            super(play, loading, progressBar);
        }

        /**
         * State 3 starts the progress loop and stamps playStartTime in seconds, and state 5 stops
         * the loop; every state also goes through the base class first.
         */
        @Override
        public void onPlayStateChanged(int state) {
            super.onPlayStateChanged(state);
            switch (state) {
                case 3:
                    handler.sendEmptyMessage(REFRESH_MESSAGE);
                    playStartTime = System.currentTimeMillis() / 1000;
                    break;
                case 5:
                    handler.removeMessages(REFRESH_MESSAGE);
                    break;
            }
        }
    }

    /**
     * Static, with a WeakReference, so pending messages do not hold the fragment. Each
     * REFRESH_MESSAGE updates progress and posts the next one 100 ms later, about ten updates a
     * second, until removeMessages stops it.
     */
    public static class VideoHandler extends Handler {

        public final WeakReference<VideoNewFragment> fragmentRef;

        public VideoHandler(VideoNewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoNewFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            switch (msg.what) {
                case REFRESH_MESSAGE:
                    fragment.updateProgress();
                    sendEmptyMessageDelayed(REFRESH_MESSAGE, 100);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新播放进度
     */
    public void updateProgress() {
        // Returns until a holder with a player has been bound.
        if (currentHolder == null || currentHolder.videoView == null) return;
        int position = (int) currentHolder.videoView.getCurrentPosition();
        int duration = (int) currentHolder.videoView.getDuration();
        if (currentHolder.seekBar != null) {
            if (duration > 0) {
                // Float arithmetic avoids integer truncation: at 30000 ms of a 120000 ms video
                // with a max of 1000, 1f * 30000 / 120000 * 1000 gives 250.
                int pos = (int) (1f * position / duration * currentHolder.seekBar.getMax());
                currentHolder.seekBar.setProgress(pos);
            }
            int percent = currentHolder.videoView.getBufferedPercentage();
            // Below 95 the buffered percent is multiplied by 10, so 40 becomes 400; at 95 or more
            // the secondary progress is set to the bar's max.
            if (percent >= 95) {
                currentHolder.seekBar.setSecondaryProgress(currentHolder.seekBar.getMax());
            } else {
                currentHolder.seekBar.setSecondaryProgress(percent * 10);
            }
        }
        if (currentHolder.durationText != null)
            currentHolder.durationText.setText(formatTime(duration));
        if (currentHolder.positionText != null) {
            currentHolder.positionText.setText(formatTime(position));
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hour field under one
     * hour: 3725000 ms becomes 1:02:05, and 125000 ms becomes 02:05.
     */
    public String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

}
