/*
 * Shows user search results in a paged list with pull-to-refresh, plus a hint text that callers
 * can show or hide. An EventBus StringWrapper event supplies the key, and SearchUserPresenter
 * answers through showSearchUsers, showSearchCount and showError. A BaseLoadMoreAdapter wraps
 * SearchUserAdapter, and its load-more listener stores the latest callback in loadMoreCallback.
 * Those answers are reported back through that callback. pendingLoad, set by results and refreshes
 * and cleared by count results, decides whether paging requests reach the presenter.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.pellanix.forum.http.bean.forum.SearchUserData;
import com.pellanix.forum.ui.adapter.SearchUserAdapter;
import com.pellanix.forum.ui.base.BamenFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.model.StringWrapper;
import app.forum.comment.SearchUserPresenter;
import app.forum.view.SearchUserView;
import app.common.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserFragment extends BamenFragment implements SearchUserView {
    @BindView(R.id.swipe_refresh_Layout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_search_user)
    public PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    public ContentStatusView csv;
    @BindView(R.id.id_activity_offline)
    public LinearLayout mLayoutOffLine;
    @BindView(R.id.id_activity_loadlose)
    public LinearLayout mLayoutLoadLose;
    @BindView(R.id.id_activity_emptyView)
    public LinearLayout mEmptyView;
    @BindView(R.id.tv_search_user_hint)
    public TextView mTvSearchUserHint;
    /**
     * Posted tasks run on this handler's looper in a later pass, after the listener that posted
     * them returns.
     */
    public Handler handler = new Handler();
    public SearchUserPresenter presenter;
    /**
     * Holds the page last requested by the load-more adapter, and each new key resets it to 0.
     * showSearchUsers uses it to choose between replacing and appending.
     */
    public int pageIndex = 0;
    public String searchKey;

    public BaseLoadMoreAdapter<SearchUserData> loadMoreAdapter;
    public SearchUserAdapter searchUserAdapter;
    /**
     * Holds the callback of the latest load-more request or refresh. The view callbacks use it
     * without a null check, so a request must have stored it before any answer comes.
     */
    public BaseLoadMoreAdapter.LoadMoreCallback loadMoreCallback;
    /**
     * Posted paging searches run only while this is true. It is false at first, becomes true after
     * results or a refresh, and false after any count result.
     */
    public boolean pendingLoad = false;

    public static SearchUserFragment newInstance() {
        Bundle args = new Bundle();

        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed because the view can be recreated, and EventBus throws when a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (presenter == null) {
            // The presenter is kept across view recreation and built only once.
            presenter = new SearchUserPresenter(context, this);
        }
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_fragment_search_user;
    }


    @Override
    public void showSearchCount(int searchUserCount) {
        // Blocks further paging searches until a refresh or a new result list sets the flag again.
        pendingLoad = false;
        // 1001：没有数据，1002：加载失败
        if (searchUserCount == 1001) {
            // Empties the list from getData before showing the no-more-data state, so no earlier
            // users stay listed.
            searchUserAdapter.getData().clear();
            loadMoreCallback.onNoMoreData();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (searchUserCount == 1002) {
            loadMoreCallback.onFailed();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    public void setHintVisible(boolean isVisible) {
        // The null check keeps this call harmless while no view is bound. GONE also removes the
        // hint from the layout, so it takes no space.
        if (mTvSearchUserHint != null) {
            if (isVisible) {
                mTvSearchUserHint.setVisibility(View.VISIBLE);
            } else {
                mTvSearchUserHint.setVisibility(View.GONE);
            }
        }
    }


    @Subscribe
    public void getSearchKey(StringWrapper stringWrapper) {
        // A new key restarts at page 0 with 10 rows. The answer reaches showSearchUsers, which
        // replaces the list because pageIndex is 0.
        pageIndex = 0;
        searchKey = stringWrapper.getText();
        presenter.search(stringWrapper.getText(), 0, 10);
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
        searchUserAdapter = new SearchUserAdapter(getContext());
        // 第一个参数传递搜索结果对应的adapter，第二个参数设置成自定义的加载更多的类型
        loadMoreAdapter = new BaseLoadMoreAdapter<SearchUserData>(searchUserAdapter, "custom");
        // 设置我们的加载器的监听，返回请求的页码，每一页请求数量的大小，以及我们的加载数据的结果返回和失败返回的回调
        loadMoreAdapter.setLoadMoreListener((page, rows, callback) -> {
            // The callback is stored first, so answers always go to the most recent request.
            this.loadMoreCallback = callback;
            pageIndex = page;
            // Runs on a later handler pass and reads pendingLoad at that time. If the flag is
            // false the request is dropped and its callback is never answered.
            handler.post(() -> {
                if (pendingLoad) {
                    presenter.search(searchKey, pageIndex, rows);
                }
            });
        });
        //设置适配器
        recyclerPost.setAdapter(loadMoreAdapter);

        initListeners();
    }

    public long lastRefreshTime;

    /**
     * Refresh path: calls the adapter's own load-more listener with page 0 and 10 rows, so the
     * listener stores this callback. The callback's methods move the adapter between its loading,
     * failed, no-more-data and complete states, and a success also redraws the list.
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

        // Stops the spinner right away, since the actual search is only posted.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {

            // Allows one refresh per 2050 ms, counted from the previous pull even when that pull
            // was rejected. Pulls at 0, 1500 and 3000 ms run only the first, because 3000 minus
            // 1500 is below the limit. The very first pull passes because lastRefreshTime starts
            // at 0.
            if ((System.currentTimeMillis() - lastRefreshTime) >= 2050) {
                handler.post(() -> {
                    pendingLoad = true;
                    loadPage(loadMoreAdapter);

                });
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            lastRefreshTime = System.currentTimeMillis();
        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses 0 for an empty list, otherwise the first visible child's top.
                // Pull-to-refresh is enabled only when this is not negative, that is, while that
                // child is not scrolled above the list's top edge.
                int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    @Override
    public void showSearchUsers(SearchUserBean searchUserBeanList) {
        pendingLoad = true;
        // Page values 0 to 9 replace the shown users and other values append. For example, page 0
        // from a refresh replaces them, while page 10 adds rows.
        if (pageIndex >= 0 && pageIndex < 10) {
            // The users are taken from data.list_moderator of the response.
            ArrayList<SearchUserData> list = searchUserBeanList.data.list_moderator;
            searchUserAdapter.replaceData(list);
            loadMoreCallback.onSuccess();
        } else {
            ArrayList<SearchUserData> list = searchUserBeanList.data.list_moderator;
            searchUserAdapter.addData(list);
            loadMoreCallback.onSuccess();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(getContext(), errorMsg);
        // Puts the adapter into its failed state for the latest request, then redraws.
        loadMoreCallback.onFailed();
        loadMoreAdapter.notifyDataSetChanged();
    }


    @Override
    public void showLoading(String msg) {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onViewCreated and detaches the presenter.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
    }
}
