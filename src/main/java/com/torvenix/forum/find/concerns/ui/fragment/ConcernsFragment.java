/*
 * Shows the followed-content feed of the forum as a paged, pull-to-refresh list of posts and short
 * videos, and plays their videos inline. refresh and loadMore set pageStart and call request,
 * which asks the presenter for a page; the presenter answers through the ConcernsView callbacks
 * (showPosts, showNoDataView, showErrorView, showLoadMoreError, showLoadMoreEmpty), which fill the
 * adapter or swap its empty view. Inline players are registered in VideoViewManager under the tag
 * "forum", so visibility changes, pause, pull-down and rows scrolling off screen can release them
 * together. playingBean and its start time in seconds are shared by playVideo and reportPlayTime,
 * so watch time is reported before a player is released or replaced.
 */
package com.torvenix.forum.find.concerns.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener;
import com.torvenix.pellanix.forum.utils.BmLogUtils;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.ui.adapter.ConcernsAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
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
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.ui.transform.LoadMoreView;
import app.prefs.NumberUtils;
import forum.concerns.contract.ConcernsContract;
import forum.concerns.model.ConcernsModelImpl;
import forum.concerns.presenter.ConcernsPresenterImpl;
import com.app.forum.utils.VideoStateListener;
import app.modules.forum.util.Preconditions;
import com.app.forum.utils.RefreshStateListener;
import app.core.video.utils.SharePopup;
import com.app.video.utils.ShareDialog;
import braroria.media.VideoPlayHelper;

import java.util.List;
import java.util.Map;

/**
 * 发现 -> 社区 -> 关注
 */
public class ConcernsFragment extends BaseForumStateBarLazyFragment implements ConcernsContract.ConcernsView {


    public static final int PAGE_SIZE = 10;             //每页请求的帖子数量
    public int pageStart = 0;                           //分页起始位置，加载更多时移动 PAGE_SIZE 个单位
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public LinearLayout searchLayout;
    public ImageView searchIcon;

    /**
     * The post whose video was last started by playVideo; its playing flag tells whether its watch
     * time is still unreported.
     */
    public ConcernsBean playingBean;

    public ConcernsContract.ConcernsPresenter presenter;
    public long timestamp;
    /**
     * Set when a load-more request fails, so the next loadMore requests the same page again
     * instead of moving pageStart forward.
     */
    public boolean loadFailed;

    /**
     * 该方法用来判断SmartRefreshLayout是否为正常状态
     *
     * @return true: 表示当前状态为正常未刷新状态，如果此时再次调用加载更多或者下拉刷新会执行相应操作
     * false: 表示当前SmartRefreshLayout正处于刷新状态，如果此时再次调用加载更多或者下拉刷新则无法执行
     */
    private boolean isRefreshIdle() {
        RefreshState state = refreshLayout.getState();
        boolean refreshing = state.isFinishing;
        boolean drawerRefreshing = state.isHeader;
        boolean drawerLoading = state.isFooter;
        boolean loadingMore = state.isOpening;
        boolean finishAnimation = state.isDragging;
        // The layout counts as idle only when all five flags read from its RefreshState are false;
        // playVideo uses this so no player starts while a refresh or load is under way.
        return (refreshLayout != null && !drawerLoading && !drawerRefreshing && !loadingMore && !refreshing && !finishAnimation);
    }

