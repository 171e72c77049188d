/*
 * Shows a paged list of videos from the presenter and plays one of them inline in the list.
 * requestFavoriteList builds the paging parameters and asks the presenter, and onFavoritesLoaded
 * fills favoriteList, the same list object the adapter renders. Item clicks are dispatched by a
 * numeric type code to game detail, play or pause, like, comment, reward or full-screen playback.
 * One shared BraroRiaView plays at a time, tracked through playingView, pendingBean and
 * watchStartTime. Scrolling the playing row out of view, pulling to refresh or pausing the
 * fragment releases it and reports the watched seconds, and EventBus events from the comment and
 * reward screens update the visible counts.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.event.GVRefreshCommentFromFavoriteEvent;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.adapter.FavoriteRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.prefs.NumberUtils;
import app.config.callback.ResultCallback;
import app.braroria.contract.FavoriteContracts;
import app.braroria.presenter.FavoritePresenter;
import app.core.gamevideo.media.CountFormatter;
import braroria.media.BraroRiaView;
import braroria.media.RequestParams;
import app.core.video.utils.SharePopup;
import app.core.video.utils.GameVideoLauncher;
import app.core.common.lib.util.PageJumpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the refresh or load-more handler for the SmartRefreshLayout and the presenter's
 * result listener, so list loading and like results both come back through methods on this class.
 */
public class GVFavoriteFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, FavoriteContracts.FavoriteListener {

    /**
     * Offset of the first item to request, not a page number: it is 0 for a refresh and the
     * current list size for load-more, for example 10 after one full page.
     */
    public int pageStart = 0;
    /**
     * Page size sent as page_max; a response shorter than this disables load-more.
     */
    public int pageSize = 10;

    public RecyclerView recyclerView;
    public FavoriteRvAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * 视频获取model
     */
    public List<GVFavoriteBean> favoriteList;

    public LoadService loadService;

    /**
     * Adapter positions queued for playback, walked in order by playIndex; startPlayback always
     * leaves exactly one entry here.
     */
    public ArrayList<Integer> visiblePositions = new ArrayList<>();
    public int playIndex;

    /**
     * Set on every item or child click, so the like result, the reward event and the comment event
     * all apply to the row that was clicked last.
     */
    public GVFavoriteBean currentBean;//当前播放或者点击选中的bean
    public FavoriteRvAdapter.MyHolder currentHolder;//当前播放

    /**
     * 播放开始时间
     */
    public long watchStartTime;

    /**
     * 网络错误视图
     */
    public View timeoutView;

    /**
     * Read from the fragment arguments in initView; when present it selects the adapter
     * constructor and is sent as user_id with each page request.
     */
    public String userId;//用于控制当前传的用户信息

