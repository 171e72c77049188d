/*
 * Shows a paged list of forum posts with inline video, a bulletin header block and share
 * callbacks, acting as the view half of a presenter contract. refresh() resets the offset, shows a
 * loading page, asks the presenter for the first page and reloads the bulletin, and the presenter
 * answers through the show* callbacks, which fill the adapter or swap in an empty, error or end
 * state. loadMore() advances pageStart by PAGE_SIZE unless the previous page failed, so a failed
 * page is requested again. Tapping a cover or play icon registers the row's VideoView under the
 * "forum" tag, may ask about mobile data, then starts playback and records playingPost. Whenever
 * playback is cut off (row detached, pull-to-refresh drag, visibility change, another video
 * started), the watched seconds of playingPost are reported before the players are released.
 */
package com.torvenix.forum.find.resources.ui.fragment;

import app.common.util.RouteNavigator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.resources.ui.adapter.ResourcesAdapter;
import com.torvenix.forum.find.search.ui.activity.SearchActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.common.util.ActivityUtils;
import app.common.util.AppInfoUtils2;
import app.common.util.CommonParams;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.ui.transform.LoadMoreView;
import app.prefs.NumberUtils;
import app.forum.resources.ResourcesContract;
import app.forum.resources.ResourcesPresenterImpl;
import app.forum.resources.ResourcesRemoteSourceImpl;
import app.forum.resources.share.ResourceShareListener;
import app.core.video.utils.SharePopup;
import app.modules.forum.util.Preconditions;
import com.app.forum.utils.RefreshStateListener;
import com.app.forum.utils.VideoStateListener;
import braroria.media.VideoPlayHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the resources view contract, so the presenter can push results here, and the
 * share listener, so share popups can report outcomes back to this fragment.
 */
public class ResourcesFragment extends BaseForumStateBarLazyFragment implements ResourcesContract.ResourcesView, UMShareListener {
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout searchLayout;
    public ImageView floatingSearchView;
    /**
     * Used both as the page_max request value and as the step added to pageStart, and on a refresh
     * a shorter first page marks the list as finished.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * An item offset rather than a page number: 0, then 10, 20, and so on.
     */
    public int pageStart = 0;
    /**
     * Set by showLoadMoreError and cleared by every successful or empty response, so the next
     * loadMore re-requests the same offset instead of skipping a page.
     */
    public boolean loadMoreFailed;
    /**
     * The post whose video was last started; its playing flag and start time are what
     * reportPlayTime reads.
     */
    public ResourcesBean.SelectedPostListBean playingPost;
    /**
     * Created in initView and may be replaced through setPresenter.
     */
    public ResourcesContract.ResourcesPresenter presenter;

    public static ResourcesFragment newInstance() {
        return new ResourcesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resources;
    }

