/*
 * Shows a paged list of cloud save archive audit records, with a search box that suggests apps and
 * narrows the list to one chosen app. Refresh, load-more, retry, search text and suggestion clicks
 * all set the shared fields pageNum and appId and then ask the view model for a page. Every page
 * comes back through the observer set in initView to getArchiveAuditList, which replaces or
 * appends rows, shows empty or error pages and ends paging. Download progress arrives over
 * EventBus between registration in initView and unregistration in onDestroy, and download buttons
 * check install state and storage permission first.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.basecommons.weight.StickyDecoration;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.ArchiveAuditAdapter;
import com.torvenix.pellanix.appcenter.ui.adapter.search.FuzzySearchAdapter;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditBinding;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM;
import com.torvenix.downframework.data.entity.AppInfo;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import com.jakewharton.rxbinding2.widget.RxTextView;
import app.common.util.CommonParams;
import app.ui.transform.LoadMoreView;
import app.constants.AppConstants;
import app.util.holder.ObjectBox;
import app.util.holder.ObjectWrapper;
import app.common.view.ItemClickListener;
import app.common.base.utils.page.EmptyPageHelper;
import app.download.install.AppInstallChecker;
import app.download.install.AppDownloadHelper;
import app.common.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 沙盒云存档审核状态
 */
public class ArchiveAuditActivity extends BmBaseActivity<ActivityArchiveAuditBinding> {

    @Override
    public String getClassName() {
        return getString(R.string.bm_archive_audit_page);
    }

    public List<FuzzySearchInfo> fuzzySearchList;

    public FuzzySearchAdapter fuzzySearchAdapter;

    public SandboxCloudVM mSandboxCloudVm;

    public ArchiveAuditAdapter mAdapter;

    public LoadService loadService;

    public String searchKey;

    /**
     * One-based page of the next request; refresh, new search text and a suggestion pick reset it
     * to 1, and getArchiveAuditList replaces rows on page 1 and appends on later pages.
     */
    public int pageNum = 1;

    /**
     * Zero means no app filter, because requests add appId only when it is above zero.
     */
    public long appId = 0L;

    /**
     * True after a null response, so the next load-more retries the same page instead of skipping
     * it.
     */
    public boolean fail;

    public static final int UNDER_REVIEW = 1; //审核中


    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_archive_audit;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Registration lets onEvent receive progress updates; onDestroy removes it.
        EventBus.getDefault().register(this);
        initActionBar();
        // Must run before showCallback below, since it creates loadService, and initGameListRV
        // must run before mAdapter is used.
        onLoadOnClick();
        initGameListRV();
        initSearchListRV();

