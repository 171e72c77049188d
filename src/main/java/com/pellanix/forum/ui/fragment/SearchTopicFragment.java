/*
 * Shows topic search results in a paged list with pull-to-refresh. A search key arrives as an
 * EventBus StringWrapper event and goes to SearchTopicPresenter, which answers through the
 * TopicListView callbacks showTopics, showTopicCount and showError. A BaseLoadMoreAdapter wraps
 * SearchTopicAdapter and asks for further pages through its load-more listener. That listener
 * stores its latest callback in loadMoreCallback, and the view callbacks later report to it. The
 * pendingLoad flag is set by results and refreshes and cleared by count results, and it decides
 * whether load-more requests reach the presenter.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.forum.ui.adapter.SearchTopicAdapter;
import com.pellanix.forum.ui.base.BamenFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.model.StringWrapper;
import app.forum.comment.SearchTopicPresenter;
import app.forum.view.TopicListView;
import app.common.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索主贴的结果
 */

public class SearchTopicFragment extends BamenFragment implements TopicListView {
    @BindView(R.id.swipe_refresh_Layout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_search_topic)
    public PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    public ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    public LinearLayout mLayoutOffLine;
    @BindView(R.id.id_activity_loadlose)
    public LinearLayout mLayoutLoadLose;
    @BindView(R.id.id_activity_emptyView)
    public LinearLayout mEmptyView;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted tasks run in a
     * later pass of that loop, after the current listener call returns.
     */
    public Handler handler = new Handler();
    public SearchTopicPresenter presenter;
    /**
     * Holds the page value last handed over by the load-more adapter, and each new search resets
     * it to 0. showTopics uses it to choose between replacing and appending.
     */
    public int pageIndex = 0;
    public String searchKey;

    public SearchTopicAdapter searchTopicAdapter;
    public BaseLoadMoreAdapter<TopicListInfo> loadMoreAdapter;
    /**
     * Holds the callback from the most recent load-more request or refresh. showTopics, showError
     * and showTopicCount call it without a null check, so a request must have stored it before the
     * first result arrives.
     */
    public BaseLoadMoreAdapter.LoadMoreCallback loadMoreCallback;
    /**
     * Gates load-more requests, because the posted search in the load-more listener runs only
     * while this is true. It starts false, becomes true on a result or a refresh, and becomes
     * false again after a count result.
     */
    public boolean pendingLoad = false;

    public static SearchTopicFragment newInstance() {
        Bundle args = new Bundle();

        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard is needed because onViewCreated runs again whenever the view is recreated, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter is created only once and is reused when the view is recreated.
        if (presenter == null) {
            presenter = new SearchTopicPresenter(context, this);
        }
        initView();
    }


    @Override
    public void showTopics(TopicListInfo data) {
        pendingLoad = true;
        // Page values 0 to 9 replace the list, and any other value, including a negative one,
        // appends. For example, a refresh passes page 0 and replaces the rows, while a page of 10
        // adds the new topics after the existing ones.
        if (pageIndex >= 0 && pageIndex < 10) {
            ArrayList<TopicInfo> searchTopics = data.data;
            searchTopicAdapter.replaceData(searchTopics);
            // Reports completion to the stored callback; after a refresh this is the callback
            // built in loadPage, which also redraws the list.
            loadMoreCallback.onSuccess();
        } else {
            ArrayList<TopicInfo> searchTopics = data.data;
            searchTopicAdapter.addData(searchTopics);
            loadMoreCallback.onSuccess();
        }


    }

    @Subscribe
    public void getSearchKey(StringWrapper stringWrapper) {
        // A new key restarts at page 0 and asks for 10 rows with an empty last argument. The
        // answer reaches showTopics, which replaces the list because pageIndex is 0.
        pageIndex = 0;
        searchKey = stringWrapper.getText();
        presenter.search(stringWrapper.getText(), 0, 10, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_fragment_search_topic;
    }


    private void initView() {
        //设置旋转圆圈的位置
        swipeRefreshLayout.setProgressViewOffset(false, 150,
                350);
        //设置旋转圆圈的背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置旋转圆圈的4个颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //设置recycleView的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext());
        recyclerPost.setLayoutManager(linearLayoutManager);

        searchTopicAdapter = new SearchTopicAdapter(getContext(), "1");
        //用加载更多的适配器包装搜索结果的适配器
        loadMoreAdapter = new BaseLoadMoreAdapter<TopicListInfo>(searchTopicAdapter, "custom");
        // The adapter calls this with a page, a row count and a callback. The callback is stored
        // first, so results are always reported to whichever request came last.
        loadMoreAdapter.setLoadMoreListener((page, rows, callback) -> {
            this.loadMoreCallback = callback;
            pageIndex = page;
            // The search runs in a later handler pass and reads pendingLoad at that moment, not
            // when the request was made. When the flag is false the request is dropped and the
            // stored callback gets no answer.
            handler.post(() -> {
                if (pendingLoad) {
                    presenter.search(searchKey, pageIndex, rows, "");
                }
            });
        });

        recyclerPost.setAdapter(loadMoreAdapter);
        initListeners();
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {

            // Refreshes are throttled to one per 2050 ms, measured from the previous pull whether
            // or not it was accepted. The first pull passes because lastRefreshTime starts at 0.
            // With pulls at 0, 1500 and 3000 ms, the third is rejected too, since only 1500 ms
            // separate it from the second.
            if ((System.currentTimeMillis() - lastRefreshTime) >= 2050) {
                handler.post(() -> {
                    pendingLoad = true;
                    loadPage(loadMoreAdapter);

                });
            } else {
                // A rejected pull would otherwise leave its spinner showing.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            lastRefreshTime = System.currentTimeMillis();
        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the top of the first visible child, or 0 when there are no children.
                // Pull-to-refresh stays enabled only while this value is 0 or more, so a swipe
                // down inside a scrolled list moves the list instead of refreshing.
                int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(getContext(), errorMsg);
        // Puts the load-more adapter into its failed state for the request held in
        // loadMoreCallback, then redraws.
        loadMoreCallback.onFailed();
        loadMoreAdapter.notifyDataSetChanged();
    }


    public long lastRefreshTime;

    /**
     * 加载数据
     */
    private void loadPage(BaseLoadMoreAdapter loadMoreAdapter) {
        //获取我们的加载更多的管理器
        loadMoreAdapter.getLoadMoreListener().onLoadMore(0, 10, new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void onFailed() {
                loadMoreAdapter.setLoadFailed();
            }

            @Override
            public void onLoading() {
                loadMoreAdapter.setLoading();
            }

            @Override
            public void onNoMoreData() {
                loadMoreAdapter.setNoMoreData();
            }

            @Override
            public void onSuccess() {
                loadMoreAdapter.setLoadComplete();
                loadMoreAdapter.notifyDataSetChanged();
            }
        });

        // Stops the spinner at once, before any result, because the search itself is only posted.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void showLoading(String msg) {

    }


    @Override
    public void showTopicCount(int topicCount) {
        // Any count result stops further load-more searches until a refresh or a later showTopics
        // call sets pendingLoad again.
        pendingLoad = false;
        // 1001：没有数据，1002：加载失败
        if (topicCount == 1001) {
            // Empties the list from getData, so a no-data answer leaves no earlier results on
            // screen.
            searchTopicAdapter.getData().clear();
            loadMoreCallback.onNoMoreData();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (topicCount == 1002) {
            loadMoreCallback.onFailed();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
    }
}
