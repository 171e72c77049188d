/*
 * Shows a paged list of forum posts that match a search keyword and plays one post's video inline
 * at a time. A sticky keyword event, pull-to-refresh or a retry tap resets the offset and calls
 * request, which builds the parameters and asks the presenter. The presenter answers through the
 * View2 callbacks, which end the refresh, replace or extend the adapter data, or swap in loading,
 * empty and error views. playingBean marks the post whose video was last started, and stopPlayback
 * reports its watched seconds when a row detaches, a drag begins, visibility changes or another
 * video starts.
 */
package com.torvenix.forum.find.search.ui.fragment;

import app.common.util.RouteNavigator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonParams;
import app.common.util.ToastUtils;
import app.ui.transform.LoadMoreView;
import app.prefs.NumberUtils;
import app.forum.search.contract.SearchPostContract;
import app.forum.search.remote.SearchPostRemoteModel;
import app.forum.search.presenter.SearchPostPresenter;
import app.modules.forum.util.Preconditions;
import com.app.forum.utils.RefreshStateListener;
import com.app.forum.utils.VideoStateListener;
import app.core.video.utils.SharePopup;
import com.app.video.utils.ShareDialog;
import braroria.media.VideoPlayHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.ui.adapter.SearchPostAdapter;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索帖子
 */
public class SearchPostFragment extends BaseForumStateBarLazyFragment implements SearchPostContract.View2 {

    /**
     * Serves both as the page_max sent to the server and as the step that loadMore adds to
     * pageStart; a refresh that returns fewer items than this ends loading more.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Read from the "forum_id" argument in initView and sent only when it is not empty.
     */
    public String forumId;

    public SearchPostContract.Presenter presenter;

    public BaseQuickAdapter adapter;

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;
    /**
     * Set only by showLoadMoreError and cleared by every other result callback; while it is true,
     * loadMore keeps pageStart where it is, so the retry asks for the same page again.
     */
    public boolean loadMoreFailed;
    /**
     * Set only from a KeyWordEvent and sent as query_content.
     */
    public String keyWord;

    // 当前偏移值
    public int pageStart = 0;

    public long timestamp;

    /**
     * The post whose video playVideo last started; stopPlayback reads its start time to work out
     * how long it was watched.
     */
    public SearchPostBean playingBean;