    private void initAdapter() {
        // The adapter starts with no data and shares the presenter, so initView must create the
        // presenter before calling this method.
        adapter = new ConcernsAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        // Only the view ids registered here reach the item-child click listener below; a row view
        // whose id is not in this list produces no child click.
        adapter.addChildClickViewIds(R.id.civ_post_topic_head_icon,
                R.id.root_layout,
                R.id.iv_post_more_point,
                R.id.iv_post_belongs,
                R.id.tv_post_belongs,
                R.id.cb_post_thumbs_num,
                R.id.img_gv_common_item_cover,
                R.id.img_gv_common_item_play,
                R.id.tv_replay,
                R.id.dk_player);

        // Paging is driven by the adapter's footer: reaching the end of the list calls loadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ConcernsBean bean = (ConcernsBean) adapter.getData().get(position);
            // The holder is looked up by adapter position so the branches below can reach the
            // row's player view.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            int id = view.getId();
            if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                // Playback is refused while offline, before any player is registered or started.
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    ToastUtils.showToast(getContext(), "网断了，请检查网络");
                    return;
                }
                VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    // Registering under the tag "forum" lets releasePlayers,
                    // onFragmentVisibleChange and the pull-down listener stop this player by tag.
                    VideoViewManager.instance().add(videoView, "forum");
                    playWithNetworkCheck(position, viewHolder);
                }
            } else if (id == R.id.iv_post_more_point) {
                ImageView iv_post_more_point = (ImageView) view.findViewById(R.id.iv_post_more_point);
                // The popup is built from the post's target id and its state, where "1" marks a
                // video and "2" a post.
                final SharePopup forumMoreMenu = new SharePopup(getContext(), bean.getTarget_id(), bean.getState());
                forumMoreMenu.show(iv_post_more_point);
                forumMoreMenu.setOnShareClickListener(() -> {
                    VideoShareBean videoShareBean = new VideoShareBean();
                    videoShareBean.setId(bean.getTarget_id());
                    videoShareBean.setTitle(bean.getTitle());
                    videoShareBean.setContent(bean.getIntroduction());
                    // The share image comes from the first video's cover, and only when the post
                    // has at least one video.
                    if (bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
                        videoShareBean.setImage_url(bean.getVideo_list().get(0).getImg_url());
                    }

                    // The share URL is picked by state; a state other than "1" or "2" leaves it
                    // unset.
                    if (TextUtils.equals("1", bean.getState())) {
                        videoShareBean.setShare_url(bean.getVideo_share_url());
                    } else if (TextUtils.equals("2", bean.getState())) {
                        videoShareBean.setShare_url(bean.getPost_share_url());
                    }
                    ShareDialog shareDialog;
                    // The second ShareDialog argument is true only for state "1", the video case.
                    if ("1".equals(bean.getState())) {
                        shareDialog = new ShareDialog(getContext(), true, videoShareBean, false);
                    } else {
                        shareDialog = new ShareDialog(getContext(), false, videoShareBean, false);
                    }
                    shareDialog.show(view);
                });
            } else if (id == R.id.root_layout) {
                /**
                 * 跳转参数
                 * targetId：目标ID(社区信息ID、视频ID)
                 * state：1.视频 2.帖子
                 * 跳转
                 */
                if (TextUtils.equals("1", bean.getState())) {
                    EventReporter.report(getContext(), "社区-关注-进入详情", "短视频" + bean.getTarget_id());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getTarget_id());
                    bundle.putBoolean("at", true);
                    bundle.putBoolean("pullUpComment", false);
                    // Video entries open the video detail route with comments not pulled up; post
                    // entries open the topic route keyed by topicId.
                    RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                } else if (TextUtils.equals("2", bean.getState())) {
                    EventReporter.report(getContext(), "社区-关注-进入详情", "帖子" + bean.getTarget_id());
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", bean.getTarget_id());
                    RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                }
            } else if (id == R.id.iv_post_topic_head_frame
                    || id == R.id.civ_post_topic_head_icon
                    || id == R.id.tv_post_topic_name) {
                /**
                 * 跳转参数
                 * targetId：用户ID(发帖人的ID)
                 * 跳转
                 */
                startActivity(new Intent(getContext(), ForumUserActivity.class).putExtra("byUserId", bean.getUser_id()));
            } else if (id == R.id.iv_post_belongs || id == R.id.tv_post_belongs) {
                /**
                 * 跳转参数
                 *  target_id :id（根据状态区分是回合空间ID还是社区ID）
                 * state: 1:回合空间  2:社区
                 * 跳转
                 */
                if (TextUtils.equals("1", bean.getState())) {
                    // For state "1" the forum_id is passed as an app id to the app detail route;
                    // for state "2" it is passed with the forum name to the board detail route.
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", bean.getForum_id());
                    RouteNavigator.navigate(bundle, "/app/BmAppDetailActivity");
                } else if (TextUtils.equals("2", bean.getState())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", bean.getForum_id());
                    bundle.putString("forumName", bean.getForum_name());
                    RouteNavigator.navigate(bundle, "/forum/BoradDetailActivity");
                }
            } else if (id == R.id.dk_player) {
                //  视频正在播放时，单击打开查看该贴对应视频
                final VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                // A tap on the player acts only while it is playing; a tap on a stopped player
                // does nothing here.
                if (videoView != null && (videoView.isPlaying())) {
                    if (TextUtils.equals("1", bean.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getTarget_id());
                        bundle.putBoolean("at", true);
                        bundle.putBoolean("pullUpComment", false);
                        RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                    } else if (TextUtils.equals("2", bean.getState())) {
                        if (bean != null && bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
                            // Width and height are parsed from the first video's strings, with 300
                            // and 200 passed as the defaults to toInt.
                            int width = NumberUtils.toInt(bean.getVideo_list().get(0).getImg_weight(), 300);
                            int height = NumberUtils.toInt(bean.getVideo_list().get(0).getImg_height(), 200);
                            VideoPlayHelper.openVideoDetail(getActivity(), bean.getTarget_id(), bean.getState(),
                                    bean.getVideo_list().get(0).getVideo_url(), bean.getVideo_list().get(0).getImg_url(),
                                    viewHolder.getViewOrNull(R.id.dk_player), width, height, bean.getTarget_id(),
                                    bean.getTitle(), bean.getIntroduction(), bean.getVideo_list().get(0).getImg_url(), bean.getPost_share_url());
                        }
                    }
                }
            } else if (id == R.id.tv_replay) {
                final VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    // The replay button restarts the row's own player through replay(true) without
                    // going through playVideo, so playingBean and the start time are left as they
                    // were.
                    videoView.replay(true);
                }
            }
        });
    }

    /**
     * Example: pageStart is 0, loadMore moves it to 10 and that request fails; showLoadMoreError
     * sets loadFailed, so the next loadMore asks for 10 again rather than 20.
     */
    private void loadMore() {
        if (!loadFailed) {
            pageStart += PAGE_SIZE;
        }
        if (adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void refresh() {
        // The loading view is set through setEmptyView, which also clears the current list, so the
        // user sees the loading page instead of old posts.
        showLoadingView();
        pageStart = 0;
        // Load-more is turned off so the footer cannot request a later page while page 0 is still
        // loading.
        if (adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    private void request() {
        // Each request starts from the common public parameters and adds the paging window:
        // page_start is the offset and page_max is always PAGE_SIZE.
        Map<String, String> maps = CommonParams.instance.getPublicParams(getContext());
        maps.put("page_start", String.valueOf(pageStart));
        maps.put("page_max", String.valueOf(PAGE_SIZE));
        maps.put("channelNumber", AppInfoUtils2.getChannel(getContext()));
        maps.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(getContext())));
        // The presenter reports the result back through the ConcernsView callbacks.
        if (presenter != null)
            presenter.getConcernsPostList(maps);
    }

    /**
     * Every empty-state view goes through here: the list is cleared and redrawn before the empty
     * view is set, and load-more is turned back on.
     */
    private void setEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    public static ConcernsFragment newInstance() {
        return new ConcernsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_concerns;
    }

    /**
     * 该方法用于释放播放器
     */
    public void releasePlayers() {
        // Stops every player registered under the "forum" tag at once, whichever row it belongs
        // to.
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                .from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * 页面显示调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        BmLogUtils.d("ConcernsFragment", "--onFragmentVisibleChange-- :" + isVisibleToUser);
        // Watch time is reported before the players are released, while playingBean still carries
        // its playing flag and start time.
        if (playingBean != null && playingBean.isPlaying()) {
            reportPlayTime(playingBean);
        }
        // Players are released on every visibility change, hiding and showing alike, so no video
        // keeps playing behind another tab.
        VideoViewManager.instance().releaseByTag("forum");
        if (isVisibleToUser){
            EventReporter.report(getContext(), "社区页面点击","关注");
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        BmLogUtils.d("ConcernsFragment", "--onFragmentFirstVisible--");
        // The first page is loaded only when the fragment first becomes visible, not when its view
        // is created.
        refresh();
    }

    @Override
    public void onPause() {
        // Players are released before the superclass pause runs.
        releasePlayers();
        super.onPause();
    }


    @Override
    public void showErrorView() {
        // The refresh header is closed before the destroyed check, so it is closed even when the
        // rest of the method is skipped.
        refreshLayout.finishRefresh(false);
        // Inflating a view into a destroyed activity is avoided by returning early.
        if (ActivityUtils.isDestroyed(getActivity())) {
            return;
        }
        if (recyclerView != null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            View emptyView;
            // The error page depends on the network: an offline device gets the network-error
            // layout, otherwise the generic load-failure layout; both are expected to hold the
            // retry id looked up below.
            if (!BmNetWorkUtils.Companion.isNetworkAvailable()) {
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, parent, false);
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, parent, false);
            }
            setEmptyView(emptyView);
            // The retry button runs a full refresh from page 0.
            TextView tv_reload = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tv_reload.setOnClickListener(v -> refresh());
        }
    }

    @Override
    public void showLoadingView() {
        // Inflated against the list's parent so its layout parameters fit, but not attached to it;
        // the adapter places it.
        if (recyclerView != null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            View emptyView = getLayoutInflater()
                    .inflate(R.layout.view_default_page_loading, parent, false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNoDataView() {
        // An empty first page counts as a success, so loadFailed is cleared and the header closes
        // with success.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            View emptyView = getLayoutInflater()
                    .inflate(R.layout.view_default_page_no_data, parent, false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadMoreError() {
        // Marking the failure keeps pageStart where it is for the retry, and loadMoreFail lets the
        // footer offer it.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoadMoreEmpty() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            // loadMoreEnd marks that no later page exists, so the footer stops asking for more.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setPresenter(ConcernsContract.ConcernsPresenter presenter) {
        // Replaces the presenter created in initView; a null presenter is rejected by
        // checkNotNull.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 播放前 判断一下网络状况
     * Wifi环境直接播放，非Wifi环境下先弹出WIFI小贴士
     *
     * @param position ：当前点击item的索引
     * @param holder   ：当前点击Item的View集合
     */
    private void playWithNetworkCheck(final int position, final BaseViewHolder holder) {
        // On Wi-Fi playback starts at once; off Wi-Fi the warning is shown unless the user has
        // already accepted it.
        if (!BmNetWorkUtils.Companion.isWifi()) {
            // The accepted flag is a static field on VideoFragment, so accepting here also counts
            // there, and the reverse.
            if (!VideoFragment.wifiTipAccepted) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining stores false and does not start the video.
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        // Accepting stores the choice, so later taps off Wi-Fi play without asking
                        // again, and starts the tapped video.
                        VideoFragment.wifiTipAccepted = true;
                        playVideo(position, holder);
                    }
                }).show();
            } else {
                playVideo(position, holder);
            }
        } else {
            playVideo(position, holder);
        }
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        searchIcon = (ImageView) view.findViewById(R.id.iv_floating_search);
        recyclerView = view.findViewById(R.id.rlv_concerns);
        searchLayout = view.findViewById(R.id.ll_concerns_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter is created before initAdapter because the adapter is constructed with it.
        presenter = new ConcernsPresenterImpl(this, new ConcernsModelImpl());

        initAdapter();
        recyclerView.setAdapter(adapter);

        /****************刷新*******************/
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());
        // The search bar and the floating search icon share one listener that opens the search
        // screen.
        View.OnClickListener clickListener = v -> startActivity(new Intent(getContext(), SearchActivity.class));

        searchLayout.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //当前View离开屏幕 停止播放
                VideoView videoView = view.findViewById(R.id.dk_player);
                // A player in full screen is left alone even when its row leaves the list, so
                // full-screen playback is not cut off.
                if (videoView == null || videoView.isFullScreen()) {
                    //全屏状态下不释放播放器
                } else {
                    // Watch time is reported only when both the player and playingBean are marked
                    // playing; either way the player is released.
                    if (videoView != null && videoView.isPlaying() && (playingBean != null && playingBean.isPlaying())) {
                        //视频列表滑出屏幕，上报播放时长
                        reportPlayTime(playingBean);
                        videoView.release();
                    } else {
                        videoView.release();
                    }
                }
            }
        });
        // Any pull-down drag stops playback, so a refresh never runs under a playing video.
        refreshLayout.setOnMultiPurposeListener(new RefreshStateListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                                       @NonNull RefreshState oldState,
                                       @NonNull RefreshState newState) {
                //下拉时上报播放时长并释放播放器
                if (newState.isDragging) {
                    // Time is reported first, while playingBean is still marked playing, then all
                    // "forum" players are released.
                    if (playingBean != null && playingBean.isPlaying()) {
                        reportPlayTime(playingBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.al_fragment_concerns);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // A fully expanded app bar already shows the search bar, so the floating icon is
                // hidden; other app bar states leave it unchanged.
                if (state == State.EXPANDED) {
                    //展开状态
                    searchIcon.setVisibility(View.GONE);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the floating search icon and scrolling up shows it; a
                // scroll with dy of zero changes nothing.
                if (dy > 0) {
                    //向下滚动
                    searchIcon.setVisibility(View.GONE);
                }
                if (dy < 0) {
                    //向上滚动
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showPosts(boolean isRefresh, List<ConcernsBean> result) {
        // Any delivered page counts as a success, so the next loadMore will move to the next
        // offset.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }
        //获取完信息
        if (isRefresh) {
            // A refresh replaces the whole list with the first page; later pages are appended only
            // when they hold posts.
            adapter.setNewData(result);
        } else {
            if (result.size() > 0) {
                adapter.addData(result);
            }
        }
        // A null result is counted as zero posts.
        int count = (result != null ? result.size() : 0);
        // A refresh that returns fewer posts than PAGE_SIZE, say 7, ends paging at
        // once, and passing true hides the end footer in BaseQuickAdapter. Later pages always
        // complete here; their end comes through showLoadMoreEmpty.
        if (isRefresh && count < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void playVideo(final int position, final BaseViewHolder holder) {
        // Playback is refused while the refresh layout is busy and when the row has no holder or
        // no player view.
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
        // The player and its row holder are passed to VideoStateListener.attach before playback
        // starts.
        VideoStateListener.attach(videoView, holder);
        ConcernsBean bean = (ConcernsBean) adapter.getData().get(position);
        if (bean != null && bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
            // A different video may already be playing, so its watch time is reported before this
            // one replaces it.
            if (playingBean != null && playingBean.isPlaying()) {
                reportPlayTime(playingBean);
            }
            // Only the first video in the post's list is played.
            videoView.setUrl(bean.getVideo_list().get(0).getVideo_url());
            videoView.start();

            // The start time is stored in whole seconds, the unit reportPlayTime subtracts from.
            playingBean = bean;
            playingBean.setPlaying(true);
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 上报视频播放时长
     *
     * @param bean
     */
    private void reportPlayTime(ConcernsBean bean) {
        // A null bean is ignored; otherwise the bean is marked as no longer playing before any
        // other check, so its time cannot be reported twice.
        if (bean == null) {
            return;
        }
        bean.setPlaying(false);
        // Example: started at 1000 s, reported at 1045 s, gives 45 seconds watched.
        long videoSecondsWatched = (System.currentTimeMillis() / 1000) - bean.getVideoStartTime();
        // A result of zero or less, such as a stop within the same second, is not reported.
        if (videoSecondsWatched <= 0) {
            return;
        }
        BmLogUtils.d("ConcernsPresenter", "reportVideo " + bean.getTitle());
        // State "1" is reported as a video with relationType "1"; any other state is reported as a
        // post video with relationType "2" through a separate presenter call.
        if (TextUtils.equals("1", bean.getState())) {
            Map<String, String> maps = CommonParams.instance.getPublicParams(getContext());
            maps.put("relationId", bean.getTarget_id());
            maps.put("relationType", "1");
            maps.put("playPositionType", "0");
            maps.put("videoSecondWatched", String.valueOf(videoSecondsWatched));
            presenter.reportVideoPlayTime(maps);
        } else {
            Map<String, String> maps = CommonParams.instance.getPublicParams(getContext());
            maps.put("relationId", bean.getTarget_id());
            maps.put("relationType", "2");
            maps.put("playPositionType", "0");
            maps.put("videoSecondWatched", String.valueOf(videoSecondsWatched));
            presenter.reportPostVideoPlayTime(maps);
        }
    }

}
