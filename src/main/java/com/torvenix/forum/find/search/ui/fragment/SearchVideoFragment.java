/*
 * Runs a paged video search for a keyword and plays one list item inline at a time. A sticky
 * KeyWordEvent sets keyWord and calls refresh, which resets the offset and calls request; request
 * sends the parameters to the presenter. The presenter answers through the View2 callbacks, which
 * fill the adapter or swap in a placeholder page. A tap on a cover starts playback after a network
 * and Wi-Fi check, and currentBean tracks the playing item. Scrolling a row away, dragging the
 * refresh header, a visibility change or onPause stops playback, and stopVideo reports the watched
 * seconds to the presenter.
 */
package com.torvenix.forum.find.search.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.ui.adapter.SearchVideoAdapter;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.common.util.CommonParams;
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.ui.transform.LoadMoreView;
import app.forum.search.contract.SearchVideoContract;
import app.forum.search.remote.SearchVideoRemoteModel;
import app.forum.search.presenter.SearchVideoPresenter;
import app.core.video.utils.SharePopup;
import app.modules.forum.util.Preconditions;
import com.app.forum.utils.RefreshStateListener;
import com.app.forum.utils.VideoStateListener;
import com.app.video.utils.ShareDialog;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchVideoFragment extends BaseForumStateBarLazyFragment implements SearchVideoContract.View2 {

    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public SearchVideoContract.Presenter presenter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Sent as page_max on each request. It also marks the last page: a first page with fewer items
     * than this ends load-more.
     */
    public static final int pageSize = 10;
    /**
     * This is an item offset, not a page index, so it steps 0, 10, 20 as pages load.
     */
    public int pageStart = 0;
    /**
     * When true, the next loadMore requests the same offset again instead of advancing it.
     */
    public boolean loadFailed;
    public String keyWord;
    /**
     * The item whose video was last started. stopVideo reads its start time to work out the
     * watched seconds.
     */
    public SearchVideoBean currentBean;

    public static SearchVideoFragment newInstance() {

        return new SearchVideoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_search_video;
    }

    @Override
    public void initView(View view) {
        // EventBus refuses to register the same subscriber twice, so the check allows initView to
        // run again. A sticky KeyWordEvent is delivered during register(), before the views below
        // are assigned. In that case refresh runs with a null recyclerView and adapter, and
        // request builds its own presenter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_search_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new SearchVideoPresenter(this, new SearchVideoRemoteModel());
        initAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> refresh());

        //List滑动监听事件
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // Full-screen players are left alone. Any other player scrolled off screen has its
            // watch time reported if it was playing, and is then released.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView == null) {
                    return;
                }
                if (!videoView.isFullScreen()) {
                    //滑出屏幕
                    if (videoView.isPlaying() && currentBean != null && currentBean.isPlaying()) {
                        stopVideo(currentBean);
                    }
                    videoView.release();
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new RefreshStateListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Starting a pull-to-refresh drag stops the current video and releases every
                // player registered under the "forum" tag.
                if (newState.isDragging) {
                    if (currentBean != null && currentBean.isPlaying()) {
                        stopVideo(currentBean);

                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
    }

    /**
     * True only when the refresh layout is in none of the header, footer, opening, finishing or
     * dragging states. playVideo starts nothing otherwise.
     */
    private boolean isRefreshIdle() {
        boolean isFinishing = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;

        return refreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {

        // Ties the presenter's subscriptions to this fragment's ON_DESTROY event.
        return com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Releases the players that the cover-tap handler registered with VideoViewManager under the
     * "forum" tag.
     */
    public void releaseVideo() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        BmLogUtils.d("ConcernsFragment", new Object[]{"--onFragmentVisibleChange-- :" + isVisibleToUser});

        // Playback stops on any visibility change, whether the fragment is shown or hidden.
        if (currentBean != null && currentBean.isPlaying()) {
            stopVideo(currentBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Because the subscription is sticky, the last keyword posted before registration is still
     * delivered. Each event restarts the search at offset 0.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent keyWordEvent) {
        keyWord = keyWordEvent.keyWord;
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Players are released before the base class pauses.
        releaseVideo();
        super.onPause();
    }

    @Override
    public void setPresenter(SearchVideoContract.Presenter presenter) {

        this.presenter = Preconditions.checkNotNull(presenter);
    }

    private void initAdapter() {
        // The adapter starts with no data and shares the presenter created in initView. Rows
        // arrive later through showSearchResults.
        adapter = new SearchVideoAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        adapter.addChildClickViewIds(
                R.id.img_gv_common_item_cover,
                R.id.img_gv_common_item_play,
                R.id.tv_replay,
                R.id.dk_player,
                R.id.iv_post_more_point,
                R.id.root_layout);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());

        adapter.setOnItemChildClickListener((adapter1, view, position) ->
        {
            SearchVideoBean shortVideoBean = (SearchVideoBean) adapter1.getData().get(position);
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

            int viewId = view.getId();
            // Cover and play taps stop with a network-down toast when offline. Otherwise the row's
            // player is registered under the "forum" tag, so releaseByTag can release it later.
            if (viewId == R.id.img_gv_common_item_cover || viewId == R.id.img_gv_common_item_play) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(getContext(), "网断了，请检查网络");
                    return;
                }

                VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    VideoViewManager.instance().add(videoView, "forum");
                    playWithNetworkCheck(position, holder);
                }
            } else if (viewId == R.id.dk_player) {
                // A tap on the player opens the video detail route only while it is playing. A tap
                // on the row root opens the same route at any time.
                VideoView videoView1 = holder.getViewOrNull(R.id.dk_player);
                if (videoView1 != null && videoView1.isPlaying()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(shortVideoBean.getId()));
                    bundle.putBoolean("at", true);
                    bundle.putBoolean("pullUpComment", false);
                    RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                }
            } else if (viewId == R.id.root_layout) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(shortVideoBean.getId()));
                bundle.putBoolean("at", true);
                bundle.putBoolean("pullUpComment", false);
                RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
            } else if (viewId == R.id.iv_post_more_point) {
                // The more button opens a share popup for this item. Its share action copies id,
                // title, cover image and jump rule into a VideoShareBean for the share dialog.
                ImageView ivMorePoint = view.findViewById(R.id.iv_post_more_point);
                SharePopup videoMorePopup = new SharePopup(getContext(), String.valueOf(shortVideoBean.getId()), "1");
                videoMorePopup.show(ivMorePoint);
                videoMorePopup.setOnShareClickListener(() -> {
                    VideoShareBean videoBean = new VideoShareBean();
                    videoBean.setId(String.valueOf(shortVideoBean.getId()));
                    videoBean.setContent(shortVideoBean.getTitle());
                    videoBean.setImage_url(shortVideoBean.getVideo_cover_img());
                    videoBean.setShare_url(shortVideoBean.getJump_rule());

                    ShareDialog shareDialog = new ShareDialog(getContext(), true, videoBean, false);
                    shareDialog.show(view);
                });
            }
        });
    }


    @Override
    public void showSearchResults(boolean requestSuccess, List<SearchVideoBean> beanList) {
        // Cleared so that the next loadMore advances the offset.
        loadFailed = false;

        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }
        // A true flag replaces the list. A false flag appends the items and leaves the list as it
        // is when beanList is empty.
        if (requestSuccess) {
            adapter.setNewData(beanList);
        } else {
            if (beanList.size() > 0) {
                adapter.addData(beanList);
            }
        }
        int size = beanList != null ? beanList.size() : 0;
        // Only a replaced list can end load-more. With 7 items against a page size of 10,
        // loadMoreEnd is called. With 10 items, loadMoreComplete lets the next page load. Appended
        // pages always get loadMoreComplete.
        if (requestSuccess && size < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd(requestSuccess);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showError(String content) {
        refreshLayout.finishRefresh(false);
        if (recyclerView != null) {
            View view;
            // The keyword-length message from the server gets a toast and the no-data page, with
            // no retry button. Other errors show the network page when disconnected, or a toast
            // and the failure page. Both of those layouts must contain the retry view that calls
            // refresh.
            if (!TextUtils.isEmpty(content) && content.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                ToastUtils.showShort(getActivity(), content);
                view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            } else {
                if (!BmNetWorkUtils.Companion.isConnected()) {
                    view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
                } else {
                    ToastUtils.showToast(getActivity(), content);
                    view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                }
                view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(view1 -> {
                    refresh();
                });
            }
            setEmptyView(view);
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView == null) {
            return;
        }
        // Goes through setEmptyView, so any rows already shown are cleared while the new search
        // loads.
        View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
        setEmptyView(loadingView);
    }

    @Override
    public void showNoDataView() {
        // The no-data page also ends the refresh animation as a success.
        loadFailed = false;
        refreshLayout.finishRefresh(true);

        if (recyclerView == null) {
            return;
        }
        View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
        setEmptyView(noDataView);
    }

    @Override
    public void showLoadMoreEmpty() {
        // Marks the list as fully loaded and clears loadFailed.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreError() {
        // Makes the next loadMore retry the failed offset. For example, if offset 20 fails, the
        // retry asks for 20 again, not 30.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * These static accessors let code outside the class read the playing item and stop it through
     * the private stopVideo.
     */
    public static SearchVideoBean getCurrentBean(SearchVideoFragment searchVideoFragment) {
        return searchVideoFragment.currentBean;
    }

    public static void stopVideoFor(SearchVideoFragment searchVideoFragment, SearchVideoBean searchVideoBean) {
        searchVideoFragment.stopVideo(searchVideoBean);
    }

    private void playWithNetworkCheck(int position, BaseViewHolder holder) {
        // 当前处于WIFI状态
        if (BmNetWorkUtils.Companion.isWifi()) {
            playVideo(position, holder);
        } else if (!VideoFragment.wifiTipAccepted) {
            new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    // Declining clears the flag, so the dialog appears again on the next tap.
                    VideoFragment.wifiTipAccepted = false;
                }

                @Override
                public void rightClick() {
                    VideoFragment.wifiTipAccepted = true;
                    playVideo(position, holder);
                }

            }).show();
        } else {
            playVideo(position, holder);
        }
    }

    public void playVideo(int position, BaseViewHolder holder) {
        // Each guard returns silently. The holder is null when the row is not laid out, and items
        // without a video URL never play.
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

        // The state listener is attached before the URL check, so it is in place even when the
        // method returns early.
        VideoStateListener.attach(videoView, holder);
        SearchVideoBean shortVideoBean = (SearchVideoBean) adapter.getData().get(position);
        if (shortVideoBean == null || shortVideoBean.getVideo_url() == null) {
            return;
        }
        // The previous item is stopped first, so its watch time is reported before currentBean
        // moves to the new item.
        if (currentBean != null && currentBean.isPlaying()) {
            stopVideo(currentBean);

        }
        videoView.setUrl(shortVideoBean.getVideo_url());
        videoView.start();
        currentBean = shortVideoBean;
        shortVideoBean.setPlaying(true);
        // The start time is stored in whole seconds, matching the subtraction in stopVideo.
        currentBean.setVideoStartTime(System.currentTimeMillis() / 1000L);
    }

    /**
     * The parameter shadows the field of the same name. This method only clears the playing flag
     * and reports watch time; it does not touch any VideoView.
     */
    private void stopVideo(SearchVideoBean currentBean) {
        if (currentBean == null) {
            return;
        }
        currentBean.setPlaying(false);
        // For example, a start time of 1000 and a current time of 1042 give 42 seconds, which are
        // reported. A video stopped within the same second gives 0 and is not reported.
        long watchedSeconds = System.currentTimeMillis() / 1000L - currentBean.getVideoStartTime();

        if (watchedSeconds > 0) {
            Map<String, String> videoPlayTimeParams = CommonParams.instance.getParams(getContext());
            videoPlayTimeParams.put("relationId", String.valueOf(currentBean.getId()));
            // The report marks the item with a relation type of 1 and a play position type of 0.
            videoPlayTimeParams.put("relationType", "1");
            videoPlayTimeParams.put("playPositionType", "0");
            videoPlayTimeParams.put("videoSecondWatched", String.valueOf(watchedSeconds));
            presenter.reportVideoPlayTime(videoPlayTimeParams);
        }
    }

    private void refresh() {
        // The loading page clears the current rows. Load-more stays disabled until the first page
        // has been placed.
        showLoadingView();
        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    private void loadMore() {
        // After a failed page the offset stays put, so the same page is requested again.
        if (!loadFailed) {
            pageStart += pageSize;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    private void request() {
        // Each request starts from the shared common parameters, then adds the offset, the page
        // size and the current keyword as content.
        Map<String, String> videoListParams = CommonParams.instance.getParams(getContext());
        videoListParams.put("page_start", String.valueOf(pageStart));
        videoListParams.put("page_max", String.valueOf(pageSize));
        videoListParams.put("content", keyWord);

        // Covers a request made before initView has created the presenter, for example from the
        // sticky event delivered during registration.
        if (presenter == null) {
            presenter = new SearchVideoPresenter(this, new SearchVideoRemoteModel());
        }
        presenter.searchVideoList(videoListParams);
    }

    /**
     * Every placeholder page clears the adapter rows first, then shows the given view and
     * re-enables load-more.
     */
    private void setEmptyView(View emptyView) {
        if (adapter == null) {
            return;
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    private boolean isViewInside(View view, View container) {
        if (view == null || container == null) {
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);

        //判断view是否在container的内部
        return location[1] >= containerLocation[1] && location[1] <= containerLocation[1] + container.getHeight() - view.getHeight();
    }
}