    @Override
    public void initView(View v) {
        refreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.rlv_resources);
        searchLayout = v.findViewById(R.id.ll_resources_search);
        floatingSearchView = v.findViewById(R.id.iv_floating_search);
        // One listener is shared so the search bar and the floating search icon open the same
        // search screen.
        View.OnClickListener clickListener = v1 -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        };
        searchLayout.setOnClickListener(clickListener);
        floatingSearchView.setOnClickListener(clickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must exist before initAdapter, because the adapter is built with this presenter.
        presenter = new ResourcesPresenterImpl(this, new ResourcesRemoteSourceImpl());
        initAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Releases a row's player when the row scrolls off screen, reporting its watch time first
        // if it was still playing.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.dk_player);
                if(videoView==null )return;
                // A player in full screen is left running even though its row has been detached.
                if(!videoView.isFullScreen()) {
                    if (videoView.isPlaying() && playingPost != null && playingPost.isPlaying()) {
                        reportPlayTime(playingPost);
                    }
                    videoView.release();
                }
            }
        });

        // As soon as the user starts pulling to refresh, the current play time is reported and
        // every "forum" player is released, so no video keeps playing while the list is reloaded.
        refreshLayout.setOnMultiPurposeListener(new RefreshStateListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if(newState.isDragging){
                    if(playingPost != null && playingPost.isPlaying()) {
                        reportPlayTime(playingPost);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });

        AppBarLayout appBarLayout = v.findViewById(R.id.al_fragment_resources);
        // Fully expanding the app bar hides the floating search icon, since the inline search bar
        // is visible again.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    floatingSearchView.setVisibility(View.GONE);
                }
            }
        });

        // Downward scrolling (dy > 0) hides the floating search icon and upward scrolling (dy < 0)
        // shows it; dy of 0 leaves it as is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 ) {
                    // 向下滚动
                    floatingSearchView.setVisibility(View.GONE);
                }
                if (dy < 0 ) {
                    // 向上滚动
                    floatingSearchView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void initAdapter() {
        // Starts with no data; rows are filled later by showSelectedPosts.
        adapter = new ResourcesAdapter(getActivity(), R.layout.layout_item_forum_post, null,presenter);
        // Only views with these ids trigger the item child click listener below.
        adapter.addChildClickViewIds(R.id.root_layout, R.id.iv_post_content_more_point, R.id.iv_post_belongs,
                R.id.tv_post_belongs, R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay,R.id.dk_player);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setOnItemChildClickListener((baseAdapter, v, pos) -> {
            ResourcesBean.SelectedPostListBean item = (ResourcesBean.SelectedPostListBean) adapter.getData().get(pos);
            // pos is an index into the data list, so when any header is present the holder is
            // looked up at pos + 1, otherwise at pos.
            BaseViewHolder holder = adapter.getHeaderLayoutCount() > 0 ?  (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(pos + 1) : (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            // library module ids are not constants, so no switch here
            int id = v.getId();
            if (id == R.id.root_layout) {
                EventReporter.trackEvent(getContext(),"社区-资源-进入详情","帖子" + item.getId());
                Bundle bundle = new Bundle();
                bundle.putString("topicId", String.valueOf(item.getId()));
                RouteNavigator.navigate(bundle, "/forum/TopicActivity");
            } else if (id == R.id.iv_post_content_more_point) {
                ImageView tvMore = v.findViewById(R.id.iv_post_content_more_point);
                if (tvMore != null) {
                    SharePopup postMorePopup = new SharePopup(getContext(),String.valueOf(item.getId()),"2");
                    postMorePopup.show(tvMore);
                    // The share listener gets this fragment, so share outcomes come back through
                    // onStart, onResult, onCancel and onError below.
                    postMorePopup.setOnShareClickListener(new ResourceShareListener(this,item,v)::share);
                }
            } else if (id == R.id.iv_post_belongs || id == R.id.tv_post_belongs) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("forumId", item.getB_forum_id());
                bundle1.putString("forumName", item.getB_forum_name());
                RouteNavigator.navigate(bundle1, "/forum/BoradDetailActivity");
            } else if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                // With no network a toast is shown and the player is never registered or started.
                if (!BmNetWorkUtils.hasNetwork()) {
                    ToastUtils.showToast(getContext(),"网断了，请检查网络");
                    return;
                }
                final VideoView videoView = holder.getViewOrNull(R.id.dk_player);
                if(videoView != null) {
                    // Tagging with "forum" lets releaseByTag stop every inline player of this list
                    // in one call.
                    VideoViewManager.instance().add(videoView,"forum");
                    checkWifiAndPlay(pos,holder);
                }
            } else if (id == R.id.dk_player) {
                final VideoView playerView = holder.getViewOrNull(R.id.dk_player);
                // The detail screen opens only when the tapped player is already playing and the
                // post has at least one video; the first video supplies the URL, cover and size.
                if (playerView != null && playerView.isPlaying() && item != null && item.getList_b_video() != null && item.getList_b_video().size() > 0) {
                    // The first video's image width and height go through NumberUtils.scale
                    // together with 300 and 200 before being passed to the detail screen.
                    int width = NumberUtils.scale(item.getList_b_video().get(0).getB_img_width(),300);
                    int height = NumberUtils.scale(item.getList_b_video().get(0).getB_img_height(),200);
                    VideoPlayHelper.openVideoDetail(getActivity(), String.valueOf(item.getId()), "2", item.getList_b_video().get(0).getB_video_url(), item.getList_b_video().get(0).getB_img_url(), holder.getViewOrNull(R.id.dk_player), width, height, String.valueOf(item.getId()), item.getPost_name(), item.getPost_content_introduction(), item.getList_b_video().get(0).getB_img_url(), item.getShare_url());
                }
            } else if (id == R.id.tv_replay) {
                VideoView playerView = holder.getViewOrNull(R.id.dk_player);
                if (playerView != null) {
                    playerView.replay(true);
                }
            }
        });

    }

    /**
     * On Wi-Fi playback starts at once; off Wi-Fi it starts at once only if the static
     * VideoFragment.wifiTipAccepted flag is already true, otherwise a dialog asks first. The flag
     * is static, so accepting on another screen also skips the dialog here.
     */
    private void checkWifiAndPlay(int position,BaseViewHolder holder) {
        if (!BmNetWorkUtils.Companion.isWifiConnected()) {
            if (!VideoFragment.wifiTipAccepted) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining keeps the flag false and does not play, so the dialog appears
                        // again on the next tap.
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiTipAccepted = true;
                        startPlay(position,holder);
                    }
                }).show();

            }else{
                startPlay(position,holder);
            }
        }else{
            startPlay(position,holder);
        }
    }
    /**
     * Does nothing while the refresh layout is in any non-idle state, or when the holder or its
     * player is missing. A post without videos still gets the state listener attached but nothing
     * starts.
     */
    public void startPlay(int position,BaseViewHolder holder) {
        if (!isRefreshIdle())return;
        if(holder == null)return;
        VideoView videoView = (VideoView) holder.getViewOrNull(R.id.dk_player);
        if(videoView == null)return;
        VideoStateListener.attach(videoView, holder);

        ResourcesBean.SelectedPostListBean item = (ResourcesBean.SelectedPostListBean) adapter.getData().get(position);
        if(item.getList_b_video() != null && item.getList_b_video().size() > 0) {
            // The previous post's watch time is reported before playingPost is overwritten;
            // otherwise that session would be lost.
            if (playingPost != null && playingPost.isPlaying()) {
                //上报播放时长
               reportPlayTime(playingPost);
            }
            videoView.setUrl(item.getList_b_video().get(0).getB_video_url());
            videoView.start();
            playingPost = item;
            item.setPlaying(true);
            // Start time is kept in whole seconds to match the end time taken in reportPlayTime.
            playingPost.setVideoStartTime(System.currentTimeMillis()/1000);
        }
    }

    /**
     * Clears the playing flag first; callers only report when isPlaying() is true, so one session
     * is not reported twice. Example: start 1000, end 1045 gives videoSecondWatched "45". A
     * session shorter than one second gives 0 and sends nothing, but the flag is still cleared.
     */
    private void reportPlayTime(ResourcesBean.SelectedPostListBean item) {
        if (item == null) return;
        item.setPlaying(false);
        long end = System.currentTimeMillis()/1000;
        long playSeconds = end - item.getVideoStartTime();
        if (playSeconds > 0) {
            Map<String,String> params = CommonParams.Companion.getPublicParams(getContext());
            params.put("relationId", String.valueOf(item.getId()));
            params.put("relationType", "2");
            params.put("playPositionType", "0");
            params.put("videoSecondWatched", String.valueOf(playSeconds));
            presenter.reportPostVideoPlayTime(params);
        }
    }

    /**
     * Order matters: the loading view clears the list, load-more is disabled so it cannot fire
     * during the reload, page 0 is requested, then the bulletin is requested again and the
     * existing header views are removed.
     */
    private void refresh() {
        showLoadingView();
        pageStart = 0;
        if(adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
        resetData();
    }

    /**
     * Idle means the layout is not finishing, not in a header or footer state, not opening and not
     * being dragged; startPlay refuses to play otherwise.
     */
    private boolean isRefreshIdle() {
        boolean isFinish = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinish && !isDragging;
    }

    private void resetData() {
        if( presenter != null) {
            presenter.loadBulletin(new HashMap<>());
        }
        if(adapter != null) {
            adapter.removeAllHeaderView();
        }
    }

    /**
     * Example: pageStart 10 becomes 20 after a good page; if the last page failed it stays at 10
     * so the same page is fetched again.
     */
    private void loadMore() {
        if (!loadMoreFailed) {
            pageStart += PAGE_SIZE;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Builds the list request from the shared public params plus the paging window;
     * post_show_state is always "1".
     */
    private void request() {
        Map<String, String> params = CommonParams.Companion.getPublicParams(getContext());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("post_show_state", "1");
        params.put("channelNumber", AppInfoUtils2.getChannelNumber(getContext()));
        params.put("versionNumber", String.valueOf(AppInfoUtils2.getVersionCode(getContext())));
        if (presenter != null) {
            presenter.loadResourcesList(params);
        }
    }

    /**
     * Clears the data and notifies the adapter before setting the empty view, because the adapter
     * shows the empty view only for an empty list.
     */
    private void setEmptyView(View view) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    @Override
    public void setPresenter(ResourcesContract.ResourcesPresenter presenter) {
        // Preconditions.checkNotNull rejects a null presenter here instead of failing later on
        // first use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public void releaseVideo() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Subscriptions converted with this are disposed when this fragment reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        AutoDisposeConverter<T> converter = AutoDispose.
                autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
        return converter;
    }

    /**
     * A refresh replaces the list; a later page is appended only when it has items. Only a refresh
     * can end paging here: a first page of 7 items (under PAGE_SIZE) calls loadMoreEnd, while a
     * full first page or any later page only completes the load; the end of later pages comes
     * through showNoMoreData.
     */
    @Override
    public void showSelectedPosts(boolean refresh, List<ResourcesBean.SelectedPostListBean> list) {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);

        if (adapter == null) {
            return;
        }

        if (refresh) {
            adapter.setNewData(list);
        } else {
            if (list.size() > 0) {
                adapter.addData(list);
            }
        }

        // A null list counts as size 0, so a null refresh result is treated as a short page.
        int size = list != null ? list.size() : 0;

        if (refresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);

        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    /**
     * The refresh spinner is stopped before the destroyed-activity check, so it stops even when no
     * view is inflated afterwards.
     */
    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        if (ActivityUtils.isActivityDestroyed(getActivity()))return;
        if (recyclerView != null) {
            View emptyView;
            // With no connection a network error page is shown, otherwise a generic load failure
            // page; both are expected to contain the retry text view, whose click runs a full
            // refresh.
            if (!BmNetWorkUtils.Companion.isNetworkConnected()) {
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            } else {
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }
            setEmptyView(emptyView);
            final TextView tvReTry = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            tvReTry.setOnClickListener(v -> refresh());
        }


    }

    @Override
    public void showNoDataView() {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            // Inflated against the list's parent only to get layout params; it is not attached
            // there.
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(emptyView);
        }

    }

    /**
     * Replaces any rows with a loading page; refresh calls this before requesting page 0.
     */
    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadMoreError() {
        // Marks the failure so the next loadMore keeps the same pageStart, and lets the adapter
        // show its load-more failure footer.
        loadMoreFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }

    }

    /**
     * Paging end reported by the presenter for a later page, since showSelectedPosts only detects
     * the end on a refresh.
     */
    @Override
    public void showNoMoreData() {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }

    }


    /**
     * The divider is added first and each bulletin is then inserted at header index 0, so
     * bulletins appear in reverse order above the divider. Example: [A, B, C] gives headers C, B,
     * A, divider; A sits directly above the divider and has its own divider line hidden.
     */
    @Override
    public void showBulletin(List<ResourcesBulletinBean> data) {
        if (adapter == null) {
            return;
        }
        View divider = createDividerView();
        adapter.addHeaderView(divider);
        for (int i = 0; i < data.size(); i++) {
            // Copies the loop index into a local so the click listener can capture it and open
            // that bulletin's post.
            int noticeIndex = i;
            View view = createBulletinView(data.get(i).getB_notice_name(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", data.get(noticeIndex).getB_post_id());
                    RouteNavigator.navigate(bundle, "/forum/TopicActivity");
                }
            });
            adapter.addHeaderView(view, 0);
            if (i == 0) {
                view.findViewById(R.id.view_bulletin_divider).setVisibility(View.GONE);
            }

        }

    }

    private View createBulletinView(String content, View.OnClickListener listener) {
        // Inflated against the list's parent for layout params without being attached, so the
        // adapter can add it as a header.
        View view = getLayoutInflater().inflate(R.layout.layout_item_bulletin_board, (ViewGroup) recyclerView.getParent(), false);
        TextView tvBulletinContent = view.findViewById(R.id.tv_bulletin_content);
        tvBulletinContent.setText(content);
        view.setOnClickListener(listener);
        return view;
    }

    private View createDividerView() {
        View divider = new View(getActivity());
        // The height of 16 is in raw pixels, as ViewGroup.LayoutParams takes pixel sizes.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(Color.parseColor("#F3F3F3"));
        return divider;
    }

    /**
     * Share callbacks first log the outcome with the platform name, then give feedback; a cancel
     * shows a cancel toast.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(getContext(),"帖子详情-分享取消", share_media.name());
        showShareCancelToast(getActivity());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // A failure only shows a toast when the target platform's app is not installed.
        EventReporter.trackEvent(getContext(),"帖子详情-分享失败", share_media.name());
        checkShareInstalled(getActivity(), share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(getContext(),"帖子详情-分享成功", share_media.name());
        showShareSuccessToast(getActivity());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        EventReporter.trackEvent(getContext(),"帖子详情-分享拉起", share_media.name());
    }

    @Override
    public void onFragmentFirstVisible() {
            // The first time this fragment becomes visible triggers the initial load; before that
            // no request is made.
            super.onFragmentFirstVisible();
        refresh();

    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (playingPost != null && playingPost.isPlaying()) {
            reportPlayTime(playingPost);
        }
        VideoViewManager.instance().releaseByTag("forum");
        if (isVisible) {
            EventReporter.trackEvent(getContext(),"社区页面点击", "资源");
        }
    }

    @Override
    public void onPause() {
        // Releases every "forum" player when the fragment pauses.
        releaseVideo();
        super.onPause();
    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK can complete its flow and call the
     * listener methods above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks only the four platforms below and shows a toast when the matching app is missing; for
     * any other platform nothing happens. QZONE checks its own install state but shows the same
     * toast as QQ.
     */
    public static void checkShareInstalled(Activity activity, SHARE_MEDIA share_media) {
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            //判断是否安装微信
            boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
            if (!install) {
                ToastUtils.showToast(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            //判断是否安装QQ
            boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
            if (!install) {
                ToastUtils.showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            //判断是否安装QQ
            boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE);
            if (!install) {
                ToastUtils.showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            //判断是否安装微信
            boolean install = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (!install) {
                ToastUtils.showToast(activity, "未安装微信");
            }
        }
    }

    public static void showShareCancelToast(Activity activity) {
        ToastUtils.showToast(activity, "分享取消");
    }

    public static void showShareSuccessToast(Activity activity) {
        ToastUtils.showToast(activity, "分享成功");
    }
}
