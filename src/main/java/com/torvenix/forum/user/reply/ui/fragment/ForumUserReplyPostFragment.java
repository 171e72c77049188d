/*
 * Shows one filtered list of a forum user's comments, paged through a ReplyPresenter and drawn by
 * a ReplyAdapter inside a pull-to-refresh layout. The title and filter arrive as fragment
 * arguments. request builds the query map from the filter, the current start offset and a user id,
 * and passes it to the presenter. The ReplyContract.View callbacks fill or extend the adapter, end
 * the refresh animation and swap in loading, empty or error placeholders. Refresh, the
 * first-visible hook and the retry button restart at offset zero, and the adapter's load-more hook
 * moves the offset forward.
 */
package com.torvenix.forum.user.reply.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ActivityUtils;
import app.common.util.CommonParams;
import app.common.util.RouteNavigator;
import com.app.common.base.view.CommonLoadMoreView;
import app.prefs.UserManager;
import com.app.forum.user.reply.mvp.ReplyContract;
import com.app.forum.user.reply.mvp.ReplyModel;
import com.app.forum.user.reply.mvp.ReplyPresenter;
import com.app.forum.utils.CheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.ReplyAdapter;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

/**
 * @类名：论坛我的-评论界面
 */
public class ForumUserReplyPostFragment extends BaseForumStateBarLazyFragment implements ReplyContract.View {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public static final String ARG_TITLE = "title";
    public static final String ARG_TYPE = "type";

    public BaseQuickAdapter adapter;
    /**
     * This is an offset sent as page_start, not a page number: 0 after a refresh, then 10, 20 and
     * so on.
     */
    public int pageStart = 0;
    public static final int PAGE_SIZE = 10;                   //每页大小（10条）
    public ReplyContract.Presenter presenter;

    /**
     * Set when a load-more fails so that the next loadMore asks for the same offset again. The
     * success, no-data and end callbacks clear it.
     */
    public boolean isLoadFailed;
    public String title;
    /**
     * Sent as list_state. newInstance passes "0", "1" or "2", and request uses "0" when it is
     * null.
     */
    public String listState;
    public ReplyBean selectedReply;

    /**
     * The title and filter go into the arguments Bundle so they survive recreation; onCreate reads
     * them back.
     */
    public static ForumUserReplyPostFragment newInstance(String title, String listState) {

        ForumUserReplyPostFragment fragment = new ForumUserReplyPostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, listState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any subscription converted with this is disposed when the fragment reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);

            listState = getArguments().getString(ARG_TYPE);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_user_reply_post;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_reply_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter must exist before initAdapter runs, because the adapter is given this
        // instance.
        presenter = new ReplyPresenter(this, new ReplyModel());
        initAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //获取最新数据
                refresh();
            }
        });
    }

    /**
     * The first request waits until the tab first becomes visible instead of running in initView.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refresh();
    }

    /**
     * 加载
     */
    private void loadMore() {
        // The offset does not move after a failure. For example, if offset 10 fails, the retry
        // asks for 10 again, and only after it succeeds does the next load ask for 20.
        if (!isLoadFailed) {
            pageStart = pageStart + PAGE_SIZE;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // showLoadingView turns load-more back on through setEmptyView, so it is turned off after
        // that call and stays off while the first page loads.
        showLoadingView();
        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * 请求
     */
    private void request() {
        Map<String, String> params = CommonParams.INSTANCE.getPublicParams(getContext());
        if (listState == null) {
            listState = "0";
        }
        params.put("list_state", listState);
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        // The host activity must be a ForumUserActivity or this cast throws. An empty id from it
        // falls back to the logged-in user's id.
        String userIdStr = ((ForumUserActivity) requireActivity()).getForumUserId();
        if (!TextUtils.isEmpty(userIdStr)) {
            params.put("user_id", userIdStr);
        } else {
            params.put("user_id", String.valueOf(UserManager.getInstance().userId));
        }
        if (presenter != null) {
            presenter.getReplyPostList(params);
        }
    }

    private void initAdapter() {
        //设置adapter
        adapter = new ReplyAdapter(getActivity(), R.layout.layout_item_forum_user_comment, null, presenter);
        // Only the thumbs count and the whole comment row raise item-child clicks.
        adapter.addChildClickViewIds(R.id.cb_forum_user_comment_thumbs_num, R.id.cl_user_comment);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        adapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view,
                                         int position) {
                // Only a row click navigates. State "1" opens the video comment page with the
                // target id, state "2" opens the topic page, and any other state does nothing.
                selectedReply = (ReplyBean) adapter.getData().get(position);
                if (view.getId() == R.id.cl_user_comment) {
                    if (TextUtils.equals("1", selectedReply.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(selectedReply.getTarget_id()));
                        bundle.putBoolean("at", true);
                        bundle.putBoolean("pullUpComment", false);
                        RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                    } else if (TextUtils.equals("2", selectedReply.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", selectedReply.getTarget_id());
                        RouteNavigator.navigate(bundle, "/forum/TopicActivity");

                    }
                }
            }
        });

    }


    @Override
    public void setPresenter(ReplyContract.Presenter presenter) {
        this.presenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public void setReplies(boolean isFirstPage, List<ReplyBean> replies) {
        isLoadFailed = false;
        refreshLayout.finishRefresh(true);

        if (adapter == null) {
            return;
        }

        // A first page replaces the list and later pages are appended. A null list counts as zero
        // items in the check below.
        if (isFirstPage) {
            adapter.setNewData(replies);
        } else if (replies.size() > 0) {
            adapter.addData(replies);
        }

        int count = replies != null ? replies.size() : 0;
        // A first page shorter than PAGE_SIZE, such as 7 of 10, ends load-more at once. Otherwise
        // the load is marked complete so that scrolling can ask for the next offset.
        if (isFirstPage && count < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isFirstPage);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        // When ActivityUtils reports the activity invalid, only the refresh animation is ended.
        if (ActivityUtils.isInvalid(getActivity())) {
            return;
        }
        if (recyclerView != null) {
            View errorView;
            // Offline shows the network-error page, otherwise the load-failure page. Both layouts
            // must contain the retry view looked up below.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                errorView = getLayoutInflater().inflate(
                        R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            } else {
                errorView = getLayoutInflater().inflate(
                        R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }

            setEmptyView(errorView);

            TextView reTryBtn = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            // Inflated against the list's parent without attaching, so it takes that parent's
            // layout params.
            View loadingView = getLayoutInflater().inflate(
                    R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);

            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadFailed = false;
        refreshLayout.finishRefresh(true);
        if (ActivityUtils.isInvalid(getActivity())) {
            return;
        }
        if (recyclerView != null) {
            View noDataView = getLayoutInflater().inflate(
                    R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void onLoadMoreFailed() {
        // The failed offset is kept so that loadMore can retry it.
        isLoadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreEnd() {
        isLoadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Each placeholder swap clears and redraws the adapter's data, so the placeholder replaces the
     * current list. Load-more is turned back on here for every caller.
     */
    private void setEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }

    }

}
