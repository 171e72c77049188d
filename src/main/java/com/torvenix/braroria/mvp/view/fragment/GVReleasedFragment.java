/*
 * Shows the user's released short videos in a paged list inside a pull-to-refresh layout, with one
 * shared inline player that follows taps and scrolling. initData registers a load-state wrapper,
 * creates the presenter, requests the first page and wires the adapter. Results arrive in
 * onReleasedLoaded, which replaces or appends rows and switches between loading, empty, error and
 * timeout screens. Row taps reach one listener keyed by an int type; it opens other screens,
 * toggles likes, or starts playback through playWithNetworkCheck and playAt. Play time is measured
 * from lastPlayTime in whole seconds and sent to the presenter when playback pauses, stops or
 * moves to another row.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.MyPlayActivityForum;
import com.torvenix.braroria.mvp.view.adapter.GVReleasedRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import app.config.callback.ResultCallback;
import app.prefs.NumberUtils;
import app.prefs.UserManager;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.braroria.contract.FollowContracts;
import app.braroria.presenter.UserContentPresenter;
import braroria.media.BraroRiaView;
import braroria.media.RequestParams;
import app.core.video.utils.GameVideoLauncher;
import app.core.common.lib.util.PageJumpUtils;
import app.core.video.utils.SharePopup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GVReleasedFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, FollowContracts.FollowListener {
    public RecyclerView recyclerView;
    public GVReleasedRvAdapter adapter;
    public List<GVReleasedBean> releasedList;
    /**
     * Fetched lazily from BraroRiaView.getInstance() in playAt, so it stays null until the first
     * playback; the drag and pause paths check for null because of this.
     */
    public BraroRiaView videoPlayer;
    public WifiCheckDialog wifiDialog;
    /**
     * Play layout of the row bound to the player; set in playAt and cleared by the listener's
     * onStop, so null means no row is treated as playing by the play-tap branch.
     */
    public View playingView;
    /**
     * A new listener is created on each playAt call; the drag and pause paths call its onStop by
     * hand to bring back the cover and play button.
     */
    public BraroRiaView.PlayListener playerListener;
    /**
     * Index into playPositions of the entry that queue mode of playAt plays next; playAt wraps it
     * to 0 once it passes the end.
     */
    public int playIndex;
    public FollowContracts.FollowRequester presenter;
    /**
     * Last tapped bean; onSuccess updates its like state, so it must still be the item whose like
     * request is in flight.
     */
    public GVReleasedBean selectedBean;
    public GVReleasedBean playingBean;
    /**
     * Holder of the last tapped row, which need not be the one playing; onSuccess writes the like
     * icon and count into it.
     */
    public GVReleasedRvAdapter.MyHolder playingHolder;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    /**
     * Item offset sent as page_start: 0 for the first page, and onLoadMore sets it to the number
     * of rows already held.
     */
    public int pageIndex = 0;
    public int pageSize = 10;
    /**
     * Adapter positions queued for playback; entries are added without duplicates.
     */
    public ArrayList<Integer> playPositions = new ArrayList<>();
    /**
     * Start of the current play span in epoch seconds; 0 means no open span, and
     * reportPlayDuration sets it back to 0 after sending.
     */
    public long lastPlayTime;

    /**
     * Rebuilds the play queue from attached rows whose play area lies fully inside the list,
     * restarting at index 0; it does nothing while a refresh or load is in progress.
     */
    private void collectVisiblePlayPositions() {
        if (!isRefreshIdle()) return;
        playIndex = 0;
        playPositions.clear();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            View playView = itemView.findViewById(R.id.rl_gv_released_item_play);
            if (isViewOverlapping(playView, recyclerView)) {
                // A child being removed can report a negative adapter position, so such rows are
                // not queued.
                int position = recyclerView.getChildAdapterPosition(itemView);
                if (position >= 0 && !playPositions.contains(position)) playPositions.add(position);
            }
        }
    }

    /**
     * True only when the layout exists and its state is none of footer, header, opening, finishing
     * or dragging; taps and playback are ignored otherwise.
     */
    private boolean isRefreshIdle() {
        return (refreshLayout != null && !refreshLayout.getState().isFooter && !refreshLayout.getState().isHeader && !refreshLayout.getState().isOpening && !refreshLayout.getState().isFinishing && !refreshLayout.getState().isDragging);
    }

    private void initAdapter() {
        releasedList = new ArrayList<>();
        adapter = new GVReleasedRvAdapter(getActivity(), releasedList);
        // Only the share view is registered for child clicks; every other tap reaches the item
        // listener below with a type code.
        adapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                selectedBean = adapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                    final SharePopup shareDialog = new SharePopup(getActivity(), selectedBean.getId(), position);
                    shareDialog.show(view);
                    // The callback's Integer is used as the index of the shared bean; a missing or
                    // non-numeric count parses as 0, so it becomes "1", and "7" becomes "8".
                    shareDialog.setResultCallback(new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer data) {
                            // The lookup returns null when the row is off screen; then only the
                            // bean changes and the row shows the new count when it is bound again.
                            TextView mTextView = (TextView) baseAdapter.getViewByPosition(position, R.id.tv_gv_common_item_share);
                            int shareCount = NumberUtils.parseInt(adapter.getData().get(data).getShare_num(), 0);
                            shareCount++;
                            adapter.getData().get(data).setShare_num(String.valueOf(shareCount));
                            if (mTextView != null) mTextView.setText(String.valueOf(shareCount));
                        }
                    });
                }
            }
        });
        adapter.setItemClickListener(new MyBaseQuickAdapter.OnItemDataClickListener<GVReleasedBean, GVReleasedRvAdapter.MyHolder>() {
            @Override
            public void onItemClick(GVReleasedBean bean, final GVReleasedRvAdapter.MyHolder holder, int type) {
                if (holder == null || bean == null) {
                    return;
                }
                if (!isRefreshIdle()) {
                    return;
                }
                // Stored before the switch so every branch, and the later like result, refers to
                // this row and bean.
                playingHolder = holder;
                selectedBean = bean;
                switch (type) {
                    case 10006:
                        // Full screen gets the id, URL, cover image, the row's texture view and
                        // the cover's current width and height in pixels.
                        final int width = playingHolder.coverView.getWidth();
                        final int height = playingHolder.coverView.getHeight();
                        GameVideoLauncher.openFullScreen(getActivity(), String.valueOf(selectedBean.getId()), "1", selectedBean.getVideo_url(), selectedBean.getVideo_cover_img(), playingHolder.textureView, width, height);
                        break;
                    case 10007:
                        Intent intent = new Intent(getActivity(), GVCommentActivity.class);
                        intent.putExtra("video_id", String.valueOf(bean.getId()));
                        // The index comes from indexOf and is sent as a string, so it is "-1" if
                        // the bean is no longer in the list.
                        intent.putExtra("position", String.valueOf(adapter.getData().indexOf(bean)));
                        intent.putExtra("commentType", "myplayRelese");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10008:
                        // Three cases: a tap on the playing row toggles pause and resume, a tap on
                        // another row first closes the previous row's time span, and with nothing
                        // playing the tapped row simply starts.
                        if (playingView != null) {
                            if (playingView == playingHolder.playLayout) {
                                if (videoPlayer.isPlaying()) {
                                    // Pausing sends the elapsed seconds, which resets lastPlayTime
                                    // to 0 once at least one second has passed; resuming below
                                    // restarts the clock.
                                    reportPlayDuration(selectedBean);
                                    videoPlayer.pause();
                                    playingHolder.playButton.setVisibility(View.VISIBLE);
                                } else {
                                    lastPlayTime = System.currentTimeMillis() / 1000;
                                    videoPlayer.resume();
                                    playingHolder.playButton.setVisibility(View.GONE);
                                }
                            } else {
                                // Switching to another item first reports time for the playing
                                // one. Playback starts only if the tapped item still shows its
                                // play button.
                                if (playingBean != null) reportPlayDuration(playingBean);
                                lastPlayTime = System.currentTimeMillis() / 1000;
                                if (playingHolder.playButton.getVisibility() == View.VISIBLE) {
                                    playWithNetworkCheck(adapter.getData().indexOf(selectedBean));
                                }
                            }
                        } else {
                            lastPlayTime = System.currentTimeMillis() / 1000;
                            playWithNetworkCheck(adapter.getData().indexOf(selectedBean));
                        }
                        break;
                    case 10009:
                        Intent shangIntent = new Intent(getActivity(), GVShangActivity.class);
                        shangIntent.putExtra("video_id", String.valueOf(selectedBean.getId()));
                        // Header images come from static fields of MyPlayActivityForum; the user
                        // id and nickname come from the current UserManager session.
                        shangIntent.putExtra("head_fragme_url", MyPlayActivityForum.headFrameUrl);
                        shangIntent.putExtra("video_user_id", String.valueOf(UserManager.getInstance().userId));
                        shangIntent.putExtra("head_url", MyPlayActivityForum.headUrl);
                        shangIntent.putExtra("user_nick", UserManager.getInstance().getNickname());
                        shangIntent.putExtra("position", String.valueOf(adapter.getData().indexOf(selectedBean)));
                        shangIntent.putExtra("shangType", "videoHome");
                        startActivity(shangIntent);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10010:
                        Map<String, String> params = RequestParams.getBaseParams(getActivity());
                        params.put("video_id", String.valueOf(selectedBean.getId()));
                        // Sends flag "2" when the item is liked and "1" otherwise; the local icon
                        // and count change only when the result reaches onSuccess.
                        params.put("flag", selectedBean.getIs_like().equals("1") ? "2" : "1");
                        presenter.alterLike(params);
                        break;
                    case 10005:
                        EventReporter.trackEvent(getActivity(), "我的短视频主页", "进游戏详情");
                        PageJumpUtils.openGameDetail(getActivity(), bean.getJump_rule(), String.valueOf(bean.getApp_id()));
                        break;
                }
            }
        });
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Once the playing row's play area is no longer fully inside the list, the open
                // span is reported and the player stops; lastPlayTime is cleared even if nothing
                // was sent.
                if (playingView != null && !isViewOverlapping(playingView, recyclerView)) {
                    if (lastPlayTime > 0) reportPlayDuration(playingBean);
                    lastPlayTime = 0;
                    videoPlayer.stop();
                }
            }
        });
        if (refreshLayout != null)
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int height, int maxDragHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight) {

                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    // Starting a pull stops playback and calls onStop by hand so the cover and
                    // play button return and playingView is cleared before the list refreshes.
                    if (newState.isDragging) {
                        if (lastPlayTime > 0) reportPlayDuration(playingBean);
                        if (videoPlayer != null) {
                            videoPlayer.stop();
                            if (playerListener != null) playerListener.onStop();
                        }
                    }
                }
            });
    }

    // A negative position plays the next queued entry of playPositions; otherwise the player is re-attached to that item.
    private void playAt(int position) {
        // No playback starts while the list is refreshing or loading more.
        if (!isRefreshIdle()) return;
        if (videoPlayer == null) videoPlayer = BraroRiaView.getInstance();
        boolean playAutomatically = position >= 0;
        // Queue mode needs a queued position; a direct position skips this check.
        if (!playAutomatically && (playPositions.size() == 0 || videoPlayer == null)) return;
        if (!playAutomatically) videoPlayer.stop();
        if (!playAutomatically) {
            // Wraps the queue: with two queued rows, finishing the second makes playIndex 2, which
            // resets to 0, so the queue loops.
            if (playIndex >= playPositions.size()) {
                playIndex = 0;
            }
            position = playPositions.get(playIndex);
        }
        final GVReleasedRvAdapter.MyHolder holder = (GVReleasedRvAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // If the row is not laid out there is no holder, and nothing about the player changes.
        if (holder == null) return;
        playingView = holder.playLayout;
        playingBean = adapter.getData().get(position);
        // Direct mode keeps the current source and only reattaches it; queue mode resets the
        // player, loads the row's URL and keeps the cover visible until the first frame.
        if (playAutomatically) {
            holder.playButton.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.playButton.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.VISIBLE);
            videoPlayer.reset();
            String url = adapter.getData().get(position).getVideo_url();
            videoPlayer.setVideoUrl(url);
        }
        videoPlayer.setVolume(1f);
        // Each listener captures this call's holder, so its callbacks update the row that was
        // bound here even after the list scrolls.
        playerListener = new BraroRiaView.PlayListener() {
            @Override
            public void onProgress(long position) {

            }

            @Override
            public void onComplete() {
                playIndex++;
                // Completion moves on to the next queued entry; with a single entry the same video
                // plays again from the start.
                playAt(-1);
            }

            @Override
            public void onRenderStart() {
                holder.playButton.setVisibility(View.GONE);
                // The cover is hidden 300 ms after the first frame renders, not at once.
                holder.coverView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.coverView.setVisibility(View.GONE);
                    }
                }, 300);
                // A refresh that began while the video was loading pauses it as soon as it
                // renders.
                if (!isRefreshIdle()) {
                    videoPlayer.pause();
                }
            }

            @Override
            public void onStop() {
                holder.coverView.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.VISIBLE);
                // Clearing this makes the next play tap take the nothing-playing branch.
                playingView = null;
            }

            @Override
            public void onRotation(int degrees) {
                holder.textureView.setRotation(degrees);
            }
        };
        videoPlayer.setPlayListener(playerListener);
        // Direct mode moves the player's existing surface texture onto this row's view; queue mode
        // gives the player the row's own surface texture and starts playback.
        if (playAutomatically) {
            holder.textureView.resetTextureView(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(holder.textureView);
            holder.textureView.postInvalidate();
        } else {
            holder.textureView.resetTextureView();
            videoPlayer.setTextureView(holder.textureView);
            videoPlayer.setSurfaceTexture(holder.textureView.getSurfaceTexture());
            videoPlayer.start();
        }
    }

    /**
     * Elapsed seconds are now minus lastPlayTime: a span started at 1000 and closed at 1012 sends
     * 12. Under one whole second nothing is sent and the start time is kept.
     */
    private void reportPlayDuration(GVReleasedBean bean) {
        if (lastPlayTime > 0 && bean != null) {
            long playLong = System.currentTimeMillis() / 1000 - lastPlayTime;
            if (playLong > 0) {
                presenter.recordPlayTime(bean.getId(), playLong);
                lastPlayTime = 0;
            }
        }
    }

    private void playWithNetworkCheck(final int position) {
        // Without a network only a toast appears. On wifi, or after the mobile-data prompt was
        // accepted earlier, the row becomes the only queued entry and plays. Otherwise the prompt
        // is shown.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(getActivity(), "您暂无相关网络数据，请检测网络设置");
            return;
        } else if (BmNetWorkUtils.Companion.isWifi()) {
            playPositions.clear();
            playIndex = 0;
            playPositions.add(position);
            playAt(-1);
            return;
        } else if (VideoFragment.wifiTipAccepted) {
            playPositions.clear();
            playIndex = 0;
            playPositions.add(position);
            playAt(-1);
            return;
        }
        new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
            @Override
            public void leftClick() {
                // Declining stores false, so the prompt appears again on the next tap over mobile
                // data.
                VideoFragment.wifiTipAccepted = false;
            }

            @Override
            public void rightClick() {
                VideoFragment.wifiTipAccepted = true;
                playPositions.clear();
                playIndex = 0;
                playPositions.add(position);
                playAt(-1);
            }
        }).show();
    }

    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_released;
    }

    @Override
    public void initView() {
        // Registration is guarded so a repeated initView does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) findView(R.id.rv_gv_issue_released);
        refreshLayout = (SmartRefreshLayout) findView(R.id.gv_released_refreshlayout);
    }

    @Override
    public void initData() {
        // Wraps the refresh layout in LoadSir states; reload shows the loading state and refetches
        // with the current pageIndex.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadReleasedList();
            }
        });
        presenter = new UserContentPresenter(getContext(), this);
        loadReleasedList();
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // This fragment handles both pull-to-refresh and load-more; the footer scales while
        // loading.
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initListeners();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The offset is the number of rows held: with 20 rows the next request sends page_start
        // "20".
        pageIndex = releasedList.size();
        loadReleasedList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        // Turns off the adapter's own load-more module; the layout's load-more is switched on or
        // off in onReleasedLoaded.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        loadReleasedList();
    }

    /**
     * Requests page_max 10 from offset pageIndex. Without a network both spinners finish as
     * failed, and the timeout screen shows only for the first page.
     */
    public void loadReleasedList() {
        Map<String, String> params = RequestParams.getBaseParams(getActivity());
        params.put("page_start", String.valueOf(pageIndex));
        params.put("page_max", "10");
        if (BmNetWorkUtils.isNetworkConnected()) presenter.getReleasedList(params);
        else {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (pageIndex == 0) loadService.showCallback(TimeoutCallback.class);
            ToastUtils.showToast(getActivity(), "请检查网络");
        }
    }

    // True when view1 lies vertically inside the bounds of view2 on screen.
    private boolean isViewOverlapping(View view1, View view2) {
        // A missing view is treated as not overlapping, so a null playingView never stops playback
        // here.
        if (view1 == null || view2 == null) return false;
        int[] firstPosition = new int[2];
        view1.getLocationOnScreen(firstPosition);
        int[] secondPosition = new int[2];
        view2.getLocationOnScreen(secondPosition);
        // With the list at y=200 and 1000 high, a 300-high view passes when its top is between 200
        // and 900.
        return firstPosition[1] >= secondPosition[1] && firstPosition[1] <= secondPosition[1] + view2.getHeight() - view1.getHeight();
    }

    /**
     * Closes the open time span, then pauses and calls onStop by hand so the row shows its cover
     * and play button again; onPause uses it, and it is public for other callers.
     */
    public void pausePlayback() {
        if (lastPlayTime > 0) reportPlayDuration(playingBean);
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            if (playerListener != null) playerListener.onStop();
        }
    }

    @Override
    public void onFollowsLoaded(List<GVFollowBean> dataBeans) {

    }

    @Override
    public void onReleasedLoaded(List<GVReleasedBean> dataBeans) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (dataBeans == null) {
            if (pageIndex == 0) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty first page shows the empty screen; an empty later page continues and turns
        // load-more off because 0 is below 10.
        if (dataBeans.size() == 0) {
            if (pageIndex == 0) {
                loadService.showCallback(EmptyCallback.class);
                return;
            }
        }
        // Page zero replaces the list instead of appending, so a refresh does not duplicate rows.
        if (pageIndex == 0) {
            releasedList.clear();
        }
        // Fewer than 10 rows marks the last page: 7 rows turn load-more off, while exactly 10
        // leave it on.
        if (dataBeans.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else refreshLayout.setEnableLoadMore(true);
        loadService.showSuccess();
        releasedList.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        pausePlayback();
        super.onPause();
    }

    @Override
    public void onSuccess(GVDataObject data) {
        if (selectedBean == null || data == null) {
            ToastUtils.showToast(getActivity(), "修改失败");
            return;
        }
        ToastUtils.showToast(getActivity(), data.getMsg());
        if (data.getState().equals("0")) return;
        int likeCount = selectedBean.getLike_num();
        if (selectedBean.getIs_like().equals("0")) {
            likeCount++;
            selectedBean.setIs_like("1");
            playingHolder.likeIcon.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
        } else {
            likeCount--;
            selectedBean.setIs_like("0");
            playingHolder.likeIcon.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_no));
        }
        selectedBean.setLike_num(likeCount);
        playingHolder.likeCountView.setText(String.valueOf(likeCount));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery, then pauses the shared player if it was ever created.
        EventBus.getDefault().unregister(this);
        if (videoPlayer != null) videoPlayer.pause();
    }

    @Subscribe
    public void rceEvent(ReleaseCommentEvent event) {
        adapter.setCommentNum(event);
    }
}
