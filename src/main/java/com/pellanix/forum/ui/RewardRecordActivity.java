/*
 * Displays a paged list of reward records for the target named by the intent extras, with
 * pull-to-refresh, load-more, and offline or load-failed retry panels. initData reads the extras,
 * builds the action bar and the list, creates the presenter and asks for the first records, then
 * wires the refresh and scroll listeners. The presenter answers through the RewardRecordView
 * methods, which share state with the listeners. loading gates load-more requests, offset decides
 * whether a result replaces or extends the list, and loadCallback, stored by onLoadMore, reports
 * each outcome back to the load-more adapter.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.adapter.RewardRecordAdapter;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;

import app.forum.comment.RewardRecordPresenter;
import app.forum.view.RewardRecordView;

import java.util.ArrayList;

/**
 * 打赏记录
 */
@Route(path = "/forum/RewardRecordActivity")
public class RewardRecordActivity extends BaseAppCompatActivity implements RewardRecordView {
    @BindView(7057)
    public SwipeRefreshLayout mRefresh;
    @BindView(7017)
    public RecyclerView mRecyclview;
    @BindView(5222)
    public FrameLayout content;
    @BindView(5479)
    public LinearLayout offline;
    @BindView(5478)
    public LinearLayout loadlose;
    @BindView(5480)
    public BamenActionBar actionBar;
    /**
     * Read from the intent extras in initData and passed unchanged with every records request;
     * they stay null when the intent has no extras.
     */
    public String foreignId;
    public String rewardType;
    public String rewardUserId;
    /**
     * Hold the last result list received for a replacing load and for an appending load
     * respectively.
     */
    public ArrayList<RewardRecordinfos> firstPageRecords;
    public ArrayList<RewardRecordinfos> nextPageRecords;

    public Handler handler = new Handler();
    /**
     * A successful result or a pull-to-refresh sets this to true, and any error or tip callback
     * sets it to false; the posted load-more request runs only while it is true.
     */
    public boolean loading = false;
    /**
     * The offset of the latest request, taken from pageCount in onLoadMore and reset to 0 by both
     * retry handlers; showRewardRecords reads it to choose between replacing and appending.
     */
    public int offset = 0;
    /**
     * showRewardRecordTip matches the presenter's message against these two texts exactly; any
     * other text only clears loading.
     */
    public String emptyMessage = "打赏记录数据为空";
    public String noMoreMessage = "没有更多啦";
    public RewardRecordPresenter presenter;
    public RewardRecordAdapter adapter;
    public BaseLoadMoreAdapter<RewardRecordBean> loadMoreAdapter;
    /**
     * The callback of the latest onLoadMore call; the result and tip handlers report through it.
     */
    public BaseLoadMoreAdapter.LoadMoreCallback loadCallback;
    /**
     * Time of the latest pull, starting at 0 so the first pull always passes the interval check.
     */
    public long lastRefreshTime;

