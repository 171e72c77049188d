/*
 * Shows one user's released videos in a paged list inside a pull-to-refresh layout, with LoadSir
 * pages for the loading, empty, error and timeout states. initData builds the load service and
 * presenter, asks for the first page and wires the adapter; the presenter then calls back
 * onReleasedLoaded to fill the list and onSuccess to apply like changes. Row taps carry an action
 * code that routes them to the comment, reward, game-detail, full-screen, like or inline-play
 * handling. Inline play runs through playWithNetworkCheck and playVideo, which bind the shared
 * BraroRiaView to one row; currentView, playingBean and playStartTime track that row and feed the
 * watch-time reports sent when playback is paused, switched, scrolled away or interrupted by a
 * refresh drag. EventBus events update the comment and reward counts in place.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivityForum;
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.common.util.EventReporter;
import app.config.callback.ResultCallback;
import app.prefs.NumberUtils;
import app.braroria.contract.FollowContracts;
import braroria.media.RequestParams;
import braroria.media.BraroRiaView;
import app.core.common.lib.util.PageJumpUtils;
import app.core.video.utils.GameVideoLauncher;
import app.core.video.utils.SharePopup;
import app.common.util.ToastUtils;
import app.braroria.presenter.UserContentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists one user's released videos with paging and plays one item inline at a time through the
 * shared BraroRiaView instance. Like, share, reward and comment actions update the rows in place.
 */
public class PlayerIssueFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, FollowContracts.FollowListener {

    /**
     * Item offset sent as page_start: 0 for the first page or a refresh, otherwise the number of
     * rows already loaded, so after two full pages it is 20, not 2.
     */
    public int pageOffset = 0;
    public int pageSize = 10;
    //动态数据
    public List<GVReleasedBean> releasedList;
    public SmartRefreshLayout refreshLayout; //刷新控件
    public RecyclerView recyclerView;
    public GVReleasedRvAdapter adapter;
    /**
     * Created in initData before the first loadData; its results come back through this fragment's
     * FollowListener methods.
     */
    public FollowContracts.FollowRequester presenter;
    public String userId;
    public int currentPlayIndex = -1;
    public int lastVisible;
    public int lastPosition;
    public boolean autoPlayEnabled = true;
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> positionIndexMap = new HashMap<>();
    /**
     * Adapter positions that playVideo(-1) works through; playWithNetworkCheck resets it to a
     * single entry before each play.
     */
    public ArrayList<Integer> pendingPositions = new ArrayList<>();
    /**
     * Row of the latest share tap or row action; onSuccess and updateRewardNum write their changes
     * to it, so it must still be the tapped row when those results arrive.
     */
    public GVReleasedBean selectedBean;//当前选中项
    /**
     * Row that playVideo last bound to the player; watch time is reported against it when playback
     * is stopped from outside a tap.
     */
    public GVReleasedBean playingBean;//记录正在播放的GVReleasedBean对象
    /**
     * Index into pendingPositions; onPlayError advances it to try the next entry.
     */
    public int playIndex;
    /**
     * Shared player fetched lazily in playVideo; it stays null until the first play, which is why
     * stopVideo and onDestroy check it.
     */
    public BraroRiaView videoPlayer;
    /**
     * Holder of the row last tapped; onSuccess and the play toggle update the views on it.
     */
    public GVReleasedRvAdapter.MyHolder currentHolder;  //当前viewholder
    /**
     * Video layout of the row bound to the player; null means no row is playing. It is set only
     * after videoPlayer exists, so the scroll listener can use the player whenever this is
     * non-null.
     */
    public View currentView;//记录正在播放的item的view
    /**
     * Listener made by the last playVideo call; stopVideo and the refresh drag call its
     * onPlayStopped to restore that row's cover and play icon.
     */
    public BraroRiaView.VideoStateListener playerListener;
    /**
     * Wraps refreshLayout to swap between the state pages and the real content.
     */
    public LoadService loadService;
    //单个视频播放时长上报
    public long playStartTime;


    /**
     * True only when the refresh layout shows no header or footer activity: not opening, dragging
     * or finishing. Taps and playback are refused otherwise, and a video that starts during a
     * refresh is paused at once.
     */
    private boolean isRefreshIdle() {
        boolean isFinishing = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null
                && !isFooter
                && !isHeader
                && !isOpening
                && !isFinishing
                && !isDragging;
    }

