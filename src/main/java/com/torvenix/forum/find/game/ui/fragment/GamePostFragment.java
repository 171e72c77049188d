/*
 * Shows one paged feed of game items, fetched through a presenter and shown in a load-more
 * RecyclerView inside a pull-to-refresh layout, with inline video playback per row. refresh and
 * loadMore set pageStart and call request, which sends the list type, offset and page size to the
 * presenter. The presenter answers through the GameView callbacks, which fill the adapter or swap
 * in loading, error or empty views. currentBean tracks the video last started; starting another,
 * dragging the refresh layout, detaching a row or a visibility change stops it and reports seconds
 * watched.
 */
package com.torvenix.forum.find.game.ui.fragment;

import app.common.util.RouteNavigator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.torvenix.forum.find.concerns.ui.adapter.GameAdapter;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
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

import app.common.util.ActivityUtils;
import app.common.util.AppInfoUtils2;
import app.common.util.CommonParams;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import com.app.common.base.view.CommonLoadMoreView;
import app.prefs.NumberUtils;
import app.forum.game.GameContract;
import app.forum.game.GamePresenterImpl;
import app.forum.game.GameRemoteSourceImpl;
import com.app.forum.utils.CheckUtils;
import com.app.forum.utils.RefreshStateListener;
import com.app.forum.utils.VideoStateListener;
import app.core.video.utils.SharePopup;
import braroria.media.VideoPlayHelper;
import com.app.video.utils.ShareDialog;

import java.util.List;
import java.util.Map;

public class GamePostFragment extends BaseForumStateBarLazyFragment implements GameContract.GameView {
    public static final String TYPE_KEY = "type";
    public static final String TITLE_KEY = "title";
    /**
     * List type sent as list_state; request saves "0" here when no argument supplied one.
     */
    public String type;
    public String title;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public GameContract.GamePresenter presenter;
    public SmartRefreshLayout refreshLayout;
    public static final int PAGE_SIZE = 10;
    /**
     * Offset of the next page; refresh resets it to 0 and loadMore advances it by PAGE_SIZE unless
     * the previous page failed.
     */
    public int pageStart = 0;
    /**
     * Set only by showLoadMoreError and cleared by every other result callback except
     * showErrorView; while true, loadMore asks for the same offset again.
     */
    public boolean loadFailed;
    /**
     * Icon owned by the parent screen and shared by all its tabs; null-checked before use because
     * setFloatingImage may never be called.
     */
    public ImageView floatingImage;
    public GamePostFragment(){}

    /**
     * Stores title and type as arguments so they survive recreation; onCreate reads them back into
     * the fields.
     */
    public static GamePostFragment newInstance(String title, String type){
        GamePostFragment fragment = new GamePostFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_post;
    }