    /**
     * Creates the presenter that load-more and both retry handlers reuse, then asks for the first
     * records at offset 0 with a count of 10.
     */
    private void requestRewardRecords() {
        presenter = new RewardRecordPresenter(this, this);
        presenter.loadRewardRecords(foreignId, rewardType, rewardUserId, 0, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_reward_record;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            foreignId = bundle.getString("b_foreign_id");
            rewardType = bundle.getString("reward_type");
            rewardUserId = bundle.getString("reward_user_id");
        }
        initActionBar();
        initListView();
        requestRewardRecords();
        initEvent();
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.reward_record, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    private void initEvent() {
        mRefresh.setOnRefreshListener(() -> {
            //处理事件间隔，注意是1650
            if (System.currentTimeMillis() - lastRefreshTime >= 1650) {
                // Posting sets loading and runs the reload on a later pass of the main thread
                // rather than inside the listener callback.
                handler.post(() -> {
                    loading = true;
                    setupLoadMore(loadMoreAdapter);
                });
            } else if (mRefresh != null) {
                mRefresh.setRefreshing(false);
            }
            // This is also updated on rejected pulls, so each early pull restarts the wait: with
            // pulls at 0, 1000 and 2000 ms only the first is accepted, since each later gap is
            // under 1650 ms.
            lastRefreshTime = System.currentTimeMillis();
        });
        mRecyclview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //获取RecyclerView滑动时Y轴的偏移量
                int recyclerViewOffset = 0;
                // With no attached rows the offset stays 0, so an empty list can still be
                // refreshed.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    recyclerViewOffset = recyclerView.getChildAt(0).getTop();
                    //根据偏移量控制SwipeRefreshLayout是否可以触发刷新
                }
                // Refresh is enabled only while the first attached row's top edge is not above the
                // list top; a row scrolled up by 20 px has top -20 and disables it.
                mRefresh.setEnabled(recyclerViewOffset >= 0);

            }
        });
    }

    private void initListView() {
        // Places the refresh spinner between 150 and 350 px from the top of the layout.
        mRefresh.setProgressViewOffset(false, 150, 350);

        mRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRecyclview.setLayoutManager(new LinearLayoutManager(this));

        mRecyclview.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclview.getItemAnimator()).setSupportsChangeAnimations(false);
        //初始化适配器
        adapter = new RewardRecordAdapter(this);
        //创建加载更多的适配器
        loadMoreAdapter = new BaseLoadMoreAdapter<>(adapter, "sign");
        //设置加载更多监听
        loadMoreAdapter.setLoadMoreListener(new BaseLoadMoreAdapter.LoadMoreListener() {
            // Called by the load-more adapter and directly by setupLoadMore; it stores the
            // callback and offset before posting, so the result handlers see the values of the
            // latest call.
            @Override
            public void onLoadMore(final int pageCount, int total, BaseLoadMoreAdapter.LoadMoreCallback callback) {
                loadCallback = callback;
                offset = pageCount;
                handler.post(() -> {
                    // A posted request is dropped while loading is false, so after an error or tip
                    // no more pages are fetched until a successful result or a pull sets it again.
                    if (loading) {
                        presenter.loadRewardRecords(foreignId, rewardType, rewardUserId, offset, 10);
                    }
                });
            }
        });
        // 设置适配器
        mRecyclview.setAdapter(loadMoreAdapter);
    }

    @OnClick(5479)
    public void onRetryforOnffile() {
        // The panel is hidden before the request. showError or showRewardRecordError shows it
        // again if the retry fails.
        if (offline != null)
            offline.setVisibility(View.GONE);
        // Resetting offset to 0 makes a successful answer replace the list in showRewardRecords
        // instead of appending to it.
        offset = 0;
        presenter.loadRewardRecords(foreignId, rewardType, rewardUserId, 0, 10);
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null)
            loadlose.setVisibility(View.GONE);
        // As in the offline retry, offset 0 makes a successful answer replace the list.
        offset = 0;
        presenter.loadRewardRecords(foreignId, rewardType, rewardUserId, 0, 10);
    }

    @Override
    public String getClassName() {
        return getString(R.string.reward_record);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Hides the content and shows one of the two panels: the offline panel when no network is
     * available, else the load-failed panel; clicking either retries from offset 0.
     */
    @Override
    public void showError(String e) {
        // Clearing loading stops later load-more posts from issuing requests.
        loading = false;
        if (content != null)
            content.setVisibility(View.GONE);
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (loadlose != null)
                loadlose.setVisibility(View.GONE);
            if (offline != null)
                offline.setVisibility(View.VISIBLE);
        } else {
            if (offline != null)
                offline.setVisibility(View.GONE);
            if (loadlose != null)
                loadlose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a records error the same way as showError.
     */
    @Override
    public void showRewardRecordError(String msg) {
        loading = false;
        if (content != null)
            content.setVisibility(View.GONE);
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (loadlose != null)
                loadlose.setVisibility(View.GONE);
            if (offline != null)
                offline.setVisibility(View.VISIBLE);
        } else {
            if (offline != null)
                offline.setVisibility(View.GONE);
            if (loadlose != null)
                loadlose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRewardRecordTip(String msg) {
        loading = false;
        // An empty result clears the rows and reports empty; the no-more text keeps the rows and
        // reports the end of the list.
        if (msg.equals(emptyMessage)) {
            adapter.getDataList().clear();
            loadCallback.onEmpty();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (msg.equals(noMoreMessage)) {
            loadCallback.onNoMore();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRewardRecords(RewardRecordBean rewardRecordBean) {
        if (loadlose != null)
            loadlose.setVisibility(View.GONE);
        if (offline != null)
            offline.setVisibility(View.GONE);
        if (content != null)
            content.setVisibility(View.VISIBLE);
        // Re-arms loading so the next load-more post is allowed to request.
        loading = true;
        // Offsets 0 through 9 count as the first page. A pull passes pageCount 0, so offset 0
        // replaces the list, while a load-more call with pageCount 10 gives offset 10, which
        // appends.
        if (offset < 10 && offset >= 0) {
            firstPageRecords = rewardRecordBean.data;
            adapter.setDataList(firstPageRecords);
            loadCallback.onSuccess();
        } else {
            nextPageRecords = rewardRecordBean.data;
            adapter.addDataList(nextPageRecords);
            loadCallback.onSuccess();
        }
    }

    /**
     * Reloads from offset 0 by calling the adapter's own load-more listener with a fresh callback,
     * so a refresh takes the same request and result path as paging.
     */
    private void setupLoadMore(BaseLoadMoreAdapter loadMoreAdapter) {
        // pageCount 0 sets offset to 0 in onLoadMore, which makes the result replace the list.
        loadMoreAdapter.getLoadMoreListener().onLoadMore(0, 10, new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void onNoMore() {
                loadMoreAdapter.showNoMore();
            }

            @Override
            public void onFailed() {
                loadMoreAdapter.showLoadFailed();
            }

            @Override
            public void onEmpty() {
                loadMoreAdapter.showLoadEmpty();
            }

            @Override
            public void onSuccess() {
                // Marks the load as successful, then redraws the wrapping adapter so the new rows
                // appear.
                loadMoreAdapter.showLoadSuccess();
                loadMoreAdapter.notifyDataSetChanged();

            }
        });
        // The spinner is stopped right after the request is posted, not when its result arrives.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }

}
