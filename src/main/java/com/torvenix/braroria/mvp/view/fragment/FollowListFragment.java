/*
 * Shows a paged list of videos from followed users, fetched ten at a time through the presenter
 * into followList, which backs the adapter; results come back through the FollowListener methods.
 * Taps on row controls are routed to comment, like, reward, share, inline play, full screen, game
 * detail and profile actions. Inline play uses one shared player that startPlayback attaches to a
 * row's texture view, with playPositions and playIndex choosing the next row after completion.
 * Watch time is tracked by playStartTime and pendingBean and sent by reportPlayDuration whenever
 * play is paused, stopped, switched or scrolled away. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, and initData must run its setup before any presenter
 * result arrives.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivityForum;
import com.torvenix.braroria.mvp.view.adapter.GVFollowAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;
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
import app.config.callback.ResultCallback;
import app.prefs.NumberUtils;
import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.common.base.utils.page.EmptyPageHelper;
import app.modules.common.ui.util.StatusBarUtils;
import app.shared.download.manager.AppIdUtils;
import app.braroria.contract.FollowContracts.FollowListener;
import app.braroria.contract.FollowContracts.FollowRequester;
import app.braroria.presenter.UserContentPresenter;
import app.core.video.utils.GameVideoLauncher;
import app.core.common.lib.util.PageJumpUtils;
import braroria.media.BraroRiaView;
import braroria.media.RequestParams;
import app.core.video.utils.SharePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注列表
 */
public class FollowListFragment extends BaseObserverForumFragment implements OnRefreshLoadMoreListener, FollowListener {

    /**
     * Hosts pull-to-refresh and the load-more footer; its state also gates playback through
     * isRefreshIdle.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Wraps refreshLayout and switches between the loading, empty, timeout or failure page and the
     * list itself.
     */
    public LoadService loadService;

    /**
     * Created in initData; every network call goes through it, and its results return through
     * onFollowsLoaded and onSuccess.
     */
    private FollowRequester presenter;
    /**
     * Offset sent as page_start. 0 means the first page, which clears the list and may show the
     * empty or error pages; load more sets it to the list size, so after two full pages it is 20.
     */
    private int pageStart = 0;

    /**
     * One player shared by all rows, created lazily in startPlayback and released in onDestroy.
     */
    public BraroRiaView videoPlayer;
    /**
     * Rebuilt on each startPlayback call and bound to that row's view holder; pausePlayback and
     * the drag handler call onPlayStopped on it to restore the cover.
     */
    public BraroRiaView.PlaybackListener playListener;
    /**
     * Cleared by onPlayStopped; while non-null, a play tap is treated as a pause toggle or a
     * switch instead of a first play.
     */
    public View playingView;       // 正在播放的视频所在的view（for RecyclerView）
    public ArrayList<Integer> playPositions = new ArrayList<>();   // 自动连播的视频位置集合
    /**
     * Wrapped back to 0 in startPlayback once it passes the end, so with one queued position, say
     * [5], completion moves it to 1, it resets to 0 and row 5 plays again.
     */
    private int playIndex;          // 当前播放的索引（for playPositions）
    /**
     * Item of the latest row-control tap; onSuccess and updateRewardNum apply their results to
     * this bean, so a tap on another row before a result arrives changes which item is updated.
     */
    private GVFollowBean currentBean;
    private GVFollowBean pendingBean;   // 待记录时长的视频
    /**
     * Same list instance handed to the adapter, so clear and addAll followed by
     * notifyDataSetChanged refresh the rows.
     */
    public List<GVFollowBean> followList;
    private GVFollowAdapter adapter;
    /**
     * Set from outside and passed unchanged as the position extra when the profile page is opened.
     */
    private int itemPosition;
    /**
     * Start of the open watch interval in whole seconds since the epoch; 0 means no open interval,
     * and reportPlayDuration sets it back to 0 after sending.
     */
    public long playStartTime;
    /**
     * Starts at -1 and changes only through setPlaybackState; onPlayStarted pauses at once unless
     * it equals 1.
     */
    private int playbackState = -1;     // 为1时才允许继续播放
    /**
     * Time in milliseconds of the last reward tap that was let through.
     */
    private long lastRewardClickTime;

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    public void setPlaybackState(int state) {
        playbackState = state;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_common_list;
    }