    public BraroRiaView playerManager;//播放器
    /**
     * Play area of the row the player is currently rendering into, or null once onPlayReleased
     * runs; the play/pause click and the scroll listener both compare against it.
     */
    public View playingView;//正在播放的播放界面
    public WifiCheckDialog wifiDialog;
    public LinearLayout playerContainer;
    public FavoriteContracts.FavoriteRequester presenter;
    /**
     * Bean whose video was last loaded into the player, so watch time is reported for the playing
     * video even after currentBean moves to another row.
     */
    public GVFavoriteBean pendingBean;

    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void initView() {
        // The argument bundle is optional, and without it userId stays null and the list is
        // requested without a user filter.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        recyclerView = (RecyclerView) findView(R.id.rv_favorites);

        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_gv_favorite);
        timeoutView = findView(R.id.gv_shang_more_timeout);
    }

    /**
     * Called when leaving the active state.
     */
    public void releasePlayer() {
        // Reports first, while watchStartTime still marks when the current session began.
        if (watchStartTime > 0) {
            reportWatchTime(pendingBean);
        }
        // Pauses rather than resets, and onPlayReleased restores the cover and play icon and
        // clears playingView, so the next click on this row starts playback again instead of
        // resuming.
        if (playerManager != null && playerManager.isPlaying()) {
            playerManager.pause();
            if (playerListener != null) {
                playerListener.onPlayReleased();
            }
        }
    }

    /**
     * Sends the seconds watched since watchStartTime for the given bean and clears the start time.
     * Both values are in seconds (millis / 1000), so a start at 1000 and a report at 1042 records
     * 42. When less than a second has passed, elapsed is 0, nothing is recorded and the start time
     * is kept.
     */
    private void reportWatchTime(GVFavoriteBean bean) {
        if (watchStartTime > 0 && bean != null) {
            long elapsed = System.currentTimeMillis() / 1000 - watchStartTime;
            if (elapsed > 0) {
                presenter.recordPlayTime(bean.getId(), elapsed);
                watchStartTime = 0;
            }
        }
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // LoadSir wraps refreshLayout so the loading, empty, error and timeout screens replace the
        // list; this must be set up before requestFavoriteList, whose offline branch shows a
        // callback.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.setVisibility(View.GONE);
                timeoutView.setVisibility(View.VISIBLE);
                requestFavoriteList();
            }
        });
        // The player is created before any click can reach startPlayback; playVideo also recreates
        // it if it is null.
        playerManager = BraroRiaView.create();
        setupAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The presenter has to exist before the first requestFavoriteList call, which hands the
        // request to it.
        presenter = new FavoritePresenter(getContext(), this);
        requestFavoriteList();
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setupListeners();
    }

    private void setupAdapter() {
        // The list is created here and handed to the adapter, and onFavoritesLoaded later fills
        // this same instance before notifyDataSetChanged.
        favoriteList = new ArrayList<>();
        if (userId != null) {
            adapter = new FavoriteRvAdapter(getActivity(), favoriteList, userId);
        } else {
            adapter = new FavoriteRvAdapter(getActivity(), favoriteList);
        }
        // Only the share view is registered for child clicks, so the id check in the listener
        // below always matches in the current setup.
        adapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, final int position) {
                currentBean = adapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                    // The share popup is given the row position and reports back an Integer index,
                    // which the callback uses to pick the data item to update.
                    SharePopup shareDialog = new SharePopup(GVFavoriteFragment.this.getActivity(), currentBean.getId(), position);
                    shareDialog.show(view);
                    shareDialog.setResultCallback(new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer res) {
                            //更新数据
                            TextView countView = (TextView) adapter1.getViewByPosition(position, R.id.tv_gv_common_item_share);
                            // The share count is stored as a string; an unparsable value counts as
                            // 0, so "5" becomes 6 and a malformed value becomes 1. The view is
                            // looked up by the clicked position and skipped when that row is not
                            // bound.
                            int shareNumber = NumberUtils.parseInt(adapter.getData().get(res).getShare_num(), 0) + 1;
                            adapter.getData().get(res).setShare_num(String.valueOf(shareNumber));
                            if (countView != null) countView.setText(String.valueOf(shareNumber));
                        }
                    });

                }
            }
        });
        adapter.setItemClickListener(new MyBaseQuickAdapter.OnItemDataClickListener<GVFavoriteBean, FavoriteRvAdapter.MyHolder>() {
            @Override
            public void onItemClick(GVFavoriteBean item, FavoriteRvAdapter.MyHolder holder, int type) {
                // Clicks are ignored while the refresh layout is dragging, opening or finishing,
                // so a tap during a pull cannot start playback or open a screen.
                if (item == null || holder == null) return;
                if (!isRefreshIdle()) return;
                currentBean = item;
                currentHolder = holder;
                switch (type) {
                    // Type codes come from FavoriteRvAdapter; each case below handles one
                    // clickable area of the row.
                    case 10009://进游戏详情
                        EventReporter.trackEvent(getActivity(), "我的短视频主页", "进游戏详情");
                        PageJumpUtils.openGameDetail(getActivity(), currentBean.getJump_rule(), String.valueOf(currentBean.getApp_id()));
                        break;
                    case 10008://播放、暂停
                        // Three cases: the clicked row is already the playing view, so toggle
                        // pause or resume; another row is playing; or nothing is playing yet.
                        if (playingView != null) {
                            if (playingView == currentHolder.playLayout) {//如果播放的是当前item
                                if (playerManager.isPlaying()) {
                                    // Reported before pausing, so the session ends at the pause;
                                    // resume below starts a new session with a fresh
                                    // watchStartTime.
                                    reportWatchTime(currentBean);
                                    playerManager.pause();
                                    currentHolder.playIcon.setVisibility(View.VISIBLE);
                                } else {
                                    watchStartTime = System.currentTimeMillis() / 1000;
                                    playerManager.resume();
                                    currentHolder.playIcon.setVisibility(View.GONE);
                                }
                            } else {
                                // Switching rows closes the session of the previously loaded video
                                // before the new start time is set.
                                if (pendingBean != null) {
                                    reportWatchTime(pendingBean);
                                }
                                watchStartTime = System.currentTimeMillis() / 1000;
                                // Playback only starts when the clicked row still shows its play
                                // icon, which marks it as not currently playing.
                                if (currentHolder.playIcon.getVisibility() == View.VISIBLE) {
                                    startPlayback(adapter.getData().indexOf(currentBean));
                                }
                            }
                        } else {
                            watchStartTime = System.currentTimeMillis() / 1000;
                            startPlayback(adapter.getData().indexOf(currentBean));
                        }
                        break;
                    case 10001://点赞
                        showProgressDialog("正在加载");
                        Map<String, String> likeMap = RequestParams.commonParams(getActivity());
                        likeMap.put("video_id", String.valueOf(currentBean.getId()));
                        // Flag 2 is sent when the item is already liked and 1 otherwise; onSuccess
                        // flips is_like and the counter once the server accepts.
                        likeMap.put("flag", currentBean.getIs_like().equals("1") ? "2" : "1");
                        presenter.alterLike(likeMap);
                        break;
                    case 10002://评论
                        Activity activity = getActivity();
                        Intent findGame = new Intent(activity, GVCommentActivity.class);
                        findGame.putExtra("video_id", String.valueOf(currentBean.getId()));
                        // Position and commentType are passed as strings, and the comment screen
                        // is expected to return them in GVRefreshCommentFromFavoriteEvent, handled
                        // by recCommentEvent.
                        findGame.putExtra("position", String.valueOf(adapter.getData().indexOf(currentBean)));
                        findGame.putExtra("commentType", "favorite");
                        startActivity(findGame);
                        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10003://打赏
                        Intent shangIntent = new Intent(getActivity(), GVShangActivity.class);
                        shangIntent.putExtra("video_id", String.valueOf(currentBean.getId()));
                        // A missing head frame is sent as an empty string rather than null.
                        shangIntent.putExtra("head_fragme_url", String.valueOf(currentBean.getHead_frame() != null ? currentBean.getHead_frame().getUrl() : ""));
                        shangIntent.putExtra("video_user_id", currentBean.getUser_id());
                        shangIntent.putExtra("head_url", currentBean.getHead_url());
                        shangIntent.putExtra("user_nick", currentBean.getUser_nick());
                        // The position goes out with shangType "favorite"; the reward screen's
                        // RefreshShangFromFavoriteEvent carries it back to updateBmDouNum.
                        shangIntent.putExtra("position", String.valueOf(adapter.getData().indexOf(currentBean)));
                        shangIntent.putExtra("shangType", "favorite");
                        startActivity(shangIntent);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10005://打开视频
                        // Width and height are stored as strings and fall back to 0 when they
                        // cannot be parsed; the holder's textureView is passed along with the
                        // video.
                        GameVideoLauncher.openFullScreen(
                                getActivity(),
                                String.valueOf(currentBean.getId()),
                                "1",
                                currentBean.getVideo_url(),
                                currentBean.getVideo_cover_img(),
                                currentHolder.textureView,
                                NumberUtils.parseInt(currentBean.getWidth(), 0),
                                NumberUtils.parseInt(currentBean.getHeight(), 0)
                        );
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupListeners() {
        // 正在播放的视图滑出列表时重置播放器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step; once the playing area is no longer fully inside the
                // RecyclerView (see isViewWithinParent), the watch time is reported and the player
                // reset.
                if (playingView != null && !isViewWithinParent(playingView, recyclerView)) {
                    if (watchStartTime > 0) {
                        reportWatchTime(pendingBean);
                    }
                    playerManager.reset();
                    if (playerListener != null) {
                        playerListener.onPlayReleased();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        if (null != refreshLayout) {
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    // Any drag of the refresh header or footer stops playback, so a refresh or
                    // page load never happens while a video plays.
                    if (newState.isDragging) {
                        if (watchStartTime > 0) {
                            reportWatchTime(pendingBean);
                        }
                        if (playerManager != null) {
                            playerManager.reset();
                            if (playerListener != null) {
                                playerListener.onPlayReleased();
                            }
                        }
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean isSuccess) {
                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight
                ) {
                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean isSuccess) {
                }
            });
        }
    }

    private void requestFavoriteList() {
        Map<String, String> map = RequestParams.commonParams(getActivity());
        // Offset-based paging: page_start is the number of items already loaded and page_max the
        // page size.
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        if (BmNetWorkUtils.isNetworkConnected()) {
            presenter.getFavoriteBeanList(map);
        } else {
            // Both finishers are called because this may be either a refresh or a load-more, and
            // false marks the attempt as failed.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // The full-screen timeout state is shown only for the first page; a failed load-more
            // keeps the existing list and just shows a toast.
            if (pageStart == 0) {
                loadService.showCallback(TimeoutCallback.class);
                refreshLayout.setVisibility(View.GONE);
                timeoutView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showToast(getActivity(), "请检查网络");
        }
    }

    @Override
    public void onFavoritesLoaded(List<GVFavoriteBean> favoritesList) {
        // Both indicators are finished regardless of which one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list means the request failed, while an empty list is a valid empty result; on
        // the first page these two map to different LoadSir screens.
        if (favoritesList == null) {//请求网络失败
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkConnected()) {//无网络
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
                refreshLayout.setVisibility(View.GONE);
                timeoutView.setVisibility(View.VISIBLE);
            }
        } else {//请求网络成功
            // An empty result on a later page falls through to the else branch, adding nothing and
            // turning load-more off because 0 is less than pageSize.
            if (favoritesList.size() == 0 && pageStart == 0) {
                loadService.showCallback(EmptyCallback.class);//数据为空
                refreshLayout.setVisibility(View.GONE);
                timeoutView.setVisibility(View.VISIBLE);
            } else {
                // The list is cleared only for a refresh and only after a successful non-empty
                // response, so a failed refresh keeps the old rows.
                if (pageStart == 0) favoriteList.clear();
                // A short page is taken as the end of the data: with pageSize 10, a response of 7
                // items turns load-more off, and 10 turns it back on.
                if (favoritesList.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                loadService.showSuccess();
                favoriteList.addAll(favoritesList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放播放器
        if (playerManager != null) {
            playerManager.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // The player is released before the base class handles the pause.
        releasePlayer();
        super.onPause();
    }


    private boolean isRefreshIdle() {
        // All of these state flags must be false for the layout to count as idle, meaning no
        // header or footer state, no opening or dragging, and no finishing animation.
        boolean stateFinishing = refreshLayout.getState().isFinishing;
        boolean stateHeader = refreshLayout.getState().isHeader;
        boolean stateFooter = refreshLayout.getState().isFooter;
        boolean stateOpening = refreshLayout.getState().isOpening;
        boolean stateDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !stateFinishing && !stateFooter && !stateHeader && !stateOpening && !stateDragging;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts paging from offset 0, and onFavoritesLoaded then replaces the list
        // rather than appending to it.
        pageStart = 0;
        requestFavoriteList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page starts right after the loaded items, so 20 loaded items request page_start
        // 20.
        pageStart = favoriteList.size();
        requestFavoriteList();
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent event) {
        updateBmDouNum(event);
    }

    @Subscribe
    public void recCommentEvent(GVRefreshCommentFromFavoriteEvent event) {
        updateCommentCount(event);
    }


    public void updateBmDouNum(RefreshShangFromFavoriteEvent event) {
        // The new total is the stored count at the event position plus the amount in the event. It
        // is written onto currentBean and shown in the count view the adapter keeps under the
        // position string.
        int bmdNum = adapter.getData().get(event.getPosition()).getBm_dou_num() + event.getBmdNum();
        currentBean.setBm_dou_num(bmdNum);
        ((TextView) adapter.getCountViews().get(String.valueOf(event.getPosition()))).setText(String.valueOf(currentBean.getBm_dou_num()));
    }


    public void updateCommentCount(GVRefreshCommentFromFavoriteEvent event) {
        // Uses currentHolder, the row last clicked, and formats the count with CountFormatter.
        if (currentHolder != null) {
            currentHolder.commentNumText.setText(CountFormatter.format(event.getCommentNum()));
        }
    }

    @Override
    public void onSuccess(GVDataObject alterLikeDataObject) {
        // The progress dialog from the like click is dismissed first so it closes on every result,
        // including failures.
        dismissProgressDialog();
        if (currentBean != null && alterLikeDataObject != null) {
            ToastUtils.showToast(getActivity(), alterLikeDataObject.getMsg());
            // State "0" means the server rejected the change; the message is still shown and the
            // local like state stays as it was.
            if (alterLikeDataObject.getState().equals("0")) {
                return;//请求失败
            }
            //设置数据
            int starNum = currentBean.getLike_num();
            RefreshVidStarEvent refreshVidStarEvent = new RefreshVidStarEvent();
            refreshVidStarEvent.setVideoId(String.valueOf(currentBean.getId()));
            // Flips is_like locally and moves the count by one, so a liked item at 12 drops to 11
            // and an unliked one at 12 rises to 13. The same number is posted in
            // RefreshVidStarEvent so other screens can update too.
            if (currentBean.getIs_like().equals("0")) {
                starNum = starNum + 1;
                refreshVidStarEvent.setStarNum(starNum);
                currentBean.setIs_like("1");
                currentHolder.likeIcon.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
            } else {
                starNum = starNum - 1;
                refreshVidStarEvent.setStarNum(starNum);
                currentBean.setIs_like("0");
                currentHolder.likeIcon.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_no));
            }
            EventBus.getDefault().post(refreshVidStarEvent);
            currentBean.setLike_num(starNum);
            currentHolder.likeNumText.setText(String.valueOf(starNum));
        } else {
            ToastUtils.showToast(getActivity(), "修改失败");
        }
    }

    /**
     * True only when the view lies vertically fully inside the parent on screen. With a parent at
     * y=200 and 1000 px tall and a view 300 px tall, the view's top must be between 200 and 900.
     */
    private boolean isViewWithinParent(View view, View parent) {
        if (view == null || parent == null) {
            return false;
        }
        // 获取view在手机中显示的坐标
        int[] viewLoc = new int[2];
        view.getLocationOnScreen(viewLoc);
        int viewY = viewLoc[1];
        // 获取parent在手机中显示的坐标
        int[] parentLoc = new int[2];
        parent.getLocationOnScreen(parentLoc);
        int parentY = parentLoc[1];
        return (viewY >= parentY && viewY <= parentY + parent.getHeight() - view.getHeight());
    }

    /**
     * Rebuilds visiblePositions from the attached children whose play area is fully visible,
     * skipping unbound children (position below 0) and duplicates, and resets playIndex to the
     * first. Nothing changes while the refresh layout is busy.
     */
    private void collectVisiblePositions() {
        if (isRefreshIdle()) {
            playIndex = 0;
        } else {
            return;
        }
        visiblePositions.clear();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = recyclerView.getChildAt(i);
            if (isViewWithinParent(child.findViewById(R.id.rl_gv_favorite_item_play), recyclerView)) {
                int playPosition = recyclerView.getChildAdapterPosition(child);
                if (playPosition >= 0 && !visiblePositions.contains(playPosition)) {
                    visiblePositions.add(playPosition);
                }
            }
        }
    }

    /**
     * 播放位置
     */
    private void playVideo(int playPosition) {
        // A position of 0 or more selects the manual branch, which reattaches the player's
        // existing texture; a negative value picks the next entry of visiblePositions and loads
        // its URL. Every call in this class passes -1.
        if (!isRefreshIdle()) {
            return;
        }
        if (playerManager == null) {
            playerManager = BraroRiaView.create();
        }
        boolean isAuto = true;
        if (playPosition >= 0) {
            isAuto = false;
        }
        // 设置播放位置
        if (isAuto && (visiblePositions.size() == 0 || playerManager == null)) {
            return;
        }
        if (isAuto) {
            // playIndex wraps to the start of the queue. With the single entry from startPlayback,
            // the increment in onPlayFinished takes it to 1, it wraps back to 0, and the same
            // video plays again.
            if (playIndex >= visiblePositions.size()) {
                playIndex = 0;
            }
            playPosition = visiblePositions.get(playIndex);
        }
        if (isAuto) {
            playerManager.reset();
        }
        final FavoriteRvAdapter.MyHolder holder = (FavoriteRvAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(playPosition);
        // A row scrolled out of the layout has no holder, so nothing plays and playingView is left
        // as it was.
        if (holder == null) return;
        // playingView and pendingBean are set before playback starts, so the scroll and drag
        // listeners and the watch-time reports act on this row.
        playingView = holder.playLayout;
        pendingBean = adapter.getData().get(playPosition);
        if (isAuto) {
            holder.playIcon.setVisibility(View.GONE);
            // The cover stays visible until playback ends or the row is released; a new source is
            // prepared before the URL is set.
            holder.coverImage.setVisibility(View.VISIBLE);
            playerManager.prepareForNewSource();
            //视频url
            String videoUrl = adapter.getData().get(playPosition).getVideo_url();
            //准备播放
            playerManager.setDataSource(videoUrl);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
        }
        playerManager.setVolume(1.0f);
        // A new listener is built for each playVideo call and stored in the field, so
        // releasePlayer and the scroll and drag listeners reach the row that is playing now.
        playerListener = new BraroRiaView.PlayerListener() {
            @Override
            public void onPlayStarted() {
            }

            @Override
            public void onPlayFinished() {
                holder.playIcon.setVisibility(View.GONE);
                // The cover is hidden after a 300 ms delay.
                holder.coverImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.coverImage.setVisibility(View.GONE);
                    }
                }, 300);
                // If a refresh is in progress when the video ends, the player is paused; the next
                // playVideo call then returns early because the layout is not idle.
                if (!isRefreshIdle()) {
                    playerManager.pause();
                }
                playIndex++;
                playVideo(-1);
            }

            @Override
            public void onPlayReleased() {
                // Restores the row to its idle look and clears playingView, so the next play click
                // on any row takes the "nothing playing" path.
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                playingView = null;
            }

            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onRotationChanged(int orientation) {
                holder.textureView.setRotation(orientation);
            }
        };
        playerManager.setPlayerListener(playerListener);
        if (isAuto) {
            // Automatic playback resets the texture view and gives its surface to the player
            // before play; the manual branch instead reuses the player's current video texture.
            holder.textureView.resetTextureView();
            playerManager.setRenderView(holder.textureView);
            //设置播放界面
            playerManager.setSurfaceTexture(holder.textureView.getSurfaceTexture());
            //开始播放
            playerManager.play();
        } else {
            holder.textureView.resetTextureView(playerManager.getVideoTexture());
            playerManager.setRenderView(holder.textureView);
            holder.textureView.postInvalidate();
        }
    }

    public BraroRiaView.PlayerListener playerListener;

    private void startPlayback(int playPosition) {
        // With no network, nothing is queued and playback does not start.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(getActivity(), "您暂无相关网络数据，请检测网络设置");
            return;
        }
        if (BmNetWorkUtils.Companion.isWIFI()) {
            visiblePositions.clear();
            playIndex = 0;
            visiblePositions.add(playPosition);
            playVideo(-1);
        } else {
            // The flag is static on VideoFragment, so an answer to the mobile data prompt is
            // shared with that screen and the dialog does not reappear once accepted.
            if (VideoFragment.wifiTipAccepted) {
                visiblePositions.clear();
                playIndex = 0;
                visiblePositions.add(playPosition);
                playVideo(-1);
            } else {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining keeps the flag false, so the dialog appears again on the next
                        // play click over mobile data.
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiTipAccepted = true;
                        // Every path that starts playback resets the queue to the one clicked
                        // position, so playVideo(-1) plays exactly that row.
                        visiblePositions.clear();
                        playIndex = 0;
                        visiblePositions.add(playPosition);
                        playVideo(-1);
                    }
                }).show();
            }
        }
    }

}
