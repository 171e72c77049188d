/*
 * Lists a forum's posts awaiting audit, with pull-to-refresh and a BaseLoadMoreAdapter wrapped
 * around the AuditAdapter. onViewCreated reads "forumId" from the arguments, then loadFirstPage
 * creates the presenter, requests offset 0 with 10 items and builds the views. Page results reach
 * showAuditUpdate, which replaces the list for offsets 0 to 9 and appends otherwise, then reports
 * success through the callback stored by the load-more listener. onResume, each accepted refresh
 * and each audit message call loadAuditCount, and showAuditCount turns codes 1001 and 1002 into
 * empty and failed states. Tapping a row opens TopicActivityForum with that row's id as "topicId".
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pellanix.forum.ui.TopicActivityForum;
import com.pellanix.forum.ui.adapter.AuditAdapter;
import com.pellanix.forum.ui.base.BamenFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.AuditInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.common.util.ToastUtils;
import app.forum.core.mvp.presenter.comment.AuditPresenter;
import app.forum.view.AuditView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostAuditFragment
        extends BamenFragment
        implements AuditView {

    /**
     * Created on the thread that constructs the fragment; posting through it delays presenter
     * calls until the current callback has returned.
     */
    private Handler handler = new Handler();
    /**
     * Stored by the load-more listener on each request; showAuditUpdate and showAuditCount report
     * through whichever callback came last.
     */
    private BaseLoadMoreAdapter.LoadMoreCallback loadMoreCallback;

    /**
     * The start offset of the latest load-more request; for example 0 makes showAuditUpdate
     * replace the list, while 10 makes it append.
     */
    private int loadOffset = 0;
    /**
     * Taken from auditAdapter.getData() in setListeners; click positions index into this list.
     */
    private List<AuditInfo> currentList;
    /**
     * The presenter is created and the first request sent only while this is 1; loadFirstPage then
     * increments it.
     */
    private int pageNumber = 1;
    private ArrayList<AuditInfo> auditList;
    private ArrayList<AuditInfo> moreAuditList;
    @BindView(R2.id.swipe_refresh_Layout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.recycler_post)
    PageRecyclerView recyclerPost;
    @BindView(R2.id.csv)
    ContentStatusView csv;
    /**
     * 离线界面
     */
    @BindView(R2.id.id_activity_offline)
    LinearLayout mLayoutOffLine;
    /**
     * 加载失败界面
     */
    @BindView(R2.id.id_activity_loadlose)
    LinearLayout mLayoutLoadLose;
    @BindView(R2.id.id_activity_emptyView)
    LinearLayout mEmptyView;
    String forumId;
    AuditAdapter auditAdapter;
    BaseLoadMoreAdapter<AuditInfo> loadMoreAdapter;
    /**
     * Gate for load-more requests: they reach the presenter only while this is true.
     * showAuditUpdate and pull-to-refresh set it, and showAuditCount clears it for codes 1001 and 1002.
     */
    private boolean dataLoaded = false;
    AuditPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.dz_fragment_audit;
    }


    /**
     * The bean is posted on the default EventBus for other subscribers rather than shown here.
     */
    @Override
    public void showAudit(AuditBean item) {
        EventBus.getDefault().post(item);
    }

    @Override
    public void showAuditUpdate(AuditBean item) {
        dataLoaded = true;
        if (loadOffset >= 0 && loadOffset < 10) {
            auditList = item.data;
            auditAdapter.setData(auditList);
            loadMoreCallback.onSuccess();
        } else {
            moreAuditList = item.data;
            auditAdapter.addData(moreAuditList);
            loadMoreCallback.onSuccess();
        }
    }

    @Override
    public void showAuditMessage(MsgInfo msgInfo) {
        ToastUtils.show(getContext(), msgInfo.msg);
        // After the toast, the count is reloaded so the list state follows the audit action.
        presenter.loadAuditCount(forumId);
    }

    @Override
    public void showLoading(String s) {

    }

    private void loadFirstPage() {
        if (pageNumber==1){
            presenter = new AuditPresenter(getActivity(),this);
            presenter.loadAuditList("1", 0, 10,forumId);
        }
        pageNumber++;
        initView();
    }

    /**
     * The request passes 0 and 10 with a callback mapping the four outcomes to the adapter's
     * footer states; the listener installed in initView stores that callback, sets loadOffset to 0
     * and posts the load, so a refresh replaces the list. The spinner is stopped at once, not when
     * data arrives.
     */
    private void setupLoadMore(BaseLoadMoreAdapter adapter) {
        adapter.getLoadMoreListener().requestSecondPageData(0, 10, new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void onFailed() {
                adapter.showLoadFailed();
            }
            @Override
            public void onNoMoreData() {
                adapter.showNoMoreData();
            }
            @Override
            public void onEmpty() {
                adapter.showEmpty();
            }
            @Override
            public void onSuccess() {
                adapter.showLoadComplete();
                adapter.notifyDataSetChanged();
            }
        });
        if (swipeRefreshLayout!=null){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showAuditCount(final int msg) {

        // 1001 empties the list and shows the empty state, and 1002 shows the load failure. Both
        // reset dataLoaded; any other code leaves it as it is.
        if (msg==1001){
            dataLoaded = false;
            auditAdapter.getData().clear();
            loadMoreCallback.onEmpty();
            // The wrapper, not auditAdapter, is notified because it is the adapter attached to the
            // RecyclerView.
            loadMoreAdapter.notifyDataSetChanged();

        }else if (msg==1002){
            dataLoaded = false;
            loadMoreCallback.onFailed();
            loadMoreAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }
    /**
     * Time in milliseconds of the last pull, accepted or not.
     */
    private long lastRefreshTime;

    private void setListeners() {
        currentList = auditAdapter.getData();
        auditAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivityForum.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicId", currentList.get(position).id);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        });

        //手动刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long now = System.currentTimeMillis();
                // Pulls closer together than 2050 ms are refused; pulls at 0 and 1500 ms refuse
                // the second, and since the time is updated even on a refusal, a pull at 3000 ms
                // is refused too.
                if (now - lastRefreshTime >= 1500 + 550) {
                    handler.post(() -> {
                        // Set before setupLoadMore so the posted load passes the dataLoaded gate
                        // in the load-more listener.
                        dataLoaded = true;
                        presenter.loadAuditCount(forumId);
                        setupLoadMore(loadMoreAdapter);

                    });
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }
                lastRefreshTime = System.currentTimeMillis();
            }
        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the top of the first visible child; an empty list counts as 0, so refresh
                // stays enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 :
                                recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only when the first visible row is not scrolled above
                // the list's top.
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }


    public static PostAuditFragment newInstance() {
        Bundle args = new Bundle();
        PostAuditFragment fragment = new PostAuditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initView() {
        // The refresh indicator starts at 150 and comes to rest at 350, per SwipeRefreshLayout's
        // offset arguments.
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(layoutmanager);

        auditAdapter = new AuditAdapter(getContext(), presenter, "1");
        // Holds the footer states and is the adapter given to the RecyclerView; auditAdapter holds
        // the rows.
        loadMoreAdapter = new BaseLoadMoreAdapter<>(auditAdapter, "");
        // Each request saves its callback and start offset first, then posts the presenter call,
        // which is skipped while dataLoaded is false.
        loadMoreAdapter.setLoadMoreListener((from, to, callback) -> {

            loadMoreCallback = callback;
            loadOffset = from;
            handler.post(() -> {
                if (dataLoaded) {
                    presenter.loadAuditList("1", loadOffset, to, forumId);

                }

            });

        });
        recyclerPost.setAdapter(loadMoreAdapter);
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in loadFirstPage only on the first pass, so it must exist before
        // this runs.
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so counts are reloaded each time the fragment
        // returns.
        presenter.loadAuditCount(forumId);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // forumId stays null when the arguments lack this key; newInstance itself puts nothing
            // in the bundle.
            forumId = bundle.getString("forumId");
        }
        loadFirstPage();
    }
}