    /**
     * Casts the object to AppInfo and passes it to the adapter for progress display when its app
     * id is available or its state is -1, then lets the base class handle it as well.
     */
    @Override
    public int handleAppInfo(Object o) {
        AppInfo event = (AppInfo)o;
        if (AppIdUtils.isAppAvailable(event.getAppid())) {
            adapter.updateProgress(event);
        } else if (event.getState() == -1) {
            adapter.updateProgress(event);
        }
        return super.handleAppInfo(o);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
        if (videoPlayer != null) {
            videoPlayer.release();        // 释放播放器
        }
    }

    @Override
    public void onPause() {
        // Pauses before the base pause runs, so the open watch interval is reported as the
        // fragment leaves the foreground.
        pausePlayback();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding pauses; showing the fragment again does not resume playback.
        if (hidden) {
            pausePlayback();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // 记录播放时长
        if (playStartTime > 0) {
            // Reported even when the player is already stopped, as long as an interval is open;
            // reportPlayDuration then clears playStartTime, so a second pause does not report
            // again.
            reportPlayDuration(pendingBean);
        }
        // Returns when there is no player or nothing is playing, so onPlayStopped only fires for
        // active playback.
        if (videoPlayer == null || !videoPlayer.isPlaying()) {
            return;
        }
        // 暂停播放
        videoPlayer.pause();
        if (playListener != null) {
            // Restores the cover and pause icon of the playing row and clears playingView.
            playListener.onPlayStopped();
        }
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        // 重新加载第一页
        pageStart = 0;
        // A follow change elsewhere resets the offset and reloads from the first page.
        loadFollowList();
    }

    @Subscribe
    public void rceEvent(ReleaseCommentEvent event) {
        // 评论后更新对应条目的评论数
        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
        // The event position indexes the adapter; only the visible text is set here, and an
        // off-screen row is left as its bean describes.
        if (viewHolder == null) {
            return;
        }
        TextView tv_gv_common_item_commentnum = (TextView) viewHolder.getViewOrNull(R.id.tv_gv_common_item_commentnum);
        tv_gv_common_item_commentnum.setText(String.valueOf(event.getCommentNum()));
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent event) {
        // 打赏后更新对应条目的打赏数
        updateRewardNum(event);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageStart = 0;
        // The adapter's own load-more module is switched off; paging is driven by the refresh
        // layout's footer instead.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        loadFollowList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // 加载更多
        pageStart = followList.size();
        loadFollowList();
    }

    @Override
    public void onFollowsLoaded(List<GVFollowBean> follows) {
        // Both spinners are finished before any branch, so the header or footer stops whatever the
        // outcome.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list means the request failed; only a failed first page replaces the content with
        // an error page, and a failed later page keeps the list as it is.
        if (follows == null) {
            if (pageStart == 0) {
                // 无网络时显示超时页，否则显示加载失败
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    EmptyPageHelper.showTimeout(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
                }else{
                    EmptyPageHelper.showLoadFailure(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
                }
            }
            return;
        }
        // An empty later page falls through: size 0 is under 10, so load more is switched off and
        // the end footer shown.
        if (follows.size() == 0 && pageStart == 0) {
            EmptyPageHelper.showEmpty(loadService, "您还未添加关注哦~", R.drawable.gv_follow_empty, 0.8f, Color.parseColor("#000000"));
            return;
        }
        if (pageStart == 0) {
            // Cleared only for the first page, so a refresh replaces the list while later pages
            // append.
            followList.clear();
        }
        // Matches page_max 10. A short page is taken as the last one, so loading more is switched
        // off and the end footer is shown, once.
        adapter.removeAllFooterView();
        // For example, 7 items end paging and add the end footer, while 10 keep load more on.
        if (follows.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            View view = View.inflate(activity, R.layout.gv_load_over, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.addFooterView(view);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Swaps from whatever loading or error page is showing back to the list.
        loadService.showSuccess();
        followList.addAll(follows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReleasedLoaded(List<GVReleasedBean> releaseds) {

    }

    @Override
    public void onSuccess(GVDataObject o) {
        // Result of a like toggle. With a bean and a result, the server message is toasted first;
        // state "0" leaves the bean unchanged.
        if (this.currentBean != null && o != null) {
            // The index is found by looking up the tapped bean in the adapter data, which uses the
            // bean's equals.
            int index = adapter.getData().indexOf(currentBean);
            ToastUtils.showToast(getActivity(), o.getMsg());
            if (o.getState().equals("0")) {
                return;
            }

            int likeNum = currentBean.getLike_num();
            // Flips the stored like state and count, for example is_like "0" with 4 likes becomes
            // "1" with 5.
            if (currentBean.getIs_like().equals("0")) {
                likeNum++;
                currentBean.setIs_like("1");
            } else {
                likeNum--;
                currentBean.setIs_like("0");
            }
            currentBean.setLike_num(likeNum);

            // The bean is already updated, so an off-screen row shows the new count when it is
            // next bound.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder == null) {
                return;
            }
            TextView tv_gv_common_item_praisenum = (TextView) viewHolder.getViewOrNull(R.id.tv_gv_common_item_praisenum);
            ImageView img_gv_common_item_praisenum = (ImageView) viewHolder.getViewOrNull(R.id.img_gv_common_item_praisenum);
            // The icon follows the new state, not the one before the tap.
            if ("1".equals(currentBean.getIs_like())) {
                img_gv_common_item_praisenum.setImageResource(R.drawable.ic_gv_like_yes);
            } else {
                img_gv_common_item_praisenum.setImageResource(R.drawable.gv_follow_like);
            }
            tv_gv_common_item_praisenum.setText(String.valueOf(currentBean.getLike_num()));
        } else {
            // Reached when no row was tapped yet or the result is null.
            ToastUtils.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so event handlers run while the fragment
        // exists even when hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates rootView, which the lookups below depend on.
        super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = rootView.findViewById(R.id.gv_common_refreshlayout);
        recyclerView = rootView.findViewById(R.id.rv_common);

        initRefreshLayout();

        initData();

        return rootView;
    }

    private void initRefreshLayout() {
        // -1 is MATCH_PARENT for both sides; the top margin equal to the status bar height keeps
        // the list below it.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -1);
        params1.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        refreshLayout.setLayoutParams(params1);
    }

    public void initData() {
        //对该加载页面注册要切换的view
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试后的回调
                loadService.showCallback(LoadingCallback.class);
                pageStart = 0;
                loadFollowList();
            }
        });
        // Must exist before loadFollowList, which sends the request through it.
        presenter = new UserContentPresenter(getContext(), this);

        // The adapter and followList are built just after this call, and onFollowsLoaded uses
        // both, so its result must arrive after initAdapter has run.
        loadFollowList();

        initAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Ball pulse footer with the Scale style; this fragment receives both onRefresh and
        // onLoadMore.
        this.refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);

        initListeners();
    }

    private void initAdapter() {
        this.followList = new ArrayList<>();
        adapter = new GVFollowAdapter(this.followList);
        // Only taps on these view ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.rl_gv_common_item_rewardnum,
                R.id.rl_gv_common_item_share,
                R.id.rl_gv_common_item_praisenum,
                R.id.rl_gv_common_item_commentnum,
                R.id.img_gv_common_item_quanping,
                R.id.img_gv_common_item_video,
                R.id.ll_gv_common_item_app,
                R.id.rl_gv_common_item_head);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // pendingBean keeps the item that was started playing. A later "new
                // playback" reports its duration against pendingBean, not the newly clicked item.
                currentBean = FollowListFragment.this.adapter.getData().get(position);
                // May be null when the row is not laid out; the play and full screen branches read
                // views from it.
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

                // 刷新中
                if (!isRefreshIdle()) {
                    return;
                }
                // 评论
                if (view.getId() == R.id.rl_gv_common_item_commentnum) {
                    // The row position travels as a string extra, and commentType tags the request
                    // as coming from this list.
                    Intent intent = new Intent(activity, GVCommentActivity.class);
                    intent.putExtra("video_id", String.valueOf(currentBean.getId()));
                    intent.putExtra("position", String.valueOf(position));
                    intent.putExtra("commentType", "myplayFollow");
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in,
                            R.anim.slide_bottom_out);
                }

                // 点赞
                else if (view.getId() == R.id.rl_gv_common_item_praisenum) {
                    // Flag "2" is sent when the item is liked and "1" otherwise; onSuccess then
                    // flips the local state.
                    Map<String, String> params = RequestParams.commonParams(getActivity());
                    params.put("video_id", String.valueOf(currentBean.getId()));
                    params.put("flag", "1".equals(currentBean.getIs_like()) ? "2" : "1");
                    presenter.alterLike(params);
                }

                // 打赏
                else if (view.getId() == R.id.rl_gv_common_item_rewardnum) {
                    // Only the first tap in each 2-second window passes. This stops
                    // double taps from opening the reward page twice.
                    long now = System.currentTimeMillis();
                    if (now - lastRewardClickTime < 2000) {
                        return;
                    }
                    lastRewardClickTime = now;
                    Intent intent = new Intent(getActivity(), GVShangActivity.class);
                    intent.putExtra("video_id", String.valueOf(currentBean.getId()));
                    // An empty string is sent when the item has no head frame.
                    intent.putExtra("head_fragme_url", currentBean.getHead_frame() != null ? currentBean.getHead_frame().getUrl() : "");
                    intent.putExtra("video_user_id", currentBean.getUser_id());
                    intent.putExtra("head_url", currentBean.getHead_url());
                    intent.putExtra("user_nick", currentBean.getUser_nick());
                    intent.putExtra("position", String.valueOf(position));
                    // updateRewardNum acts only on events whose status flag is "myplayFollow", the
                    // value sent here.
                    intent.putExtra("shangType", "myplayFollow");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_bottom_in,
                            R.anim.slide_bottom_out);
                }