    private void setupAdapter() {
        // The adapter is given this same list instance, so onReleasedLoaded changes what the
        // adapter shows simply by clearing and appending to it before notifyDataSetChanged.
        releasedList = new ArrayList<>();
        adapter = new GVReleasedRvAdapter(getActivity(), releasedList);
        // Only the share view is registered for child clicks, so the listener below only handles
        // share; the other row actions arrive through setItemClickListener.
        adapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        adapter.setOnItemChildClickListener(
                new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The outer adapter field is named explicitly because the callback's own
                        // parameter shadows it.
                        selectedBean = PlayerIssueFragment.this.adapter.getData().get(position);
                        if (view.getId() == R.id.rl_gv_common_item_share){
                            // The popup gets the item id and the row index; the index comes back
                            // as result in the success callback.
                            SharePopup dialog = new SharePopup(getActivity(), selectedBean.getId(), position);
                            dialog.show(view);
                            // 分享成功的回调
                            dialog.setResultCallback(new ResultCallback<Integer>() {
                                @Override
                                public void onResult(Integer result) {
                                    // The count view is looked up by the tapped position, while
                                    // the counter is read from and written to the item at index
                                    // result.
                                    TextView tv_share_num = (TextView) adapter.getViewByPosition(position, R.id.tv_gv_common_item_share);
                                    // The stored count is text: for "7" this gives 8, which is
                                    // written back as "8" and shown if the row view was found.
                                    int shareCount = NumberUtils.parseInt(
                                            PlayerIssueFragment.this.adapter.getData().get(result).getShare_num(), 0) + 1;
                                    PlayerIssueFragment.this.adapter.getData().get(result).setShare_num(String.valueOf(shareCount));
                                    // getViewByPosition gives null for a row that is not bound on
                                    // screen; the data is still updated in that case.
                                    if (tv_share_num != null) tv_share_num.setText(String.valueOf(shareCount));
                                }
                            });
                        }
                    }
                }
        );

        // The third argument is an action code chosen by the row view, not an adapter position;
        // the real index is found later with indexOf on the data.
        adapter.setItemClickListener(new MyBaseQuickAdapter.OnItemDataClickListener<GVReleasedBean, GVReleasedRvAdapter.MyHolder>() {
            @Override
            public void onItemClick(final GVReleasedBean gvReleasedBean, final GVReleasedRvAdapter.MyHolder holder, int position) {
                if (holder == null || gvReleasedBean == null) {
                    return;
                }
                // Ignored while a refresh or load-more runs, so an action cannot target a row that
                // is about to be replaced.
                if (!isRefreshIdle()) {
                    return;
                }
                // Stored before the switch so that the asynchronous like result in onSuccess and
                // the play toggle act on this row and holder.
                currentHolder = holder;
                selectedBean = gvReleasedBean;
                switch (position){
                    case 10007: //跳转到评论页
                        Activity context = getActivity();
                        Intent intentc = new Intent(context, GVCommentActivity.class);
                        intentc.putExtra("video_id", String.valueOf(gvReleasedBean.getId()));
                        // The row index travels as a string so the comment screen can name the row
                        // when it reports back.
                        intentc.putExtra("position",String.valueOf(adapter.getData().indexOf(gvReleasedBean)));
                        intentc.putExtra("commentType","myplayRelese" );
                        startActivity(intentc);
                        context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10009://跳转到打赏页
                        Intent intents = new Intent(getActivity(), GVShangActivity.class);
                        // The author data comes from this fragment's userId and the static header
                        // fields of PlayerHomeActivityForum; shangType "playerIssue" matches the
                        // flag updateRewardNum checks, so only rewards started here change this
                        // list.
                        intents.putExtra("video_user_id", userId);
                        intents.putExtra("video_id", String.valueOf(selectedBean.getId()));
                        intents.putExtra("head_fragme_url", PlayerHomeActivityForum.headFrameUrl);
                        intents.putExtra("head_url", PlayerHomeActivityForum.headUrl);
                        intents.putExtra("user_nick", PlayerHomeActivityForum.userNick);
                        intents.putExtra("position",String.valueOf(adapter.getData().indexOf(selectedBean)));
                        intents.putExtra("shangType", "playerIssue");
                        startActivity(intents);
                        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10005://游戏详情
                        EventReporter.trackEvent(getActivity(), "我的短视频主页", "进游戏详情");
                        // The click is logged before the game detail page is opened with the
                        // item's jump rule and app id.
                        PageJumpUtils.openGameDetail(getActivity(),gvReleasedBean.getJump_rule(),String.valueOf(gvReleasedBean.getApp_id()));
                        break;
                    case 10006:
                        // left and right hold the cover image's width and height, passed with the
                        // row's video view to the full-screen launcher.
                        int left = currentHolder.coverImage.getWidth();
                        int right = currentHolder.coverImage.getHeight();
                        GameVideoLauncher.openFullScreen(getActivity(),String.valueOf(selectedBean.getId()),"",selectedBean.getVideo_url(),selectedBean.getVideo_cover_img(),currentHolder.videoView,left,right);
                        break;
                    case 10010: //点赞
                        Map<String, String> userParams = RequestParams.getBaseParams(getActivity());
                        userParams.put("video_id", String.valueOf(selectedBean.getId()));
                        // The flag is chosen from the current state: is_like "1" sends "2" to
                        // remove the like, any other value sends "1" to add it. The local state is
                        // flipped only once onSuccess reports success.
                        userParams.put("flag", selectedBean.getIs_like().equals("1") ? "2" : "1"); // 1 喜欢  2 取消喜欢
                        presenter.alterLike(userParams);
                        break;
                    case 10008: //开始播放  暂停播放  继续播放
                        // Three cases: the tapped row is the playing one (toggle), another row
                        // holds the player (switch), or nothing is playing (start).
                        if (currentView != null) { //有其他的item在播放
                            // Compared by identity: the tapped holder's layout is the one
                            // playVideo stored.
                            if(currentView == currentHolder.videoLayout){//当前的item正在播放
                                if (videoPlayer.isPlaying()) {//当前正在播放 暂停播放
                                    // Watch time is sent before pausing; on resume the start time
                                    // is set anew so paused time is never counted.
                                    reportWatchTime(selectedBean);
                                    videoPlayer.pause();
                                    currentHolder.playIcon.setVisibility(View.VISIBLE);
                                } else {//继续播放
                                    playStartTime = System.currentTimeMillis() / 1000;
                                    videoPlayer.resume();
                                    currentHolder.playIcon.setVisibility(View.GONE);
                                }
                            }else{//其他的item在播放 当前的holder重新开始播放
                                // The other row's time is reported against playingBean, the row
                                // that playVideo started. The new start time is then set for the
                                // tapped row.
                                if (playingBean != null){
                                    reportWatchTime(playingBean);
                                }
                                // The new start time is taken before playback begins so the tapped
                                // row's watch time counts from this tap.
                                playStartTime = System.currentTimeMillis() / 1000;
                                // A visible play icon marks the tapped row as not playing; if it
                                // is hidden nothing is started.
                                if (currentHolder.playIcon.getVisibility() == View.VISIBLE){//没有播放
                                    playWithNetworkCheck(adapter.getData().indexOf(selectedBean));
                                }
                            }
                        }else{//currentView = null 没有item在播放  开始播放
                            // Nothing is bound to the player, so playback starts for the tapped
                            // row's current index in the data.
                            playStartTime = System.currentTimeMillis() / 1000;
                            playWithNetworkCheck(adapter.getData().indexOf(selectedBean));
                        }
                        break;
                }
            }
        });
    }

    /**
     * Whole seconds since playStartTime: a start of 1000 and a current time of 1012 reports 12 and
     * clears the start. Nothing is sent when no start is recorded, the bean is null or under a
     * second has passed; in that last case the start is kept.
     */
    private void reportWatchTime(GVReleasedBean bean) {
        if (playStartTime > 0 && bean != null) {
            long playPeriod = System.currentTimeMillis() / 1000 - playStartTime;
            if (playPeriod > 0) {
                presenter.recordPlayTime(bean.getId(), playPeriod);
                playStartTime = 0; // reset
            }
        }
    }

    /**
     * Watch time is reported against the playing item before the player is paused.
     */
    public void stopVideo() {
        // Reporting happens before the pause so the elapsed time still ends at the moment playback
        // stops.
        if(playStartTime > 0){
            reportWatchTime(playingBean);
        }
        // The listener's onPlayStopped shows the cover and play icon again and clears currentView,
        // so later scrolls skip the visibility check.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            if (playerListener != null) {
                playerListener.onPlayStopped();
            }
        }
    }

    /**
     * @Description 点赞状态修改后更新UI
     */
    @Override
    public void onSuccess(GVDataObject bean) {
        // Offline, only a toast is shown and the local like state is left as it was.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(getActivity(), "网断了，请检查网络");
            return;
        }

        if (selectedBean != null && bean != null) {
            ToastUtils.showToast(getActivity(), bean.getMsg());
            // The server message is shown in both cases; state "0" leaves the row unchanged.
            if (bean.getState().equals("0")) {
                return;
            }
            // Example: like_num 5 with is_like "0" becomes 6 and "1"; the same tap again brings it
            // back to 5 and "0".
            int likeNum = selectedBean.getLike_num();
            if (selectedBean.getIs_like().equals("0")) {//未点赞状态切换到点赞
                likeNum += 1;
                selectedBean.setIs_like("1");
                currentHolder.likeIcon.setBackground(getResources().getDrawable(R.drawable.ic_gv_like_yes));
            } else {//点赞切换到未点赞
                likeNum -= 1;
                selectedBean.setIs_like("0");
                currentHolder.likeIcon.setBackground(getResources().getDrawable(R.drawable.gv_follow_like));
            }
            selectedBean.setLike_num(likeNum);
            currentHolder.likeNumText.setText(String.valueOf(likeNum));
        } else {
            // Reached when no row was selected or the response is null.
            ToastUtils.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_issue;
    }

    /**
     * Sends the current pageOffset as page_start with a fixed page_max of 10, for the user held in
     * userId.
     */
    public void loadData() {
        Map<String, String> map = RequestParams.getBaseParams(getActivity());
        map.put("page_start", String.valueOf(pageOffset));
        map.put("page_max", "10");
        map.put("user_id", userId);
        if (BmNetWorkUtils.isNetworkConnected()) {
            presenter.getReleasedList(map);
        } else {
            // Both indicators are closed as failed because the caller may be either a refresh or a
            // load-more.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // The timeout page covers the list only for the first page, so rows already loaded
            // stay visible when a later page fails.
            if (pageOffset == 0) {
                loadService.showCallback(TimeoutCallback.class);
            }
            ToastUtils.showToast(getActivity(), "请检查网络");
        }
    }

    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public void initView() {
        // userId stays null when the fragment has no arguments.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        // Guarded because EventBus throws when the same subscriber is registered twice;
        // onDestroyView does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) findView(R.id.rv_gv_issue_released);
        refreshLayout = (SmartRefreshLayout) findView(R.id.gv_released_refreshlayout);
    }

    @Override
    public void initData() {
        // The reload callback shows the loading page and fetches again with the current
        // pageOffset.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadData();
            }
        });
        // Must exist before loadData, which calls it right away.
        presenter = new UserContentPresenter(getContext(), this);
        // onReleasedLoaded writes into releasedList, which setupAdapter creates on the next line.
        loadData();
        setupAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 设置加载Footer为BallPulse
        refreshLayout.setRefreshFooter(
                (RefreshFooter) new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Starts enabled; each page result then turns load-more on or off depending on its size.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        setupListeners();

    }

    /**
     * @Description 添加事件监听
     */
    private void setupListeners() {
        // Stops playback once the playing row is no longer fully inside the list bounds.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (currentView != null) {
                    if (!isViewVisibleOnScreen(currentView, recyclerView)) {
                        reportWatchTime(playingBean);
                        // Watch time is reported first so the stop ends the counted stretch.
                        videoPlayer.stop();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        if (refreshLayout != null) {
            // Only onStateChanged does any work; the other callbacks are left empty.
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    //当newState处在拖动刷新时
                    if(newState.isDragging){
                        // At the start of a pull drag the watch time is reported and the player
                        // stopped, so no video plays while the list may be reloaded.
                        if(playStartTime > 0){
                            reportWatchTime(playingBean);
                        }
                        if (videoPlayer != null){
                            videoPlayer.stop();
                            if(playerListener != null){
                                playerListener.onPlayStopped();
                            }
                        }
                    }
                }
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                }
                @Override
                public void onFooterFinish(RefreshFooter footer, boolean isDragging) {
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
                public void onHeaderFinish(RefreshHeader header, boolean isDragging) {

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
                public void onLoadMore(RefreshLayout refreshLayout) {

                }
            });
        }
    }

    @Override
    public void onPause() {
        // Playback is reported and paused before the fragment leaves the foreground.
        stopVideo();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only pauses the shared player; it is not released here.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }


    /**
     * Acts only on events flagged "playerIssue". The new total is the count of the item at the
     * event position plus the reward amount, e.g. 20 + 5 = 25; it is stored on selectedBean and
     * shown on that position's view if the row is on screen.
     */
    public void updateRewardNum(RefreshShangFromFavoriteEvent event) {
        if ("playerIssue".equals(event.getStatusFlag())){
            int newRewardNum = adapter.getData().get(event.getPosition()).getBm_dou_num() + event.getBmdNum();
            selectedBean.setBm_dou_num(newRewardNum);
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // only the data changes then.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
            if (viewHolder != null) {
                ((TextView) viewHolder.getViewOrNull(R.id.tv_gv_released_item_rewardnum)).setText(String.valueOf(selectedBean.getBm_dou_num()));
            }
        }
    }

    /**
     * @param view     可视View
     * @param listView RecyclerView
     * @return 返回View是否可视RecyclerView显示范围
     */
    private boolean isViewVisibleOnScreen(View view, View listView) {
        // pos[1] 即为y坐标值
        boolean isVisible = false;
        // A missing view or list counts as not visible.
        if (view == null || listView == null) {
            return isVisible;
        }
        int viewPos[] = new int[2];
        view.getLocationOnScreen(viewPos);
        int listPos[] = new int[2];
        listView.getLocationOnScreen(listPos);
        // The whole view must lie vertically within the list: with the list top at 200, list
        // height 1000 and view height 300, the view's top must fall between 200 and 900.
        if (viewPos[1] >= listPos[1] && viewPos[1] <= listPos[1] + listView.getHeight() - view.getHeight()) {
            isVisible = true;
        }
        return isVisible;
    }

    //<editor-fold desc="网络请求回调" defaultstate="collapsed">
    @Override
    public void onReleasedLoaded(List<GVReleasedBean> releasedBeanList) {
        // Both indicators are closed because either request type can end here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list is a failed request; on the first page it shows the timeout or error page
        // depending on the network, while later pages keep the rows already shown.
        if (releasedBeanList == null) {
            if (pageOffset == 0) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty first page shows the empty page; an empty later page adds nothing and turns
        // load-more off, since 0 is under 10.
        if (releasedBeanList.size() == 0 && pageOffset == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        // A first-page result replaces the old rows instead of appending.
        if (pageOffset == 0) {
            releasedList.clear();
        }
        // A short page marks the end: 7 rows turn load-more off, while exactly 10 keep it on and
        // the next request may come back empty.
        if (releasedBeanList.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        releasedList.addAll(releasedBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowsLoaded(List<GVFollowBean> followBeanList) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The offset is the count already loaded, e.g. 20 after two full pages.
        pageOffset = releasedList.size();
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts from offset 0 and turns off the adapter's own load-more, leaving
        // paging to the refresh layout's footer.
        pageOffset = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        loadData();
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent event) {
        // Rewards made on the reward screen update the matching row here.
        updateRewardNum(event);
    }


    @Subscribe
    public void rceEvent(ReleaseCommentEvent event) {
        // The adapter applies the comment count change carried by the event.
        adapter.setCommentNum(event);
    }
    //</editor-fold>

    private void playVideo(int position) {
        //刷新时停止
        if (!isRefreshIdle()) {
            return;
        }
        // The shared player is fetched on first use; later calls reuse it.
        if (videoPlayer == null) {
            videoPlayer = BraroRiaView.getInstance();
        }

        // A position of 0 or more reattaches the player to that row reusing its current surface; a
        // negative value starts pendingPositions[playIndex] from scratch. This fragment only ever
        // passes -1.
        final boolean playNow = position >= 0;
        // With a negative position and nothing queued there is nothing to play.
        if (!playNow && (pendingPositions.size() == 0 || videoPlayer == null)) {
            return;
        }

        if (!playNow) {
            videoPlayer.stop();
        }

        if (!playNow) {
            // playIndex wraps to 0. An error moves on to the next pending entry and stops once
            // every entry has been tried.
            if (playIndex >= pendingPositions.size()) {
                playIndex = 0;
            }
            position = pendingPositions.get(playIndex);
        }
        // The row may not be laid out; returning here leaves currentView and playingBean as they
        // were.
        final GVReleasedRvAdapter.MyHolder holder = (GVReleasedRvAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        // These two fields mark this row as playing for the scroll check, the toggle and
        // watch-time reports.
        currentView = holder.videoLayout;
        playingBean = adapter.getData().get(position);

        if (playNow) {
            holder.playIcon.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            // The cover stays up until onPlayStarted hides it 300 ms after playback begins.
            holder.coverImage.setVisibility(View.VISIBLE);
            videoPlayer.reset();
            String url = adapter.getData().get(position).getVideo_url();
            videoPlayer.setVideoUrl(url);
        }
        videoPlayer.setVolume(1.0f);
        // A new listener per call captures this holder, so its callbacks only ever change this
        // row's views.
        playerListener = new BraroRiaView.VideoStateListener() {
            @Override
            public void onPlayError() {
                //错误处理
                playIndex++;
                // On error the next queued entry is tried; once all entries have failed the row is
                // reset as stopped.
                if (playIndex < pendingPositions.size()) {
                    playVideo(-1);
                } else {
                    onPlayStopped();
                }
            }
            @Override
            public void onPlayStarted() {
                holder.playIcon.setVisibility(View.GONE);
                holder.coverImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.coverImage.setVisibility(View.GONE);
                    }
                }, 300);

                // A refresh that began while the video was loading pauses it straight away.
                if (!isRefreshIdle()) {
                    videoPlayer.pause();
                }
            }

            @Override
            public void onProgress(long position) {

            }



            @Override
            public void onVideoRotation(int time) {
                // The player's rotation value is applied directly as the view's rotation.
                holder.videoView.setRotation(time);
            }

            @Override
            public void onPlayStopped() {
                // Clearing currentView tells the tap handler and scroll listener that no row is
                // playing.
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                currentView = null;
            }
        };

        videoPlayer.setVideoStateListener(playerListener);
        if (playNow) {
            // The reattach path hands the player's current surface texture to the row's view.
            holder.videoView.resetTextureView(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(holder.videoView);
            holder.videoView.postInvalidate();
        } else {
            // The start path gives the view a fresh texture and passes it to the player before
            // starting.
            holder.videoView.resetTextureView();
            videoPlayer.setTextureView(holder.videoView);
            videoPlayer.setSurfaceTexture(holder.videoView.getSurfaceTexture());
            videoPlayer.start();
        }
    }

    /**
     * Offline: toast only. On Wi-Fi it plays at once. On other networks the dialog asks first, and
     * acceptance is kept in the static VideoFragment.wifiTipAccepted, shared with that fragment,
     * so later plays skip the dialog; declining keeps it false and the next tap asks again.
     */
    private void playWithNetworkCheck(int position) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(getActivity(), "您暂无相关网络数据，请检测网络设置");
            return;
        }


        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            // The queue is reset to the one tapped position, so an error has no other entry to
            // try.
            pendingPositions.clear();
            playIndex = 0;
            pendingPositions.add(position);
            playVideo(-1);
        } else {
            if (!VideoFragment.wifiTipAccepted) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.wifiTipAccepted = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.wifiTipAccepted = true;
                        pendingPositions.clear();
                        playIndex = 0;
                        pendingPositions.add(position);
                        playVideo(-1);
                    }
                }).show();
            } else {
                pendingPositions.clear();
                playIndex = 0;
                pendingPositions.add(position);
                playVideo(-1);
            }
        }
    }
}