        loadService.showCallback(LoadingCallback.class);
        //刷新
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> {
            // Pull-to-refresh drops any app filter and starts again from page 1.
            pageNum = 1;
            appId = 0L;
            requestData();
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // For example, if page 3 fails, fail is true and the next load-more sends page 3
            // again; after a success it moves on to 4.
            if (!fail) {
                pageNum++;
            }
            requestData();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.id_bpb_item_down) {
                ArchiveAuditBean archiveAuditBean = (ArchiveAuditBean) adapter.getData().get(position);
                // Builds the download record from the row's package, app name and icon.
                AppInfo appInfo = AppDownloadHelper.createFromPackageEntity(archiveAuditBean.getAndroidPackage(),archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(),AppConstants.APP_INFO_TYPE);

                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                boolean isInstalledMOD = MODInstalledAppUtils.isAppInstalled(packageName);
                boolean isInstalled = AppInstallChecker.isAppInstalled(this, packageName);

                // If the record says installed but neither the sandbox nor the system has the
                // package, the status is reset and posted as a sticky event, and no download
                // starts on this click.
                if (appInfo.getAppstatus() == 2 && !isInstalled && !isInstalledMOD) {//已安装状态
                    ToastUtils.showToast(this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);//未安装
                    EventBus.getDefault().postSticky(new ObjectBox(appInfo));
                    return;
                }

                AppDetailProgressButton progressButton = (AppDetailProgressButton) view;

                // Downloads start only with external storage write permission; otherwise a dialog
                // sends the user to the app settings.
                if (EasyPermissions.hasPermissions((Context) this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    AppDownloadHelper.openDownload(this, appInfo, progressButton, archiveAuditBean.getApp().getJumpUrl());
                } else {
                    new AppSettingsDialog.Builder(this)
                            .setTitle(getString(R.string.permission_requirements))
                            .setRationale(getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getString(R.string.setting))
                            .setNegativeButton(getString(R.string.no))
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });
        //手机是否支持64位
        boolean isPhoneSupport = Mod64Utils.getInstance().is64PhoneAbi(this);
        // isPhoneSupport is read once when the view is set up; the detail page gets true for
        // is64Bit only when both the device and the app are 64-bit.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArchiveAuditBean archiveAuditBean = (ArchiveAuditBean) adapter.getData().get(position);
            // Rows without app data open nothing.
            if (archiveAuditBean.getApp() != null) {
                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                boolean isApp64 = Mod64Utils.getInstance().checkAppInfo64(packageName);
                Intent intent = new Intent(ArchiveAuditActivity.this,ArchiveAuditFileActivity.class);
                intent.putExtra("ArchiveAuditBean",archiveAuditBean);
                intent.putExtra("is64Bit", isPhoneSupport && isApp64);
                startActivity(intent);
            }
        });
        // The observer is attached before the first request so the first page is delivered here.
        mSandboxCloudVm.getArchiveAuditLists().observe(this, this::getArchiveAuditList);
        requestData();

        //搜索功能
        RxTextView.textChanges(getBinding().idIbIncludeViewSearchInputKey)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Input is debounced by 300 ms and trimmed; blank text clears the app filter
                    // and reloads the full list, while other text only fetches suggestions and
                    // leaves the list unchanged until one is picked.
                    searchKey = charSequence.toString().trim();
                    pageNum = 1;
                    if (!TextUtils.isEmpty(searchKey)) {
                        getFuzzySearchList();
                    } else {
                        appId = 0L;
                        requestData();
                    }
                });
    }

    @Override
    public void initViewModel() {
        mSandboxCloudVm = getActivityViewModel(SandboxCloudVM.class);
    }

    @Override
    public void loadData() {

    }

    private void initActionBar() {
        getBinding().actionBar.setBackBtnResource(R.drawable.back_black);
        getBinding().actionBar.setMiddleTitle("存档审核");
        getBinding().actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void onLoadOnClick() {
        // LoadSir wraps the refresh layout; the retry click shows the loading page and asks again
        // with the current pageNum and appId.
        loadService = LoadSir.getDefault().register(getBinding().refreshLayout, view -> {
            //加载失败后点击重试
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    private void initGameListRV() {
        LinearLayoutManager idBpbRvManager = new LinearLayoutManager(this);
        idBpbRvManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().recyclerView.setLayoutManager(idBpbRvManager);

        List<ArchiveAuditBean> list = new ArrayList<>();
        mAdapter = new ArchiveAuditAdapter(list);
        // Registering the button id is what routes its taps to the child click listener.
        mAdapter.addChildClickViewIds(R.id.id_bpb_item_down);
        getBinding().recyclerView.setAdapter(mAdapter);
        getBinding().recyclerView.addItemDecoration(new StickyDecoration(this) {
            @Override
            public String getStickyHeaderName(int position) {
                // Header label depends on the row's audit status; positions outside the data give
                // an empty label.
                return mAdapter != null && position < mAdapter.getData().size() && position >= 0
                        ? mAdapter.getData().get(position).getAuditStatus() == UNDER_REVIEW
                        ? "审核中" : "待审核" : "";

            }
        });
    }

    private void initSearchListRV() {
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fuzzySearchList = new ArrayList<>();
        getBinding().rvVagueSearch.setLayoutManager(recyclerViewLayoutManager);
        fuzzySearchAdapter = new FuzzySearchAdapter(this);
        fuzzySearchAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (pos > fuzzySearchAdapter.getItemCount()) {
                    return;
                }
                pageNum = 1;
                // Choosing a suggestion filters the list to that app from page 1. The result
                // arrives through the observer registered in initView.
                appId = fuzzySearchList.get(pos).getId();
                // Builds the same parameters as requestData, with pageNum already reset to 1.
                Map<String, String> params = CommonParams.INSTANCE.getBaseParams(ArchiveAuditActivity.this);
                if (appId > 0) {
                    params.put("appId", String.valueOf(appId));
                }
                params.put("pageNum", String.valueOf(pageNum));
                params.put("pageSize", String.valueOf(10));
                mSandboxCloudVm.getArchiveAuditList(params);
                // Hides the suggestions and shows the list, which the observer fills when the page
                // arrives.
                showApplistView();
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
        getBinding().rvVagueSearch.setAdapter(fuzzySearchAdapter);

    }

    private void requestData() {
        // Ten rows per page; getArchiveAuditList treats a page below ten as the last one.
        Map<String, String> params = CommonParams.INSTANCE.getBaseParams(this);
        if (appId > 0) {
            params.put("appId", String.valueOf(appId));
        }
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        mSandboxCloudVm.getArchiveAuditList(params);
    }

    /**
     * 显示搜索结果页面
     */
    private void showApplistView() {
        getBinding().flAppList.setVisibility(View.VISIBLE);
        getBinding().rvVagueSearch.setVisibility(View.GONE);
    }

    /**
     * 显示模糊搜索页面
     */
    private void showSearchlistView() {
        getBinding().flAppList.setVisibility(View.GONE);
        getBinding().rvVagueSearch.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(ObjectWrapper objectWrapper) {
        // The wrapped value is cast to AppInfo in updateProgress.
        updateProgress(objectWrapper.value);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void updateProgress(Object dataBox) {
        // Skips progress that arrives before the adapter exists.
        if (mAdapter != null) {
            mAdapter.updateProgress((AppInfo) dataBox);
        }
    }

    private void getFuzzySearchList() {
        Map<String, String> params = CommonParams.INSTANCE.getBaseParams(this);
        // Suggestions always come from page 1 of the keyword search.
        params.put("keyword", searchKey);
        params.put("pageNum", "1");
        mSandboxCloudVm.getFuzzySearchList(params);
        mSandboxCloudVm.getFuzzySearchLists().observe(this, this::getFuzzySearchList);
    }

    public void getFuzzySearchList(List<FuzzySearchInfo> datas) {
        // With no data or no adapter, the list view is shown instead of suggestions.
        if (datas == null || fuzzySearchAdapter == null) {
            showApplistView();
            return;
        }
        // An empty result keeps the previous suggestions and leaves visibility as it was.
        if (fuzzySearchList != null && !datas.isEmpty()) {
            fuzzySearchList.clear();
            fuzzySearchList.addAll(datas);
            fuzzySearchAdapter.setDatas(datas, searchKey);
            showSearchlistView();
        }
    }

    public void getArchiveAuditList(List<ArchiveAuditBean> list) {
        // Both spinners stop first, whatever the outcome.
        getBinding().refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (list == null) {
            fail = true;
            // A failed first page replaces the whole view, with a timeout page when offline and an
            // error page otherwise; a failed later page only marks the footer failed, so loaded
            // rows stay.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {
                // A first page with no rows shows the empty page.
                if (list.size() == 0) {
                    EmptyPageHelper.showEmptyPage(loadService, "暂无数据", R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(list);
                }
            } else {
                // Later pages append; an empty later page adds nothing.
                if (list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
        }
        // Failures stop here, so paging is not ended and a retry stays possible.
        if (list == null) return;
        // A page below ten rows ends paging; for example, a first page of 3 rows leaves 3 rows in
        // total, under 6, so true is passed, while a second page of 4 after 10 makes 14 and passes
        // false.
        if (list.size() < 10) {
            if (mAdapter.getData().size() < 6) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        } else if (list.size() == 10) {
            // A full page keeps paging open and starts the next load six rows before the end.
            mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        }
    }
}