                // 分享
                else if (view.getId() == R.id.rl_gv_common_item_share) {
                    // The popup returns the row position; the share count is parsed with default 0
                    // and raised by one, so "12" becomes 13 and an unreadable value becomes 1. The
                    // bean is updated even when the row is off screen.
                    SharePopup sharePopup = new SharePopup(getActivity(), currentBean.getId(), position);
                    sharePopup.show(view);
                    sharePopup.setResultCallback(new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer pos) {
                            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                            TextView tv_gv_common_item_share = viewHolder == null ? null : (TextView) viewHolder.getViewOrNull(R.id.tv_gv_common_item_share);
                            int share = NumberUtils.toIntOrDefault(FollowListFragment.this.adapter.getData().get(pos).getShare_num(), 0) + 1;

                            FollowListFragment.this.adapter.getData().get(pos).setShare_num(String.valueOf(share));
                            if (tv_gv_common_item_share != null) tv_gv_common_item_share.setText(String.valueOf(share));
                        }
                    });
                }

                // 播放
                else if (view.getId() == R.id.img_gv_common_item_video) {
                    // Three cases follow: toggling the row already attached, moving to another
                    // row, or a first play when nothing is attached.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        ToastUtils.showToast(getContext(), "网断了，请检查网络");
                        return;
                    }
                    if (playingView != null) {
                        // 某个视频播放中
                        ImageView img_gv_common_item_pause = (ImageView) viewHolder.getViewOrNull(R.id.img_gv_common_item_pause);
                        RelativeLayout relativeLayout = (RelativeLayout) viewHolder.getViewOrNull(R.id.rl_gv_common_item_play);
                        // Same row: pause closes the watch interval for the tapped item, resume
                        // opens a new one.
                        if (playingView == relativeLayout) {
                            // 播放、暂停
                            if (videoPlayer.isPlaying()) {
                                videoPlayer.pause();
                                reportPlayDuration(currentBean);
                                img_gv_common_item_pause.setVisibility(View.VISIBLE);
                            } else {
                                playStartTime = System.currentTimeMillis() / 1000;
                                videoPlayer.play();
                                img_gv_common_item_pause.setVisibility(View.GONE);
                            }
                        } else {
                            // 新的播放
                            if (pendingBean != null) {
                                reportPlayDuration(pendingBean);
                            }
                            playStartTime = System.currentTimeMillis() / 1000;
                            // Play moves only when the tapped row shows its pause icon; otherwise
                            // just the timer is restarted and the attached video keeps its state.
                            if (img_gv_common_item_pause.getVisibility() == View.VISIBLE) {
                                // 如果是暂停状态，取消自动连播
                                playPositions.clear();
                                playIndex = 0;
                                playPositions.add(position);
                                startPlayback(-1);
                                pendingBean = currentBean;
                            }
                        }
                    } else {
                        // 首次播放
                        playStartTime = System.currentTimeMillis() / 1000;
                        playPositions.clear();
                        playIndex = 0;
                        playPositions.add(position);
                        // Queues just this position and takes the sequential path, which resets
                        // the player, sets this row's URL and prepares it.
                        startPlayback(-1);
                        pendingBean = currentBean;
                    }
                }

                //全屏
                else if (view.getId() == R.id.img_gv_common_item_quanping) {
                    if (!BmNetWorkUtils.isConnected()) {
                        ToastUtils.showToast(getContext(), "网断了，请检查网络");
                        return;
                    }
                    // Size values that cannot be parsed fall back to width 1 and height 0.
                    int width = NumberUtils.toIntOrDefault(FollowListFragment.this.adapter.getData().get(position).getWidth(), 1);
                    int height = NumberUtils.toIntOrDefault(FollowListFragment.this.adapter.getData().get(position).getHeight(), 0);
                    GameVideoLauncher.openFullScreen(getActivity(), String.valueOf(currentBean.getId()), "1", currentBean.getVideo_url(), currentBean.getVideo_cover_img(), viewHolder.getViewOrNull(R.id.img_gv_common_item_video), width, height);
                }

                //查看游戏详情
                else if (view.getId() == R.id.ll_gv_common_item_app) {
                    // Logs the event, then opens the game page using the item's jump rule and app
                    // id.
                    EventReporter.trackEvent(getActivity(), "我的短视频主页", "进游戏详情");
                    PageJumpUtils.openGameDetail(getActivity(), currentBean.getJump_rule(), String.valueOf(currentBean.getApp_id()));
                }

                //查看个人信息
                else if (view.getId() == R.id.rl_gv_common_item_head) {
                    Intent intent = new Intent(activity, PlayerHomeActivityForum.class);
                    intent.putExtra("userId", currentBean.getUser_id());
                    // jump_source 2 and the externally set itemPosition are passed to the profile
                    // page.
                    intent.putExtra("jump_source", 2);
                    intent.putExtra("position", itemPosition);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 监听器
     */
    private void initListeners() {
        // 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Stops play once the attached row is not fully inside the list, so even a partial
                // scroll-out counts.
                if (playingView != null) {
                    // 如果当前播放中的视频已滚出， 即停止播放
                    if (!isViewWithin(FollowListFragment.this.playingView, recyclerView)) {
                        if (playStartTime > 0) {
                            // The watch interval is closed before the player stops.
                            reportPlayDuration(pendingBean);
                        }
                        videoPlayer.stop();
                    }
                }
            }
        });

        // 下拉时停止播放
        if (refreshLayout != null) {
            // Only onStateChanged does work; the other callbacks are no-ops.
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    // Acts only on dragging states, so play stops as soon as a pull begins, before
                    // the refresh itself starts.
                    if (!newState.isDragging) {
                        return;
                    }
                    // 停止播放
                    if (playStartTime > 0) {
                        reportPlayDuration(pendingBean);
                    }
                    if (videoPlayer != null) {
                        videoPlayer.stop();
                        if (playListener != null) {
                            playListener.onPlayStopped();
                        }
                    }
                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                }
            });
        }
    }

    /**
     * 加载关注列表
     */
    public void loadFollowList() {
        // page_max is fixed at 10, which matches the short-page test in onFollowsLoaded.
        Map<String, String> params = RequestParams.commonParams(getActivity());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", "10");
        if(BmNetWorkUtils.isNetworkAvailable()){
            presenter.getFollowList(params);
        }else{
            // Offline, both spinners finish as failed, the timeout page replaces only a first
            // page, and the toast shows each time.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if(pageStart == 0){
                EmptyPageHelper.showTimeout(loadService,"",R.drawable.gv_timeout_img,0.8f,Color.parseColor("#000000"));
            }
            ToastUtils.showToast(getActivity(), "请检查网络");
        }
    }

    public void updateRewardNum(RefreshShangFromFavoriteEvent event) {
        if ("myplayFollow".equals(event.getStatusFlag())) {
            // The new total is the count of the item at the event position plus the event amount,
            // for example 30 + 5 = 35, and it is stored on currentBean, the row the reward tap
            // set.
            int rewardNum = adapter.getData().get(event.getPosition()).getBm_dou_num() + event.getBmdNum();
            this.currentBean.setBm_dou_num(rewardNum);

            // Only a row that is on screen has its text refreshed.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
            if (viewHolder == null) {
                return;
            }
            TextView tv_gv_common_item_rewardnum = (TextView) viewHolder.getViewOrNull(R.id.tv_gv_common_item_rewardnum);
            tv_gv_common_item_rewardnum.setText(String.valueOf(currentBean.getBm_dou_num()));
        }
    }

    /**
     * 上报播放时长，时长大于0时才上报
     */
    private void reportPlayDuration(GVFollowBean item) {
        // Durations are whole seconds; for example a start of 1000 and a current time of 1012
        // sends 12 and clears the start. Under one second nothing is sent and the start stays, so
        // the interval keeps growing.
        if (playStartTime > 0) {
            long duration = System.currentTimeMillis() / 1000 - playStartTime;
            if (duration > 0) {
                presenter.recordPlayTime(item.getId(), duration);
                playStartTime = 0;
            }
        }
    }

    /**
     * 播放
     *
     * @param position 大于等于0：继续播放指定位置视频， 小于0：自动顺序播放
     */
    private void startPlayback(int position) {
        // 刷新中
        if (!isRefreshIdle()) {
            return;
        }
        if (videoPlayer == null) {
            videoPlayer = BraroRiaView.create();
        }
        // A position of 0 or more resumes that row on the player's current surface; a negative one
        // plays the queued entry at playIndex from scratch.
        int type = position >= 0 ? 1 : 0;
        // Sequential play with an empty queue does nothing.
        if (type == 0 && (playPositions.size() == 0 || videoPlayer == null)) {
            return;
        }

        // 停止当前播放
        if (type == 0) {
            // The previous video is stopped before reset and a new URL.
            videoPlayer.stop();
        }

        // 自动顺序播放
        if (type == 0) {
            // Wraps to the first entry, so the queue repeats after its last video.
            if (playIndex >= playPositions.size()) {
                playIndex = 0;
            }
            position = playPositions.get(playIndex);
        }

        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // An off-screen target row stops the call here, leaving playingView as it was.
        if (viewHolder == null) {
            return;
        }
        // The click handler compares this container with the tapped row to decide between toggle
        // and switch.
        this.playingView = viewHolder.getViewOrNull(R.id.rl_gv_common_item_play);

        // 自动顺序播放时，重置播放器并设置视频地址
        if (type == 0) {
            // Sequential play keeps the cover visible until onPlayStarted hides it; the resume
            // path hides it at once.
            viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
            viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.VISIBLE);
            videoPlayer.reset();
            String videoUrl = adapter.getData().get(position).getVideo_url();
            videoPlayer.setUrl(videoUrl);
        } else {
            viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
            viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.GONE);
        }

        videoPlayer.setVolume(1.0f);

        // Captures this row's holder, so all its callbacks act on the views of the row that was
        // started.
        this.playListener = new BraroRiaView.PlaybackListener() {
            @Override
            public void onPlayStarted() {
                // 延时隐藏封面
                viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
                // The cover is hidden 300 ms after start.
                viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.GONE);
                    }
                }, 300);

                // 如果当前播放状态已被打断，立即暂停
                if (!isRefreshIdle() || isHidden() || !isResumed() || FollowListFragment.this.playbackState != 1) {
                    pausePlayback();
                }
            }

            @Override
            public void onProgress(long position) {

            }

            @Override
            public void onRotate(int degrees) {
                viewHolder.getViewOrNull(R.id.img_gv_common_item_video).setRotation(degrees);
            }

            @Override
            public void onPlayCompleted() {
                // 播放下一个
                playIndex++;
                // Advances the queue; with the wrap in startPlayback a single entry repeats.
                startPlayback(-1);
            }

            @Override
            public void onPlayStopped() {
                // 延时显示封面
                viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.VISIBLE);
                    }
                }, 300);

                // 仍显示暂停按钮
                viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.VISIBLE);
                playingView = null;
            }
        };

        videoPlayer.setPlaybackListener(this.playListener);
        PlayTextureView playTextureView = (PlayTextureView) viewHolder.getViewOrNull(R.id.img_gv_common_item_video);
        // Resume reuses the player's existing surface on the texture view; sequential play gives
        // the player a fresh surface texture and prepares it.
        if (type != 0) {
            playTextureView.resetTextureView(videoPlayer.getSurface());
            videoPlayer.attachView(playTextureView);
            playTextureView.postInvalidate();
        } else {
            playTextureView.resetTextureView();
            videoPlayer.attachView(playTextureView);
            videoPlayer.setSurfaceTexture(playTextureView.getSurfaceTexture());
            videoPlayer.prepare();
        }
    }

    /**
     * 判断view是否完整位于parent的可见范围内
     */
    private boolean isViewWithin(View v, View parent) {
        // True only when the whole height of v lies inside parent on screen; for a parent at top
        // 200, height 1000, and a view 300 high, the view's top must be between 200 and 900.
        if (v == null || parent == null) return false;
        boolean within = false;
        int[] vv = new int[2];
        v.getLocationOnScreen(vv);
        int[] pp = new int[2];
        parent.getLocationOnScreen(pp);
        if (vv[1] >= pp[1] && vv[1] <= pp[1] + parent.getHeight() - v.getHeight()) {
            within = true;
        }
        return within;
    }

    private void collectVisiblePlayPositions() {
        // Rebuilds the queue from fully visible rows in child order, skipping negative positions
        // and duplicates; it does nothing while refreshing.
        if (!isRefreshIdle()) {
            return;
        }
        playIndex = 0;
        playPositions.clear();
        int size = recyclerView.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = recyclerView.getChildAt(i);
            if (isViewWithin(child.findViewById(R.id.rl_gv_released_item_play), this.recyclerView)) {
                int pos = recyclerView.getChildAdapterPosition(child);
                if (pos >= 0 && !playPositions.contains(pos)) {
                    playPositions.add(pos);
                }
            }
        }
    }


    private boolean isRefreshIdle() {
        // True only when the layout state is none of finishing, header, footer, opening or
        // dragging.
        boolean isFinishing = this.refreshLayout.getState().isFinishing;
        boolean isHeader = this.refreshLayout.getState().isHeader;
        boolean isFooter = this.refreshLayout.getState().isFooter;
        boolean isOpening = this.refreshLayout.getState().isOpening;
        boolean isDragging = this.refreshLayout.getState().isDragging;
        return (refreshLayout == null || isFooter || isHeader || isOpening || isFinishing || isDragging) ? false : true;
    }

    public void reloadFirstPage() {
        // Reloads only after initAdapter has run and while the fragment is attached to an
        // activity.
        if (this.adapter != null && getActivity() != null) {
            this.pageStart = 0;
            this.loadFollowList();
        }
    }

    /**
     * 非WIFI时显示流量提醒，确认后播放
     */
    private void playWithNetworkCheck(int index) {
        // Offline shows a toast; on WiFi the index is queued and played; on other networks a
        // dialog asks first unless VideoFragment.wifiTipAccepted is already true.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getActivity(), "您暂无相关网络数据，请检测网络设置");
        } else if (BmNetWorkUtils.Companion.isWifiConnected()) {
            playPositions.clear();
            playIndex = 0;
            playPositions.add(index);
            startPlayback(-1);
        } else if (!VideoFragment.wifiTipAccepted) {
            WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    // Declining keeps the shared flag false, so the dialog appears again next
                    // time.
                    VideoFragment.wifiTipAccepted = false;
                }

                @Override
                public void rightClick() {
                    // Accepting sets the shared flag, so later plays on mobile data skip the
                    // dialog.
                    VideoFragment.wifiTipAccepted = true;
                    // 自动连播
                    playPositions.clear();
                    playIndex = 0;
                    playPositions.add(index);
                    startPlayback(-1);

                }
            });
            wifiCheckDialog.show();
        } else {
            // 自动连播
            playPositions.clear();
            playIndex = 0;
            playPositions.add(index);
            startPlayback(-1);
        }

    }
}
