/*
 * Pages the user's audit items from the presenter into a pull-to-refresh list, with a LoadSir
 * wrapper around the refresh layout for loading, error, timeout and empty views. Pagination uses
 * an item offset: refresh and release events reset it to 0, and load-more sets it to the current
 * list size. Results arrive in onAuditsLoaded, which clears the list for the first page and
 * appends otherwise. The adapter holds the same list instance, so after initData builds it the
 * list is only cleared and filled in place.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.mvp.view.adapter.GVAuditRvAdapter;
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

import app.braroria.presenter.AuditListPresenter;
import braroria.media.RequestParams;
import app.common.util.ToastUtils;
import app.braroria.contract.AuditContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GVAuditFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, AuditContracts.AuditListener {

    public List<GVAuditBean> auditBeans;
    public GVAuditRvAdapter auditAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    public AuditContracts.AuditRequester presenter;
    /**
     * An item offset, not a page number: after two full pages of 10 items, load-more sends
     * page_start 20.
     */
    public int pageStart = 0;
    public int pageSize = 10;
    public GVAuditBean selectedBean;

    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit;
    }


    /**
     * Must run before the adapter is built, because the adapter is handed this instance and later
     * results change it in place.
     */
    public void resetList() {
        auditBeans = new ArrayList<>();
    }

    private void loadAuditList() {
        Map<String, String> params = RequestParams.getBaseParams(getActivity());
        params.put("page_start", String.valueOf(pageStart));
        // The request size is the literal 10, which matches the last-page test in onAuditsLoaded.
        params.put("page_max", "10");

        if (BmNetWorkUtils.isNetworkAvailable()) {
            presenter.getAuditBeanList(params);
        } else {
            // On the first page this path sets the timeout view even when items are already shown.
            refreshLayout.finishRefresh(false);
            // Both spinners end as failed, since either a refresh or a load-more may be the
            // pending action.
            refreshLayout.finishLoadMore(false);
            if (pageStart == 0) {
                loadService.showCallback(TimeoutCallback.class);
            }
            ToastUtils.showToast(getActivity(), "请检查网络");
        }
    }
    @Override
    public void onAuditsLoaded(List<GVAuditBean> beans) {
        // Both spinners are ended on every result, since the call does not record which action
        // started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (beans == null) {
            // A null result is a failed load: only the first page switches to the timeout or error
            // view, and later pages keep the rows already shown.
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
            // An empty first page clears old rows and stops load-more before showing the empty
            // view.
            auditBeans.clear();
            refreshLayout.setEnableLoadMore(false);
            if (auditAdapter != null) {
                auditAdapter.notifyDataSetChanged();
            }
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        if (pageStart == 0) {
            auditBeans.clear();
        }

        // Fewer than 10 rows marks the last page. With exactly 10, load-more stays on, and an
        // empty next page then lands here, disables it and appends nothing.
        if (beans.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        auditBeans.addAll(beans);
        if (auditAdapter != null) {
            auditAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(final View v) {
                // A reload shows the loading view and refetches from the current offset.
                loadService.showCallback(LoadingCallback.class);
                loadAuditList();
            }
        });
        resetList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        auditAdapter = new GVAuditRvAdapter(auditBeans);
        recyclerView.setAdapter(auditAdapter);
        // The presenter must exist before the first load, which calls it directly when the network
        // is up.
        presenter = new AuditListPresenter(this);
        loadAuditList();
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) findView(R.id.rv_issue_audit);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_gv_issue_audit);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus message) {
        // Status 1 restarts the list from its first page.
        if(message.status==1) {
            pageStart = 0;
            loadAuditList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageStart = 0;
        loadAuditList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageStart = auditBeans.size();
        loadAuditList();
    }
}
