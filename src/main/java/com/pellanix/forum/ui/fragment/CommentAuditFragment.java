/*
 * Sets up an AuditPresenter and a list whose load-more adapter asks the presenter for pages of
 * this tab's kind, saving each request's offset and callback. Answers come back through the
 * AuditView methods. A page replaces the rows when its offset was 0 and is appended otherwise, a
 * count code reports an empty or failed load, and a verdict message reloads the counts and the
 * list from the start. ReplyAuditFragment changes only kind() and newInstance.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.ui.adapter.AuditAdapter;
import com.pellanix.forum.ui.base.BamenFragment;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.AuditInfo;

import app.common.util.ToastUtils;
import app.forum.core.mvp.presenter.comment.AuditPresenter;
import app.forum.view.AuditView;

/**
 * The audit tab of a board's comments on posts (kind "2"): the waiting comments a page at a
 * time; a moderator's verdict on one reloads the list and the tabs' counts. The board comes as
 * the "forumId" argument.
 */
public class CommentAuditFragment extends BamenFragment implements AuditView {
    public AuditPresenter presenter;
    public AuditAdapter auditAdapter;
    public BaseLoadMoreAdapter<AuditInfo> loadMoreAdapter;
    public BaseLoadMoreAdapter.LoadMoreCallback loadMoreCallback;
    /**
     * Offset of the last request; showAuditUpdate reads it to choose between replacing and
     * appending, so it is set before each load.
     */
    public int loadOffset;
    public String forumId;

    /**
     * The arguments bundle starts empty; "forumId" must be put in it before the view is created,
     * or forumId stays null.
     */
    public static CommentAuditFragment newInstance() {
        CommentAuditFragment fragment = new CommentAuditFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** The kind of waiting item this tab lists, as the audit endpoints name it. */
    public String kind() {
        // Read for every load and by the adapter, so a subclass that overrides it lists another
        // kind everywhere.
        return "2";
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_fragment_audit;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            forumId = getArguments().getString("forumId");
        }
        presenter = new AuditPresenter(getActivity(), this);
        auditAdapter = new AuditAdapter(getContext(), presenter, kind());
        loadMoreAdapter = new BaseLoadMoreAdapter<>(auditAdapter, "");
        // The offset and callback of the request being made are saved here for its answer.
        loadMoreAdapter.setLoadMoreListener((from, count, callback) -> {
            loadMoreCallback = callback;
            loadOffset = from;
            presenter.loadAuditList(kind(), from, count, forumId);
        });
        RecyclerView list = view.findViewById(R.id.recycler_post);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(loadMoreAdapter);
    }

    @Override
    public void showAuditUpdate(AuditBean page) {
        // E.g. offset 0 replaces the rows with the page, and offset 10 appends the page after
        // them.
        if (loadOffset == 0) {
            auditAdapter.setData(page.data);
        } else {
            auditAdapter.addData(page.data);
        }
        loadMoreCallback.onSuccess();
    }

    @Override
    public void showAudit(AuditBean counts) {
    }

    @Override
    public void showAuditMessage(MsgInfo msgInfo) {
        ToastUtils.show(getContext(), msgInfo.msg);
        // After a verdict both the tab counts and the first page, 10 items, are asked for again;
        // loadOffset is reset so that page replaces the rows.
        presenter.loadAuditCount(forumId);
        loadOffset = 0;
        presenter.loadAuditList(kind(), 0, 10, forumId);
    }

    @Override
    public void showAuditCount(int code) {
        // No page has been asked for yet, so there is no callback to report to.
        if (loadMoreCallback == null) {
            return;
        }
        if (code == AuditPresenter.EMPTY) {
            // Rows are cleared in place before the empty state is reported; codes other than EMPTY
            // and FAILED are ignored.
            auditAdapter.getData().clear();
            loadMoreCallback.onEmpty();
        } else if (code == AuditPresenter.FAILED) {
            loadMoreCallback.onFailed();
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Null when the view was never created, since the presenter is made in onViewCreated.
            presenter.detach();
        }
    }
}
