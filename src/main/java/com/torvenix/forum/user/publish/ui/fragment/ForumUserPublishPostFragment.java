/*
 * Shows one pull-to-refresh, paged list of a user's published items for a single list type, and
 * plays inline videos in its rows. Loading runs in a cycle: refresh or loadMore builds request
 * parameters, the presenter fetches them and calls back into one of the show methods, which update
 * the adapter, the refresh header and the retry flag that the next loadMore reads. Only one item
 * is tracked as playing through playingBean; starting another video, a row scrolling away, a pull
 * gesture and a visibility change can each stop it through stopVideo, which reports the watched
 * seconds.
 */
package com.torvenix.forum.user.publish.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.PublishAdapter;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.common.util.ActivityUtils;
import app.common.util.CommonParams;
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.forum.publish.contract.PublishContract;
import app.forum.publish.contract.PublishPresenter;
import app.forum.publish.contract.PublishRemoteDataSource;
import app.modules.forum.util.Preconditions;
import com.app.forum.utils.RefreshStateListener;
import com.app.forum.utils.VideoStateListener;
import app.prefs.NumberUtils;
import app.ui.transform.LoadMoreView;
import braroria.media.VideoPlayHelper;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ForumUserPublishPostFragment extends BaseForumStateBarLazyFragment
        implements PublishContract.PublishView{

    public static final String TITLE_KEY = "title";
    public static final String TYPE_KEY = "type";

    /**
     * Rows per request and also the step by which startPage grows, so startPage is an item offset
     * rather than a page number: 0, 10, 20 and so on.
     */
    public static final int PAGE_SIZE = 10;

    // 起始页码。如果从服务器取回列表数据过程中出错，startPage就不会递增
    public int startPage = 0;
    public String title;
    /**
     * List type sent as list_state; request falls back to "0" when no argument supplied it.
     */
    public String type;
    // 加载失败后的重新加载标识。false - 允许递增startPage；true - 只能重新获取第startPage页的数据
    public boolean reTryFlag;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PublishContract.PublishPresenterContract presenter;
    public BaseQuickAdapter adapter;
    /**
     * The item whose video is currently tracked; its playing flag and start time drive play-time
     * reporting in stopVideo.
     */
    public PublishBean playingBean;

    public static ForumUserPublishPostFragment newInstance(String title, String type){

        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(TYPE_KEY, type);
        ForumUserPublishPostFragment fragment = new ForumUserPublishPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            type = getArguments().getString(TYPE_KEY);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_user_publish_post;
    }
    /**
     * The first request is made from the first-visible callback rather than from initView.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refresh();
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_fragment_publish_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before initAdapter because the adapter receives this presenter; swapping the
        // order would hand it null.
        presenter = new PublishPresenter(this,new PublishRemoteDataSource());
        initAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                refresh();
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // When a row leaves the window its player is released, and if it was playing, the
            // tracked item is stopped first so its play time is reported; a fullscreen player is
            // left alone.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying()) {
                        if (playingBean != null && playingBean.isPlaying()) {
                            stopVideo(playingBean);
                        }
                    }
                    videoView.release();
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new RefreshStateListener() {
            @Override
            public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // As soon as the user starts pulling, playback stops and every player registered
                // under the "forum" tag is released, so no video keeps running under the refresh
                // header.
                if (newState.isDragging) {
                    if (playingBean != null && playingBean.isPlaying()) {
                        stopVideo(playingBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
    }

    /**
     * Runs both on becoming visible and on becoming hidden; either way the tracked video is
     * stopped and all "forum" players are released.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if (playingBean != null && playingBean.isPlaying()) {
            stopVideo(playingBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Releases every player registered under the "forum" tag whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        releaseVideos();
        super.onPause();
    }

    /**
     * Idle means the refresh layout is not pulling header or footer, opening, finishing or being
     * dragged; playVideo returns early otherwise.
     */
    private boolean isRefreshIdle(){

        boolean isFinishingRefresh = refreshLayout.getState().isFinishing;
        boolean isFingerHeader = refreshLayout.getState().isHeader;
        boolean isFingerFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !isFingerFooter && !isFingerHeader && !isOpening && !isFinishingRefresh && !isDragging;

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Starts with no data; the same presenter the fragment uses goes to the adapter.
        adapter = new PublishAdapter(getActivity(), R.layout.layout_item_forum_user_publish, null, presenter);
        adapter.addChildClickViewIds(R.id.cl_user_comment,
                R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);
        // Reaching the end of the list calls loadMore, which fetches the next offset or retries
        // the failed one.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PublishBean item = (PublishBean) ForumUserPublishPostFragment.this.adapter.getData().get(position);
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                int vid = view.getId();
                if (vid == R.id.cl_user_comment) {
                    // Item state "1" opens the video comment screen keyed by id, state "2" opens
                    // the topic screen keyed by topicId, and any other state does nothing.
                    if (TextUtils.equals("1",item.getState())){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(item.getTarget_id()));
                        bundle.putBoolean("at", true);
                        bundle.putBoolean("pullUpComment", false);
                        RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                    } else if (TextUtils.equals("2",item.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", item.getTarget_id());
                        RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                    }
                } else if (vid == R.id.img_gv_common_item_cover || vid == R.id.img_gv_common_item_play) {
                    // Playback needs a connection; without one, only a toast is shown.
                    if (!BmNetWorkUtils.isNetworkConnected()){
                        ToastUtils.showToast(getContext(),"网断了，请检查网络");
                        return;
                    }
                    VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                    if (videoView == null) {
                        return;
                    }
                    // Registering the player under "forum" lets releaseByTag("forum") in the
                    // pause, visibility and pull handlers reach it.
                    VideoViewManager.instance().add(videoView, "forum");
                    playWithNetworkCheck(position, holder);

                } else if (vid == R.id.dk_player) {
                    // A tap on the player itself navigates only while it is playing; otherwise the
                    // tap is ignored.
                    VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                    if (videoView == null || !videoView.isPlaying()) {
                        return;
                    }
                    if (TextUtils.equals("1",item.getState())){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(item.getTarget_id()));
                        bundle.putBoolean("at", true);
                        bundle.putBoolean("pullUpComment", false);
                        RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                    } else {
                        // Items whose state is not "1" need a first video entry to open the detail
                        // screen, which takes its url, cover and size plus the item's title and
                        // share data.
                        if (item == null || item.getVideo_list() == null || item.getVideo_list().size() <= 0) {
                            return;
                        }
                        int imgWidth = NumberUtils.toInt(item.getVideo_list().get(0).getImg_weight(), 300);
                        int imgHeight= NumberUtils.toInt(item.getVideo_list().get(0).getImg_height(), 200);
                        VideoPlayHelper.openVideoDetail(getActivity(),item.getTarget_id(),item.getState(), item.getVideo_list().get(0).getVideo_url(), item.getVideo_list().get(0).getImg_url(),
                                holder.getViewOrNull(R.id.dk_player),imgWidth,imgHeight,item.getTarget_id(),item.getTitle(),item.getIntroduction(),item.getVideo_list().get(0).getImg_height(),item.getPost_share_url());
                    }

                } else if (vid == R.id.tv_replay) {
                    // The replay button restarts the row's existing player.
                    VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                    if (videoView == null) {
                        return;
                    }

                    videoView.replay(true);

                }

            }
        });

    }

    public void releaseVideos() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Example: after a successful first page, startPage goes from 0 to 10; if that request fails,
     * showLoadMoreError sets reTryFlag and the next call sends 10 again instead of 20.
     */
    private void loadMore() {
        // 只有之前加载成功，页码才应该自增。否则意味着，重新加载当前数据页
        if (!reTryFlag) {
            startPage += PAGE_SIZE;
        }
        if (adapter != null) {
            // 不管之前加载出错还是成功，都要把装载更多的开关打开
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        request();
    }

    /**
     * Resets to offset 0 and shows the loading placeholder, which also clears the list.
     */
    private void refresh() {
        showLoadingView();
        startPage = 0;
        if (adapter != null) {
            // Must come after showLoadingView, because setEmptyView turns load-more back on;
            // disabling it here keeps a load-more from starting while the first page is fetched.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();

    }
    /**
     * Builds the query from the shared public params plus list_state, page_start and page_max; for
     * the second page of the video list that is list_state=1, page_start=10, page_max=10.
     */
    private void request() {
        Map<String, String> paramsMap = CommonParams.INSTANCE.getPublicParams(getContext());
        if (type == null){
            type = "0";
        }
        paramsMap.put("list_state", type);
        paramsMap.put("page_start", String.valueOf(startPage));
        paramsMap.put("page_max", String.valueOf(PAGE_SIZE));
        // The host must be an attached ForumUserActivity; the user id is sent only when non-empty.
        String userId = ((ForumUserActivity) Objects.requireNonNull(getActivity())).getForumUserId();
        if (!TextUtils.isEmpty(userId)){
            paramsMap.put("user_id", userId);
        }
        if (presenter != null) {
            presenter.getPublishPostList(paramsMap);
        }
    }

    /**
     * Replaces the list contents with a placeholder view and turns load-more on; used for the
     * loading, no-data and error pages.
     */
    private void setEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Rejects a null presenter via Preconditions and replaces the one created in initView.
     */
    @Override
    public void setPresenter(PublishContract.PublishPresenterContract presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * A refresh result replaces the data, while a load-more result is appended only if non-empty.
     */
    @Override
    public void showPublishList(boolean refresh, List<PublishBean> beans) {
        // 获取数据成功，把加载失败标识恢复默认值
        reTryFlag = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }
        if (refresh) {
            adapter.setNewData(beans);
        } else if (beans.size() > 0){
            adapter.addData(beans);
        }
        int size = beans != null ? beans.size() : 0;
        // Example: a refresh returning 7 rows calls loadMoreEnd(true); 10 rows, or any load-more
        // page even if short, calls loadMoreComplete, leaving load-more open for the next offset.
        if (refresh && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            // Inflated with the RecyclerView's parent for layout params but not attached; the
            // adapter shows it as its empty view.
            View  view = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) (recyclerView.getParent()), false);
            setEmptyView(view);
        }

    }

    /**
     * Finishes the header unsuccessfully, does nothing more if the activity is finishing, and
     * otherwise shows a network-error layout when no network is available or a load-failure layout
     * when one is.
     */
    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        if (ActivityUtils.isFinished(getActivity())) {
            return;
        }
        if (recyclerView != null) {
            View view;
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) (recyclerView.getParent()), false);
            } else {
                view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) (recyclerView.getParent()), false);
            }
            setEmptyView(view);
            // Both layouts must contain this retry view; tapping it restarts from offset 0 through
            // refresh.
            TextView tvGoToTry = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tvGoToTry.setOnClickListener(v -> refresh());
        }

    }

    @Override
    public void showLoadMoreError() {
        // Keeps startPage unchanged for the next loadMore, so the failed offset is requested
        // again.
        reTryFlag = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }

    }

    /**
     * Ends paging with the plain loadMoreEnd, unlike the short first page, which passes true.
     */
    @Override
    public void showLoadMoreEmpty() {
        // 获取数据成功，把加载失败标识恢复默认值
        reTryFlag = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Success with no rows: clears reTryFlag and shows the no-data placeholder.
     */
    @Override
    public void showNoDataView() {
        reTryFlag = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            View  view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) (recyclerView.getParent()), false);
            setEmptyView(view);
        }

    }

    /**
     * Subscriptions bound with this converter are disposed when this fragment reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Plays at once on Wi-Fi; otherwise asks through WifiCheckDialog. The accepted flag is a
     * static on VideoFragment, so acceptance there also skips the dialog here, while declining
     * keeps it false and the dialog returns on the next play.
     */
    private void playWithNetworkCheck(int position, BaseViewHolder holder) {
        if (BmNetWorkUtils.Companion.isWifi()) {
            playVideo(position, holder);
        } else {
            if (!VideoFragment.wifiTipAccepted){
                WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiTipAccepted = true;
                        playVideo(position, holder);
                    }
                });
                wifiCheckDialog.show();
            }else {
                playVideo(position, holder);
            }
        }
    }



    /**
     * 播放视频
     */
    public void playVideo(int position, BaseViewHolder holder) {
        // Skips playback while a refresh gesture or animation is active, or when the row's holder
        // or player is missing.
        if (!isRefreshIdle()) {
            return;
        }
        if (holder == null) {
            return;
        }
        VideoView videoView = holder.getViewOrNull(R.id.dk_player);
        if (videoView == null) {
            return;
        }
        VideoStateListener.attach(videoView, holder);
        PublishBean newItem = (PublishBean) adapter.getData().get(position);
        // Rows without a video entry do nothing; otherwise the previously tracked item is stopped
        // first, so its watched time is reported before playingBean is overwritten.
        if (newItem.getVideo_list() != null && newItem.getVideo_list().size() > 0) {
            // 停止正在播放的视频
            if (playingBean != null && playingBean.isPlaying()) {
                stopVideo(playingBean);
            }

            videoView.setUrl(newItem.getVideo_list().get(0).getVideo_url());
            videoView.start();
            // 记录正在播放视频的信息
            playingBean = newItem;
            playingBean.setPlaying(true);
            // Start time is stored in whole seconds, the unit stopVideo subtracts from.
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }

    }

    /**
     * Clears the item's playing flag and reports watched seconds, the current epoch second minus
     * the stored start; started at second 1000 and stopped at 1012 gives 12, while a stop within
     * the same second gives 0 and reports nothing.
     */
    private void stopVideo(PublishBean itemBean) {
        if (itemBean == null) {
            return;
        }

        // 停止时，把正在播放的标识赋值false
        itemBean.setPlaying(false);
        long videoPlayedTime = (System.currentTimeMillis() / 1000) - itemBean.getVideoStartTime();
        if (videoPlayedTime > 0) {
            // 播放时间过滤掉0秒
            if (TextUtils.equals("1",itemBean.getState())){
                // State "1" reports relationType 1 through reportVideoPlayTime; any other state
                // reports relationType 2 through reportPostVideoPlayTime with otherwise identical
                // parameters.
                Map<String, String> paramsMap = CommonParams.INSTANCE.getPublicParams(getContext());
                paramsMap.put("relationId", itemBean.getTarget_id());
                paramsMap.put("relationType", "1");
                paramsMap.put("playPositionType", "0");
                paramsMap.put("videoSecondWatched", String.valueOf(videoPlayedTime));
                // 通知服务器视频播放了多久
                presenter.reportVideoPlayTime(paramsMap);
            } else {
                Map<String, String> paramsMap = CommonParams.INSTANCE.getPublicParams(getContext());
                paramsMap.put("relationId", itemBean.getTarget_id());
                paramsMap.put("relationType", "2");
                paramsMap.put("playPositionType", "0");
                paramsMap.put("videoSecondWatched", String.valueOf(videoPlayedTime));
                // 通知服务器视频播放了多久
                presenter.reportPostVideoPlayTime(paramsMap);
            }
        }

    }
}
