/*
 * Pages comments from the presenter into a pull-to-refresh list, optionally filtered by a userId
 * read from the fragment arguments. A LoadSir wrapper around the refresh layout shows loading,
 * error, timeout and empty views. Refresh resets an item offset to 0 and load-more sets it to the
 * current row count; results come back in onCommentsLoaded, which clears the list on the first
 * page and appends otherwise. The adapter wraps the same list created in initAdapter, so rows are
 * changed in place. Tapping a comment opens its video by route.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.mvp.view.adapter.GVCommentRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.util.EventReporter;
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.braroria.contract.CommentListContracts;
import app.braroria.presenter.CommentPresenter2;
import braroria.media.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GVCommentFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, CommentListContracts.CommentListListener {

    public GVCommentRvAdapter commentAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public List<GVCommentBean> comments;
    public CommentListContracts.CommentListRequester presenter;
    public LoadService loadService;
    public int pageStart = 0;
    public int pageSize = 10;
    /**
     * Set together with selectedHolder only when a tapped row has both a comment and a holder.
     */
    public GVCommentBean selectedComment;
    public GVCommentRvAdapter.MyHolder selectedHolder;
    public String userId;

    private void initAdapter(){
        comments = new ArrayList<>();
        commentAdapter = new GVCommentRvAdapter(getActivity(),comments);
        // Uses the base adapter's item listener, which passes the comment, its holder and its
        // position.
        commentAdapter.setItemClickListener(new MyBaseQuickAdapter.OnItemDataClickListener<GVCommentBean, GVCommentRvAdapter.MyHolder>() {
            @Override
            public void onItemClick(GVCommentBean gvCommentBean, GVCommentRvAdapter.MyHolder adapter, int position) {
                EventReporter.onEvent(getActivity(), "我的短视频主页", "评论-进视频详情");
                if(gvCommentBean!=null&&adapter!=null){
                    selectedComment=gvCommentBean;
                    selectedHolder=adapter;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", selectedComment.getVideo_id());
                    // The route gets the comment's video id under the key "id".
                    RouteNavigator.navigate(bundle, "/braroRia/VideoFromCommentActivity");
                }
            }
        });
    }
    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_comment;
    }

    private void loadComments() {
        Map<String, String> params = RequestParams.getBaseParams(getActivity());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", "10");
        // user_id is sent only when a non-empty userId came from the arguments; otherwise the
        // request carries just the paging and base parameters.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (BmNetWorkUtils.isNetworkAvailable()) {
            presenter.getCommentBeanList(params);
        } else {
            // On the first page this path sets the timeout view even when comments are already shown.
            refreshLayout.finishRefresh(false);
            // Unlike the refresh, the load-more spinner is ended without a failure flag.
            refreshLayout.finishLoadMore();
            if (pageStart == 0) {
                loadService.showCallback(TimeoutCallback.class);
            }
            ToastUtils.showToast(getActivity(), "请检查网络");
        }
    }
    @Override
    public void onCommentsLoaded(List<GVCommentBean> beans) {
        // Both spinners are ended on every result, since the callback does not know whether a
        // refresh or a load-more started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (beans == null) {
            // A null result is a failed load: only the first page switches to the timeout or error
            // view, so rows already shown stay on later pages.
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        if (beans.size() == 0 && pageStart == 0) {
            // An empty first page shows the empty view but leaves the current rows and the
            // load-more setting as they were.
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        if (pageStart == 0) {
            comments.clear();
        }

        // Fewer than 10 rows ends paging. For example, 25 comments arrive as 10, 10 and 5 at
        // offsets 0, 10 and 20, and the third call disables load-more.
        if (beans.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        comments.addAll(beans);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(GVDataObject dataObject) {

    }

    @Override
    public void initData() {
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(final View v) {
                // A reload shows the loading view and refetches from the current offset.
                loadService.showCallback(LoadingCallback.class);
                loadComments();
            }
        });
        // Builds the list and adapter before the adapter is set on the view.
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // The presenter must exist before loadComments, which calls it when the network is up.
        presenter = new CommentPresenter2(this);
        loadComments();
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView() {
        if(getArguments()!=null){
            // userId must be set before the first loadComments in initData for the filter to
            // apply.
            userId=getArguments().getString("userId");
        }
        recyclerView = (RecyclerView) findView(R.id.rv_comments);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_gv_comment);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageStart = 0;
        loadComments();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next offset is the number of rows held, e.g. 20 after two full pages.
        pageStart = comments.size();
        loadComments();
    }

}
