/*
 * Lists the user's entries awaiting publication in a RecyclerView under an action bar with a back
 * button. loadPage records the offset in pageStart and sends page_start and page_max through the
 * presenter. The presenter answers in onToBePublishedLoaded, which compares pageStart with 0 to
 * tell the first page from later ones. The first page loads once in initView, and each further
 * page comes from the adapter's load-more callback.
 */
package com.torvenix.forum.user.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.forum.find.concerns.ui.adapter.ToBePublishedAdapter;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BmBaseForumActivity;

import app.common.util.CommonParams;
import app.forum.user.contract.ToBePublishedContract;
import app.forum.user.presenter.ToBePublishedPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待发布: the user's posts and videos in audit, ten a page, more as the list reaches its end.
 */
public class ToBePublishedActivity extends BmBaseForumActivity implements ToBePublishedContract.ToBePublishedView {
    public static final int PAGE_SIZE = 10;

    public BamenActionBar actionBar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ToBePublishedAdapter adapter;
    public ToBePublishedPresenter presenter;
    /** Offset of the page asked for last (page_start). */
    public int pageStart;

    @Override
    public int layoutId() {
        return R.layout.activity_to_be_published;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_forum_to_be_published_page);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.actionBar);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.bm_forum_to_be_published));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tv_to_be_published_empty);
        recyclerView = findViewById(R.id.rv_to_be_published);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToBePublishedAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Asks for the offset after the last one asked: 0, then 10, then 20.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(pageStart + PAGE_SIZE));
        presenter = new ToBePublishedPresenter(this);
        // The presenter is created just above, since loadPage calls it at once.
        loadPage(0);
    }

    public void loadPage(int start) {
        // Set before the request, so the reply handler reads the offset this page was asked for.
        pageStart = start;
        Map<String, String> params = CommonParams.INSTANCE.getCommonParams(this);
        params.put("page_start", String.valueOf(start));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        presenter.getInterface(params);
    }

    /**
     * Null is a failed request, an empty list no (more) rows; the first page replaces the list,
     * later ones are added to it.
     */
    @Override
    public void onToBePublishedLoaded(List<ToBePulishedData> data) {
        boolean firstPage = pageStart == 0;
        if (data == null) {
            if (firstPage) {
                showEmpty(getString(R.string.bm_forum_load_failed));
            } else {
                // Step back one page so the next load-more asks for the failed page again: a
                // failure at 20 sets 10, and the retry sends 20.
                pageStart -= PAGE_SIZE;
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        if (firstPage) {
            adapter.setList(data);
            // An empty first page shows the no-entries text and leaves load-more as it was.
            if (data.isEmpty()) {
                showEmpty(getString(R.string.bm_forum_to_be_published_empty));
                return;
            }
            emptyView.setVisibility(View.GONE);
        } else {
            adapter.addData(data);
        }
        // Example: 4 rows is under 10 and ends loading; exactly 10 keeps it open, even if the next
        // page then comes back empty.
        if (data.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void showEmpty(String text) {
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }
}