    /**
     * The id stored under "forum_id" here is read back in initView.
     */
    public static SearchPostFragment newInstance(String forumId) {
        SearchPostFragment fragment = new SearchPostFragment();
        Bundle args = new Bundle();
        args.putString("forum_id", forumId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 下拉刷新控件是否处于空闲状态
     */
    private boolean isRefreshIdle() {
        // Returns true only when the refresh state is none of header, footer, opening, finishing
        // or dragging; playVideo does nothing while this is false.
        boolean isFinishing = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        boolean isRefreshing = refreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging;
        return isRefreshing;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_search_post;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            forumId = getArguments().getString("forum_id");
        }
        // The guard stops a second registration if the view is built again; registering also
        // delivers any KeyWordEvent already posted as sticky, which starts the first refresh.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_search_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before setupAdapter because the adapter is given this presenter.
        presenter = new SearchPostPresenter(this, new SearchPostRemoteModel());

        setupAdapter();

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView dkPlayer = view.findViewById(R.id.dk_player);
                if (dkPlayer != null && !dkPlayer.isFullScreen()) {
                    boolean isPlaying = dkPlayer.isPlaying();
                    if (isPlaying && playingBean != null && playingBean.isPlaying()) {
                        stopPlayback(playingBean);
                    }
                    dkPlayer.release();
                }
            }
        });
        // As soon as a pull-down drag starts, the tracked video is stopped and reported, and every
        // player registered under the "forum" tag is released.
        refreshLayout.setOnMultiPurposeListener(new RefreshStateListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState.isDragging) {
                    if (playingBean != null && playingBean.isPlaying()) {
                        stopPlayback(playingBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
    }

    /**
     * 上报播放中的视频
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        BmLogUtils.d("ConcernsFragment", "--onFragmentVisibleChange-- :" + isVisible);

        // Runs on any visibility change, whether the fragment is shown or hidden, so playback
        // never carries across it.
        if (playingBean != null && playingBean.isPlaying()) {
            stopPlayback(playingBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Sticky subscriber: each new keyword replaces the old one and restarts the list from offset
     * 0.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(final KeyWordEvent event) {
        keyWord = event.keyWord;
        refresh();
    }

    private void setupAdapter() {
        adapter = new SearchPostAdapter(getActivity(),
                R.layout.layout_item_forum_post,
                null, presenter);
        // Only taps on these child views reach the item child click listener below.
        adapter.addChildClickViewIds(
                R.id.iv_post_more_point,
                R.id.root_layout,
                R.id.iv_post_content_more_point,
                R.id.tv_post_comment_num, R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play,
                R.id.tv_replay, R.id.dk_player);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SearchPostBean searchBean = (SearchPostBean) adapter.getData().get(position);
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                int id = view.getId();
                // Cover and play taps need a connection; the player is registered under the
                // "forum" tag so the releaseByTag calls in this class can find it, and then the
                // Wi-Fi check decides whether to play.
                if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                    if (!BmNetWorkUtils.isConnected()) {
                        ToastUtils.showToast(getContext(), "网断了，请检查网络");
                        return;
                    }
                    VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                    if (videoView != null) {
                        VideoViewManager.instance().add(videoView, "forum");
                        playVideoWithWifiCheck(position, viewHolder);
                    }
                } else if (id == R.id.dk_player) {
                    VideoView dkPlayer = viewHolder.getViewOrNull(R.id.dk_player);
                    if (dkPlayer != null && dkPlayer.isPlaying() && searchBean != null && searchBean.getList_b_video() != null && searchBean.getList_b_video().size() > 0) {
                        int width = NumberUtils.parseInt(searchBean.getList_b_video().get(0).getB_img_width(), 300);
                        int height = NumberUtils.parseInt(searchBean.getList_b_video().get(0).getB_img_height(), 200);
                        VideoPlayHelper.openVideoDetail(getActivity(), String.valueOf(searchBean.getId()), "2", searchBean.getList_b_video().get(0).getB_video_url(),
                                searchBean.getList_b_video().get(0).getB_img_url(), viewHolder.getViewOrNull(R.id.dk_player), width, height,
                                String.valueOf(searchBean.getId()), searchBean.getPost_name(),
                                searchBean.getPost_content_introduction(),searchBean.getList_b_video().get(0).getB_img_url(),
                                searchBean.getShare_url());
                    }
                } else if (id == R.id.root_layout || id == R.id.tv_post_comment_num) {
                    // A tap on the row or on the comment count opens the topic page, passing the
                    // post id as topicId.
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(searchBean.getId()));
                    RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                } else if (id == R.id.iv_post_more_point) {
                    // The share action builds the share data from the post; an image URL is added
                    // only when the post has at least one video.
                    ImageView iv_more = view.findViewById(R.id.iv_post_more_point);
                    SharePopup sharePopup = new SharePopup(getContext(),String.valueOf(searchBean.getId()),"2");
                    sharePopup.show(iv_more);
                    sharePopup.setOnShareClickListener(() -> {
                        VideoShareBean videoShareBean = new VideoShareBean();
                        videoShareBean.setId(String.valueOf(searchBean.getId()));
                        videoShareBean.setTitle(searchBean.getPost_name());
                        videoShareBean.setContent(searchBean.getPost_content_introduction());
                        if (searchBean.getList_b_video() != null && searchBean.getList_b_video().size() > 0) {//有视频
                            videoShareBean.setImage_url(searchBean.getList_b_video().get(0).getB_img_url());
                        }
                        videoShareBean.setShare_url(searchBean.getShare_url());
                        new ShareDialog(getContext(), false, videoShareBean, false).show(view);
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Releases every "forum" player before the base pause runs; playingBean is left as it is.
        releaseVideos();
        super.onPause();
    }

    @Override
    public void setPresenter(SearchPostContract.Presenter presenter) {

        // A null presenter is rejected here rather than kept.
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    public void showError(String errMsg) {

        // The refresh header is closed as failed before any other check, so it never stays open on
        // an error.
        refreshLayout.finishRefresh(false);

        if (recyclerView == null) return;

        View customEmptyView;
        // A message containing this one fixed text is shown as a toast over the no-data page,
        // which gets no retry button; any other error shows the network error page when offline,
        // or a toast and the load-failure page otherwise.
        if (!TextUtils.isEmpty(errMsg) && errMsg.contains("\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u5c0f\u4e8e2\u4e2a\u5b57\u7b26\u6216\u8005\u5927\u4e8e15\u4e2a\u5b57\u7b26")) {
            ToastUtils.showShort(getActivity(), errMsg);
            customEmptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
        } else {
            if (!BmNetWorkUtils.Companion.isNetworkAvailable()) { // 没有网络
                customEmptyView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            } else {
                ToastUtils.showToast(getActivity(), errMsg);
                customEmptyView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }
            // Both layouts inflated in this branch are expected to hold this retry view, and its
            // tap runs a full refresh from offset 0.
            TextView id_tv_defaultPage_loadFailure_reTry = customEmptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            id_tv_defaultPage_loadFailure_reTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }


        // setEmptyView clears the list, so the chosen page is what the user sees.
        setEmptyView(customEmptyView);

    }

    @Override
    public void showLoadingView() {
        if (recyclerView == null) return;

        // The loading page is put in as the empty view, which clears the current list while the
        // request runs.
        View customLoadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);

        setEmptyView(customLoadingView);
    }

    /**
     * 列表无数据
     */
    @Override
    public void showNoDataView() {
        // An empty result still counts as a successful refresh.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView == null) return;

        View customEmptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);

        setEmptyView(customEmptyView);
    }

    /**
     * 没有更多数据
     */
    @Override
    public void showLoadMoreEmpty() {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        // Marks the list as having no further pages, so the footer stops asking for more.
        if (adapter != null) adapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * 加载更多失败
     */
    @Override
    public void showLoadMoreError() {
        // The failure flag makes the next loadMore ask again for the same offset instead of the
        // next one.
        loadMoreFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * 显示搜索结果
     */
    @Override
    public void showSearchResults(boolean isRefresh, List<SearchPostBean> list) {

        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);


        if (adapter == null) return;

        // A refresh replaces all data; a later page is appended only when it holds at least one
        // item.
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (list.size() > 0) {
                adapter.addData(list);
            }
        }


        int listSize = list != null ? list.size() : 0;

        // Example: a refresh that returns 7 items, below PAGE_SIZE of 10, calls loadMoreEnd with
        // isRefresh, which is true here; a full refresh page, or any load-more page, calls
        // loadMoreComplete so another loadMore can follow.
        if (isRefresh && listSize < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void playVideo(int position, BaseViewHolder holder) {
        // Playback is refused while the refresh control is dragging, opening, finishing or showing
        // a header or footer.
        if (!isRefreshIdle()) {
            return;
        }
        if (holder == null) return;

        VideoView dkPlayer = holder.getViewOrNull(R.id.dk_player);
        if (dkPlayer == null) return;

        VideoStateListener.attach(dkPlayer, holder);

        SearchPostBean _data = (SearchPostBean) adapter.getData().get(position);
        // Only posts with at least one video play, and only the first video; any tracked video
        // still marked playing is stopped and reported before the new one starts.
        if (_data.getList_b_video() != null && _data.getList_b_video().size() > 0) {
            if (playingBean != null && playingBean.isPlaying()) {
                stopPlayback(playingBean);
            }

            dkPlayer.setUrl(_data.getList_b_video().get(0).getB_video_url());
            dkPlayer.start();

            playingBean = _data;
            playingBean.setPlaying(true);
            // The start time is kept in whole seconds, matching the subtraction in stopPlayback.
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }

    }

    /**
     * Clears the playing flag and reports how long the video ran, using the post's id as
     * relationId.
     */
    private void stopPlayback(SearchPostBean bean) {
        if (bean == null) return;
        bean.setPlaying(false);
        // Example: started at 1000 s and stopped at 1012 s gives 12, which is reported; stopping
        // within the same second gives 0 and nothing is sent.
        long playWatched = System.currentTimeMillis() / 1000 - bean.getVideoStartTime();
        if (playWatched > 0) {
            Map<String, String> map = CommonParams.Companion.getPublicParams(getContext());
            map.put("relationId", String.valueOf(bean.getId()));
            map.put("relationType", "2");
            map.put("playPositionType", "0");
            map.put("videoSecondWatched", String.valueOf(playWatched)); // 视频观看时长单位：秒
            presenter.reportPostVideoPlayTime(map);
        }
    }

    private void playVideoWithWifiCheck(int position, BaseViewHolder viewHolder) {
        // On Wi-Fi the video plays at once; otherwise the dialog appears unless the static flag on
        // VideoFragment was already accepted, and accepting sets it so later non-Wi-Fi plays skip
        // the dialog.
        if (BmNetWorkUtils.Companion.isWifiConnected()) { // wifi网络
            playVideo(position, viewHolder);
        } else {
            if (!VideoFragment.wifiTipAccepted) {
                WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining leaves the flag false, so the dialog shows again on the next
                        // tap.
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiTipAccepted = true;
                        playVideo(position, viewHolder);
                    }
                });
                wifiCheckDialog.show();
            } else {
                playVideo(position, viewHolder);
            }
        }
    }

    /**
     * 设置空布局
     */
    private void setEmptyView(View emptyView) {
        // Clears the data and notifies the adapter so the empty view becomes visible, then enables
        // load-more again.
        if (adapter == null) return;

        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }


    /**
     * 刷新
     */
    private void refresh() {
        // Shows the loading page first, which empties the list, then resets the offset to 0 and
        // disables load-more so the footer cannot start a second request while this one runs.
        showLoadingView();

        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        request();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: after a good page, pageStart moves from 10 to 20; after a failed page it stays
        // at 10 and that page is asked for again.
        if (!loadMoreFailed) {
            pageStart += PAGE_SIZE;
        }

        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        request();
    }


    private void request() {
        // Builds the paging, keyword and optional forum parameters on top of the shared public
        // parameters; the presenter is recreated if it is null, so a request can go out before
        // setPresenter.
        Map<String, String> params = CommonParams.Companion.getPublicParams(getContext());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("query_content", keyWord);
        if (!TextUtils.isEmpty(forumId)) {
            params.put("forum_id", forumId);
        }
        if (presenter == null) {
            presenter = new SearchPostPresenter(this, new SearchPostRemoteModel());
        }
        presenter.searchPostList(params);
    }

    public void releaseVideos() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Lets outside code call the private stopPlayback on a given fragment.
     */
    public static void stopPlaybackFor(SearchPostFragment fragment, SearchPostBean playingBean) {
        fragment.stopPlayback(playingBean);
    }

    /**
     * Lets outside code read which post this fragment is tracking as playing.
     */
    public static SearchPostBean getPlayingBean(SearchPostFragment fragment) {
        return fragment.playingBean;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

}
