/*
 * Shows the forum sections of one aggregate in a grid, reloading on pull-to-refresh and from the
 * offline, load-failed and empty panels. initData reads the aggregate id and name, sets the title,
 * and creates the adapter and refresh listener. It then creates the presenter with the id and
 * loads the list. The presenter answers through the ForumListView methods: showLoading and
 * hideLoading toggle the progress view, and showForumList replaces the grid's contents. showError
 * or showForumEmpty stop the refresh spinner and show exactly one panel.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.adapter.SectionListAdapter;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.forum.comment.SectionListPresenter;
import app.forum.view.ForumListView;

/**
 * 版块列表
 */
public class SectionListActivity extends BaseAppCompatActivity implements ForumListView {

    @BindView(R.id.swipeRefreshLayout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.forum_recycle)
    public PageRecyclerView forum_recycle;
    @BindView(R.id.id_activity_offline)
    public LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    public LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    public LinearLayout emptyView;

    public String aggregateId;
    public String aggregateName;
    public SectionListPresenter presenter;

    public SectionListAdapter adapter;

    private void initListView() {
        adapter = new SectionListAdapter(this);
        if (swipeRefreshLayout != null) {
            // The lambda reads presenter when a refresh fires, so it uses the instance created
            // later in initData.
            swipeRefreshLayout.setListener(() -> presenter.loadSectionList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_section_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both stay null without extras; the id goes to the presenter and the name becomes the
            // title.
            aggregateId = bundle.getString("b_forum_aggregate_id");
            aggregateName = bundle.getString("b_forum_aggregate_name");
        }
        setTitle(aggregateName);
        initListView();
        // Every refresh and retry reuses this presenter with the aggregate id given here.
        presenter = new SectionListPresenter(this, this, aggregateId);
        presenter.loadSectionList();
    }

    /**
     * All three retry handlers reload the whole list; once a list arrives, hideLoading hides the
     * panels again.
     */
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        presenter.loadSectionList();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        presenter.loadSectionList();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        presenter.loadSectionList();
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_plate_list_page);
    }

    @Override
    public void showLoading(String msg) {
        showProgressView();
    }

    /**
     * Hides all three panels as well as the progress view, which also clears a panel left over
     * from an earlier failure.
     */
    @Override
    public void hideLoading() {
        if (offline != null)
            offline.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (loadlose != null)
            loadlose.setVisibility(View.GONE);
        hideProgressView();
    }

    @Override
    public void showError(String e) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        // Without network the offline panel is shown, otherwise the load-failed panel; the empty
        // panel is hidden in both cases.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (offline != null)
                offline.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (loadlose != null)
                loadlose.setVisibility(View.GONE);
        } else {
            if (offline != null)
                offline.setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (loadlose != null)
                loadlose.setVisibility(View.VISIBLE);
        }
        hideProgressView();
    }

    @Override
    public void showForumList(ForumList forumList) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        // The grid is set up again on every result, with a column count taken from the response; a
        // column of 3 lays out three sections per row.
        forum_recycle.setUp(new GridLayoutManager(this, forumList.column), true, adapter);
        // Replaces the adapter's list rather than appending to it, so a refresh does not duplicate
        // sections.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(forumList.data);
        adapter.notifyDataSetChanged();
        // Called last so any panel still showing from a failed load is hidden.
        hideLoading();
    }

    /**
     * Shows only the empty panel, whose click reloads the list.
     */
    @Override
    public void showForumEmpty() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        if (offline != null)
            offline.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
        if (loadlose != null)
            loadlose.setVisibility(View.GONE);
        hideProgressView();
    }
}