    public void setFloatingImage(ImageView floatingImage) {
        this.floatingImage = floatingImage;
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_game_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before initAdapter because the adapter is built with this presenter.
        presenter = new GamePresenterImpl(this, new GameRemoteSourceImpl());
        initAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refresh();
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView == null){
                    return;
                }
                if (!videoView.isFullScreen()) {
                    if (videoView.isPlaying() && currentBean != null && currentBean.isPlaying() ) {
                        stopAndReport(currentBean);
                    }
                    videoView.release();
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new RefreshStateListener(){
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Any drag stops the tracked video and releases every player registered under the
                // "forum" tag, which fits playVideo refusing to start while the layout is
                // dragging.
                if (newState.isDragging){
                    if (currentBean != null && currentBean.isPlaying()){
                        stopAndReport(currentBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the sign of dy matters: dy > 0 hides the shared icon, dy < 0 shows it, and
                // dy == 0 leaves it unchanged.
                if (dy > 0 && floatingImage != null){
                    floatingImage.setVisibility(View.GONE);
                }
                if (dy < 0 && floatingImage != null){
                    floatingImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the public no-arg constructor is used without newInstance;
        // type then stays null until request sets it to "0".
        if (getArguments() != null){
            title = getArguments().getString(TITLE_KEY);
            type = getArguments().getString(TYPE_KEY);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.i("GamePostFragment", title + "--onFragmentFirstVisible--");
        // The first fetch waits until the tab is first visible, so tabs that stay hidden request
        // nothing.
        refresh();
    }

    @Override
    public void onPause() {
        // Releases every "forum" player before the superclass pause; unlike a visibility change,
        // no watch time is reported here.
        releaseVideo();
        super.onPause();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.i("GamePostFragment", title + "--onFragmentVisibleChange-- " + isVisible);
        // Every show or hide of the tab reports the tracked video and releases the "forum"
        // players, so no video keeps running in a hidden tab.
        if (currentBean != null && currentBean.isPlaying()) {
            stopAndReport(currentBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }


    @Override
    public void setPresenter(GameContract.GamePresenter presenter) {
        this.presenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound through this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null){
            // The loading layout becomes the adapter's empty view; setEmptyView also clears the
            // current rows.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup)recyclerView.getParent(), false));
        }
    }

    @Override
    public void showGamePosts(boolean refresh, List<GameBean> list) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) return;
        if (refresh){
            adapter.setNewData(list);
        } else {
            if (list.size() > 0){
                adapter.addData(list);
            }
        }
        int length = list != null ? list.size() : 0;
        if (refresh && length < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView() {
        // Finishes the refresh as failed and stops if the activity is gone. Otherwise it shows the
        // load-failure page when a network is available and the network-error page when not; both
        // layouts must contain the retry text view, whose click runs refresh.
        refreshLayout.finishRefresh(false);
        if (ActivityUtils.isDestroyed(getActivity())){
            return;
        }
        if (recyclerView != null){
            View netWorkError;
            if (BmNetWorkUtils.isNetworkAvailable()){
                netWorkError = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }else {
                netWorkError = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            }
            setEmptyView(netWorkError);
            TextView reTry = netWorkError.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTry.setOnClickListener(v -> refresh());
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result clears the rows and shows the no-data layout as the empty view.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null){
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup)recyclerView.getParent(), false));
        }
    }

    @Override
    public void showLoadMoreError() {
        // Marks the failure so the next loadMore keeps the same pageStart, and puts the load-more
        // footer into its failed state.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null){
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showNoMoreData() {
        // Ends load-more so the footer stops asking for further pages.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null){
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void initAdapter(){
        // Registers the ids whose clicks reach the child click listener below; a view whose id is
        // not listed here never arrives there.
        adapter = new GameAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        adapter.addChildClickViewIds(R.id.root_layout, R.id.iv_post_content_more_point,
                R.id.iv_post_belongs, R.id.tv_post_belongs, R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play,
                R.id.tv_replay, R.id.dk_player);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        // Branches on the clicked view's id. The view holder is looked up by adapter position, so
        // it is null for a row that is not currently laid out.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            GameBean itemData = (GameBean)adapter.getData().get(position);
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            // R.id values are not constants in this module, so no switch
            int viewId = view.getId();
            if (viewId == R.id.iv_post_content_more_point) {
                ImageView imageView = (ImageView)view.findViewById(R.id.iv_post_content_more_point);
                // The menu's share action builds its payload from the item: the first video's
                // cover as image, the video share URL for state "1", the post share URL for state
                // "2", and no URL for any other state. The dialog's boolean flag is true only for
                // state "1".
                SharePopup moreMenu = new SharePopup(getContext(), itemData.getTarget_id(), itemData.getState());
                moreMenu.show(imageView);
                moreMenu.setOnShareClickListener(() -> {
                    VideoShareBean shareBean = new VideoShareBean();
                    shareBean.setId(itemData.getTarget_id());
                    shareBean.setTitle(itemData.getTitle());
                    shareBean.setContent(itemData.getIntroduction());
                    if (itemData.getVideo_list() != null && itemData.getVideo_list().size() > 0){
                        shareBean.setImage_url(itemData.getVideo_list().get(0).getImg_url());
                    }
                    if (TextUtils.equals("1", itemData.getState())){
                        shareBean.setShare_url(itemData.getVideo_share_url());
                    } else if (TextUtils.equals("2", itemData.getState())){
                        shareBean.setShare_url(itemData.getPost_share_url());
                    }
                    ShareDialog shareDialog;
                    if ("1".equals(itemData.getState())){
                        /*分享短视频*/
                        shareDialog = new ShareDialog(getContext(), true, shareBean, false);
                    }else {
                        /*分享帖子*/
                        shareDialog = new ShareDialog(getContext(), false, shareBean, false);
                    }
                    shareDialog.show(view);
                });
            } else if (viewId == R.id.img_gv_common_item_cover || viewId == R.id.img_gv_common_item_play) {
                // The cover and the play icon start inline playback only when connected; the
                // player is registered under "forum" so the tag-wide releases elsewhere reach it.
                if(!BmNetWorkUtils.isNetworkConnected()) {
                    ToastUtils.showToast(getContext(), "网断了，请检查网络");
                }
                else{
                    VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                    VideoViewManager.instance().add(videoView, "forum");
                    if (videoView != null){
                        playWithWifiCheck(position, viewHolder);
                    }
                }
            } else if (viewId == R.id.dk_player) {
                VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                if (videoView == null){
                    return;
                }
                // Tapping a player that is playing opens details: state "1" goes to the video
                // details screen with video_id, and other states with a video list open the
                // helper's detail view sized from the first video, with 300 and 200 passed as
                // fallback values. A tap on an idle player does nothing here.
                if (videoView.isPlaying()){
                    if (TextUtils.equals("1", itemData.getState())){
                        Intent detailsIntent = new Intent(getContext(), VideoDetailsActivity.class);
                        detailsIntent.putExtra("video_id", itemData.getTarget_id());
                        startActivity(detailsIntent);
                    } else if(itemData != null && itemData.getVideo_list() != null && itemData.getVideo_list().size() > 0){
                        int image_width = NumberUtils.parseInt(itemData.getVideo_list().get(0).getImg_weight(), 300);
                        int image_height = NumberUtils.parseInt(itemData.getVideo_list().get(0).getImg_height(), 200);
                        VideoPlayHelper.openVideoDetail(getActivity(), itemData.getTarget_id(), itemData.getState(),itemData.getVideo_list().get(0).getVideo_url(),
                                itemData.getVideo_list().get(0).getImg_url(),viewHolder.getViewOrNull(R.id.dk_player), image_width, image_height,
                                itemData.getTarget_id(), itemData.getTitle(), itemData.getIntroduction() , itemData.getVideo_list().get(0).getImg_url(),
                                "1".equals(itemData.getState()) ? itemData.getVideo_share_url() : itemData.getPost_share_url());
                    }
                }
            } else if (viewId == R.id.tv_replay) {
                VideoView video_view = viewHolder.getViewOrNull(R.id.dk_player);
                if (video_view != null){
                    // Restarts the row's player from the replay text.
                    video_view.replay(true);
                }
            } else if (viewId == R.id.iv_post_belongs || viewId == R.id.tv_post_belongs) {
                // The belongs badge routes by state: "1" opens an app detail route keyed by appId,
                // "2" opens a board route with forumId and forumName, and any other state does
                // nothing.
                if (TextUtils.equals("1", itemData.getState())){
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", itemData.getForum_id());
                    RouteNavigator.navigate(bundle, "/app/BmAppDetailActivity");
                } else if(TextUtils.equals("2", itemData.getState())){
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", itemData.getForum_id());
                    bundle.putString("forumName", itemData.getForum_name());
                    RouteNavigator.navigate(bundle, "/forum/BoradDetailActivity");
                }
            } else if (viewId == R.id.root_layout) {
                // A row tap first tracks an event, then opens video details for state "1" or the
                // topic route for state "2".
                if (TextUtils.equals("1", itemData.getState())){
                    EventReporter.trackEvent(getContext(), "社区-游戏-进入详情", "短视频" + itemData.getTarget_id());
                    Intent detailsIntent = new Intent(getContext(), VideoDetailsActivity.class);
                    detailsIntent.putExtra("video_id", itemData.getTarget_id());
                    startActivity(detailsIntent);
                } else if(TextUtils.equals("2", itemData.getState())){
                    EventReporter.trackEvent(getContext(), "社区-游戏-进入详情", "帖子" + itemData.getTarget_id());
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", itemData.getTarget_id());
                    RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                }
            }
        });
    }


    /**
     * Advances the offset only after a successful page, so a failed page is asked for again.
     * Example: with pageStart 10, loadMore requests 20; if that fails, the next loadMore requests
     * 20 again.
     */
    private void loadMore(){
        if (!loadFailed){
            pageStart += PAGE_SIZE;
        }
        if (adapter != null){
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Load-more is switched off after showLoadingView because its setEmptyView turns it back on;
     * this keeps the footer from requesting a page while the first page is loading.
     */
    private void refresh(){
        showLoadingView();
        pageStart = 0;
        if (adapter != null){
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * Builds the query from shared public params plus list_state, page_start, page_max and the
     * channel and version numbers. Example: the second page of type "1" sends list_state=1,
     * page_start=10 and page_max=10. A null type is saved as "0", so later requests reuse it.
     */
    private void request(){
        Map<String, String> map = CommonParams.Companion.getPublicParams(getContext());
        if (type != null){
            map.put("list_state", type);
        }else {
            type = "0";
            map.put("list_state", type);
        }
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(PAGE_SIZE));
        map.put("channelNumber", AppInfoUtils2.getChannelNumber(getContext()));
        map.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(getContext())));
        if (presenter != null){
            presenter.getGamePostList(map);
        }
    }

    /**
     * Clears the rows and notifies before setting the empty view, so it replaces stale items;
     * load-more is then switched back on.
     */
    private void setEmptyView(View emptyView){
        if (adapter != null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    public void releaseVideo() {
        // Releases every player registered under the "forum" tag without reporting watch time.
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Item whose video was last started; its playing flag and start time feed stopAndReport.
     */
    public GameBean currentBean;

    /**
     * On Wi-Fi it plays at once; otherwise it shows the dialog until the user accepts. Accepting
     * sets VideoFragment.wifiTipAccepted, a static flag every instance reads, so later plays off
     * Wi-Fi skip the dialog. Declining leaves the flag false and plays nothing.
     */
    private void playWithWifiCheck(final int index, final BaseViewHolder baseViewHolder){
        if (BmNetWorkUtils.Companion.isWifi()){
            playVideo(index, baseViewHolder);
        }else {
            if (!VideoFragment.wifiTipAccepted){
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiTipAccepted = true;
                        playVideo(index, baseViewHolder);
                    }
                }).show();
            }else {
                playVideo(index, baseViewHolder);
            }
        }
    }

    /**
     * Does nothing while the refresh layout is busy, or when the row or its player is gone.
     * Otherwise it attaches the state listener, then, for an item with videos, stops and reports
     * any tracked video, plays the first video's URL and records the start in whole seconds. An
     * item without videos gets the listener but no playback.
     */
    public void playVideo(int index, BaseViewHolder baseViewHolder){
        if (!isRefreshIdle()) return;
        if (baseViewHolder == null){
            return;
        }
        VideoView videoView = baseViewHolder.getViewOrNull(R.id.dk_player);
        if (videoView == null){
            return;
        }
        VideoStateListener.attach(videoView, baseViewHolder);
        GameBean bean = (GameBean)adapter.getData().get(index);
        if (bean != null && bean.getVideo_list() != null && bean.getVideo_list().size() > 0){
            if (currentBean != null && currentBean.isPlaying()){
                stopAndReport(currentBean);
            }
            videoView.setUrl(bean.getVideo_list().get(0).getVideo_url());
            videoView.start();
            currentBean = bean;
            currentBean.setPlaying(true);
            currentBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * True only when the refresh state is not header, footer, opening, finishing or dragging.
     */
    private boolean isRefreshIdle(){
        boolean isFinishing = refreshLayout.getState().isFinishing;
        boolean isRefresh = refreshLayout.getState().isHeader;
        boolean isLoadMore = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !isLoadMore && !isRefresh && !isOpening && !isFinishing && !isDragging;
    }

    /**
     * Clears the playing flag, then reports the whole seconds watched since the recorded start. A
     * duration of 0, such as a stop within the same second, sends nothing. State "1" uses
     * relationType 1 and the video report; any other state uses relationType 2 and the post
     * report.
     */
    private void stopAndReport(GameBean bean){
        if (bean == null) return;
        bean.setPlaying(false);
        long duration = System.currentTimeMillis() / 1000 - bean.getVideoStartTime();
        if (duration > 0){
            if (TextUtils.equals("1", bean.getState())) {
                Map<String, String> map = CommonParams.Companion.getPublicParams(getContext());
                map.put("relationId", bean.getTarget_id());
                map.put("relationType", "1");
                map.put("playPositionType", "0");
                map.put("videoSecondWatched", String.valueOf(duration));
                presenter.reportVideoPlayTime(map);
            } else {
                Map<String, String> map = CommonParams.Companion.getPublicParams(getContext());
                map.put("relationId", bean.getTarget_id());
                map.put("relationType", "2");
                map.put("playPositionType", "0");
                map.put("videoSecondWatched", String.valueOf(duration));
                presenter.reportPostVideoPlayTime(map);
            }
        }
    }

}
