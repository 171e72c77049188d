/*
 * Shows a paged list of archive files waiting for review for one app passed in the intent, with a
 * header showing that app's install state. From this list a reviewer can toggle a file's audit
 * status, approve or reject it with a reason, or download it. initView reads the intent, registers
 * with EventBus, builds the list and header, prepares the 64-bit helper and requests page one.
 * requestData and getListAppDetail then share pageNum and fail to drive pull-to-refresh and
 * load-more. View-model results return through observers into getListAppDetail, archiveAudit and
 * auditSwitch, while download progress arrives as ObjectWrapper events that are routed to
 * updateProgress and autoInstall.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.ArchiveAuditFileAdapter;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditFileBinding;
import com.torvenix.pellanix.sandbox.dialog.BmFileExamineDialog;
import com.torvenix.pellanix.sandbox.utils.CloudFileDownload;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM;
import com.torvenix.downframework.data.entity.AppInfo;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import lib.app.common.base.utils.PublicParamsUtils;
import app.common.util.ToastUtils;
import app.ui.transform.LoadMoreView;
import app.dialog.DialogHelper;
import app.constants.AppConstants;
import app.util.holder.ObjectBox;
import app.util.holder.ObjectWrapper;
import app.common.base.utils.page.EmptyPageHelper;
import app.download.install.AppDownloadHelper;
import app.download.install.AppInstallChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description 待审核归档文件列表
 **/
public class ArchiveAuditFileActivity extends BmBaseActivity<ActivityArchiveAuditFileBinding> {
    public BmRoundCardImageView headIcon;
    public TextView content;
    /**
     * Set by getListAppDetail when the last response was null; while it is true, load-more retries
     * the same page instead of advancing pageNum.
     */
    public boolean fail;
    /**
     * One-based page index sent with each list request; reset to 1 on pull-to-refresh and after a
     * successful review.
     */
    public int pageNum = 1;
    /**
     * Count shown in the header; seeded from the intent bean in addHead and decremented by
     * archiveAudit after each successful review.
     */
    public int unAuditNum;
    public ArchiveAuditFileAdapter mAdapter;
    public LoadService loadService;
    public SandboxCloudVM mSandboxCloudVM;
    public ArchiveAuditBean archiveAuditBean;
    /**
     * Latest list response, stored even when null; the row download action reads its local archive
     * path.
     */
    public ArchiveAuditFileBean archiveAuditFileBean;
    /**
     * Header download button; startDownApp hands it to the download helper and updateProgress
     * refreshes it.
     */
    public AppDetailProgressButton progressButton;
    //判断是否为64位手机
    public boolean is64Phone;
    //判断传那个过来
    public boolean is64;
    //判断64位辅助应用是否已安装
    public boolean isInstall64;
    //判断apk是64还是32
    public boolean is64apk;
    /**
     * Rejection reasons loaded in initView and handed to the review dialog; the field stays null
     * until that request's observer fires.
     */
    public List<ReportReasonEntity> reaSonList;

    /**
     * Left empty; the first request is issued at the end of initView instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initViewModel() {
        // Activity-scoped view model through which every request and result observer on this
        // screen goes.
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM.class);
    }

    /**
     * 模块名称
     */
    @Override
    public String getClassName() {
        return getString(R.string.bm_archive_audit_list_page);
    }

    @Override
    @Nullable
    public Integer getLayoutId() {
        return R.layout.activity_archive_audit_file;
    }

    @Override
    public void initView() {
        // Registered first so progress and 64-bit events reach this screen; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        initActionBar();
        // Must run before any showCallback call, because onLoadOnClick is what creates
        // loadService.
        onLoadOnClick();
        // Without these extras archiveAuditBean stays null, and addHead, initMod64 and requestData
        // then return without doing anything.
        if (getIntent() != null) {
            archiveAuditBean = (ArchiveAuditBean) getIntent().getSerializableExtra("ArchiveAuditBean");
            is64 = getIntent().getBooleanExtra("is64Bit", false);
        }

        // The reason request uses the shared public parameters plus a module key; its result only
        // fills reaSonList for the review dialog.
        Map map = PublicParamsUtils.INSTANCE.getPublicParams(this);
        map.put("module", "AUDIT_UN_PASS");
        mSandboxCloudVM.reaSonList(map).observe(this, list -> reaSonList((List<ReportReasonEntity>) list));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);

        // Starts empty; getListAppDetail replaces the data on page one and appends it on later
        // pages.
        mAdapter = new ArchiveAuditFileAdapter(new ArrayList<ArchiveAuditFileBean.CloudArchiveShareVosBean>());
        // Registers the three row buttons that the child click listener below handles.
        mAdapter.addChildClickViewIds(R.id.tv_start_check, R.id.tv_check, R.id.tv_file_down);
        getBinding().recyclerView.setAdapter(mAdapter);

        // The loading page stays up until the first response arrives, or indefinitely if
        // requestData returns early.
        loadService.showCallback(LoadingCallback.class);
        // Load-more on the refresh layout is off; paging uses the adapter's load-more module
        // instead.
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page one, so getListAppDetail replaces the list
            // instead of appending.
            pageNum = 1;
            requestData();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // After a failed page pageNum is not advanced, so the retry asks for the same page
            // again; for example, if page 3 fails, the next load-more requests page 3.
            if (!fail) {
                pageNum++;
            }
            requestData();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());

        // addHead also sets progressButton, which startDownApp and updateProgress use later.
        addHead();
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (position > mAdapter.getData().size()) {
                return;
            }
            ArchiveAuditFileBean.CloudArchiveShareVosBean shareVosBean = mAdapter.getData().get(position);
            int viewId = v.getId();
            // When the row's audit status is 1 the switch request is sent directly; otherwise the
            // app must be installed, through the mod utilities or on the system, before switching.
            if (viewId == R.id.tv_start_check) {
                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                boolean installed = MODInstalledAppUtils.isAppInstalled(packageName);
                boolean isInstalled = AppInstallChecker.isInstalled(this, packageName);
                if (shareVosBean.getAuditStatus() == 1) {
                    showProgressDialog(getString(R.string.please_wait));
                    // The second argument is fixed at 0; the progress dialog shown here is closed
                    // by auditSwitch or by a Mod64CloudEvent with status 2, 3 or 4.
                    mSandboxCloudVM.auditSwitch(String.valueOf(shareVosBean.getId()), String.valueOf(0), String.valueOf(shareVosBean.getShareId()), position);
                } else if (!installed && !isInstalled) {
                    //未安装
                    DialogHelper.createDialog(this,
                            getString(R.string.audit_reminder),
                            getString(R.string.archive_audit_install_mod_hint),
                            getString(R.string.cancel), getString(R.string.install), (dialog, which) -> {
                                // 3 为点击安装按钮
                                if (which == 3) {
                                    // Builds download info from the intent bean's package, app
                                    // name and icon.
                                    AppInfo mAppInfo = AppDownloadHelper.createFromPackageEntity(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), AppConstants.APP_INFO_TYPE);
                                    // A download starts only for these three states of the info;
                                    // any other state closes the dialog with nothing started.
                                    if (mAppInfo.getState() == -1 || mAppInfo.getState() == 4 || mAppInfo.getState() == 5) {
                                        startDownApp(mAppInfo);
                                    }
                                }
                            }).show();

                } else {
                    showProgressDialog(getString(R.string.please_wait));
                    mSandboxCloudVM.auditSwitch(String.valueOf(shareVosBean.getId()), String.valueOf(0), String.valueOf(shareVosBean.getShareId()), position);
                }
            } else if (viewId == R.id.tv_check) {
                // The dialog returns pass or fail, a reason id and a remark; pass maps to audit
                // type 2 and fail maps to 3.
                BmFileExamineDialog bmExamineDialog = new BmFileExamineDialog(this, reaSonList, (isPass, uniqueId, disqualificationRemark) -> {
                    int auditType = 0;
                    if (isPass) {
                        auditType = 2;
                    } else {
                        auditType = 3;
                    }
                    if (archiveAuditBean == null || archiveAuditBean.getApp() == null) {
                        return;
                    }
                    // The result integer goes to archiveAudit, where -1 leaves the list untouched
                    // and any other value reloads page one.
                    mSandboxCloudVM.archiveAudit(shareVosBean.getTitle(), shareVosBean.getId(), auditType, shareVosBean.getShareId(), archiveAuditBean.getApp().getId(), uniqueId, disqualificationRemark, position)
                            .observe(this, result -> {
                                archiveAudit((Integer) result);
                            });
                });
                bmExamineDialog.show();
            } else if (viewId == R.id.tv_file_down) {
                if (archiveAuditBean == null || archiveAuditBean.getApp() == null) {
                    return;
                }
                // Nothing downloads unless the latest list response was non-null; the local path
                // comes from that response and the cloud path comes from the row.
                if (archiveAuditFileBean != null) {
                    // The handler below receives this downloader's progress-dialog and error
                    // messages.
                    CloudFileDownload cloudFileDownload = new CloudFileDownload(this,
                            handler, archiveAuditBean.getApp().getName(), is64,
                            archiveAuditFileBean.getLocalArchivePath(),
                            shareVosBean.getNewCloudArchivePath());
                    cloudFileDownload.mod64Or32CloudDownload();
                }
            }
        });

        initMod64();
        requestData();

        // A non-null object name counts as success, and the event's status is passed to
        // auditSwitch as the row position.
        mSandboxCloudVM.getAuditSwitchData().observe(this,
                event -> auditSwitch(event.getObjectName() != null, event.getStatus()));
    }

    /**
     * Main-thread handler used by CloudFileDownload: code 1004 shows a progress dialog with the
     * text in obj, 1005 dismisses it and 1006 toasts the text in obj; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    String tip = (String) msg.obj;
                    showProgressDialog(tip);
                    break;
                case 1005:
                    dismissProgressDialog();
                    break;
                case 1006:
                    String errMsg = (String) msg.obj;
                    ToastUtils.showToast(BaseApplication.instance, errMsg);
                    break;
            }
        }
    };

    private void initActionBar() {
        getBinding().actionBar.setBackBtnResource(R.drawable.back_black);
        getBinding().actionBar.setMiddleTitle(getString(R.string.to_be_audited_archives_list));
        getBinding().actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * 初始化加载页面
     */
    private void onLoadOnClick() {
        // Wraps the refresh layout so that loading, error, timeout and empty pages replace it;
        // tapping one of those pages shows loading again and repeats the request for the current
        // pageNum.
        loadService = LoadSir.getDefault().register(getBinding().refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    /**
     * 初始化Mod64
     */
    private void initMod64() {
        // Without package info the 64-bit checks are skipped and the flags stay false, so
        // onDestroy does not unbind.
        if (archiveAuditBean == null || archiveAuditBean.getAndroidPackage() == null) {
            return;
        }

        // On a 64-bit phone with a 64-bit apk, the helper service is bound if the helper is
        // installed; if it is not installed, its download dialog is shown and the method stops.
        is64Phone = Mod64Utils.getInstance().is64PhoneAbi(this);
        is64apk = Mod64Utils.getInstance().checkAppInfo64(archiveAuditBean.getAndroidPackage().getPackageName());
        isInstall64 = Mod64Utils.getInstance().checkAppInstalled(this);
        if (is64Phone && is64apk && isInstall64) {
            //清空单例中保存的远程服务后重新绑定
            Mod64Utils.getInstance().remoteService = null;
            Mod64Utils.getInstance().bindService(this);
        }
        else if (is64Phone && is64apk && !isInstall64) {
            Mod64Utils.getInstance().showDown64Dialog(this);
            return;
        }


        // The version check runs only on a 64-bit phone with helper info available, and an update
        // is offered only for a 64-bit apk; for example, a 32-bit apk on a 64-bit phone reaches
        // this point but never triggers an update.
        Map<String, String> sandBoxLocalInfo = Mod64Utils.getInstance().getMod64Info(this);
        String localVersionCode = null;
        if (!is64Phone){
            //判断是64还是32;
            return;
        }
        if (sandBoxLocalInfo == null){
            return;
        }
        localVersionCode = sandBoxLocalInfo.get("versionCode");
        if (is64Phone && is64apk && Mod64Utils.getInstance().checkBMVirtualVersion(this, localVersionCode)){
            //判断版本号
            Mod64Utils.getInstance().bmVirtualUpdate(this, null);
        }

    }
    /**
     * 请求数据
     */
    private void requestData() {
        // Every list request needs the app id from the intent bean, so nothing is requested
        // without it.
        if (archiveAuditBean == null || archiveAuditBean.getApp() == null) {
            return;
        }
        httpListAppDetail();
    }

    /**
     * 查询应用下的待审核归档
     */
    private void httpListAppDetail() {
        // Requests pageNum with a fixed page size of 10, which the end-of-list check in
        // getListAppDetail relies on.
        mSandboxCloudVM.getListAppDetail(archiveAuditBean.getApp().getId(), pageNum, 10).observe(this, bean -> {
            getListAppDetail(bean);
        });
    }

    /**
     * 查询应用下的归档文件详情
     *
     * @param result 归档详情
     */
    public void getListAppDetail(ArchiveAuditFileBean result) {
        // Stored even when null, which disables the row download action until a later page
        // succeeds.
        this.archiveAuditFileBean = result;
        // Both the refresh and load-more indicators are stopped, whichever of them triggered the
        // request.
        getBinding().refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null result marks failure: on page one the whole page shows timeout when offline or
        // error otherwise; on later pages only the load-more footer fails and loaded rows stay.
        if (result == null) {
            fail = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            // Page one replaces the data or shows the empty page; later pages append, and an empty
            // later page adds nothing.
            if (pageNum == 1) {
                if (result.getCloudArchiveShareVos() == null || result.getCloudArchiveShareVos().size() == 0) {
                    EmptyPageHelper.showEmpty(loadService, getString(R.string.no_audit_archive), R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(result.getCloudArchiveShareVos());
                }
            } else {
                if (result.getCloudArchiveShareVos() != null && result.getCloudArchiveShareVos().size() != 0) {
                    mAdapter.addData(result.getCloudArchiveShareVos());
                }
            }
        }

        //每页10条，不足一页时结束加载；总数少于6条时不显示结束提示
        if (result != null && result.getCloudArchiveShareVos() != null) {
            // For example, if a short page leaves 4 rows in total, loadMoreEnd(true) hides the end
            // footer, while 14 rows would show it; a full page of 10 sets preloading at 6 items
            // before the end. A null result skips this block, so the footer keeps its failed
            // state.
            if (result.getCloudArchiveShareVos().size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (result.getCloudArchiveShareVos().size() == 10) {
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    /**
     * 审核结果回调
     *
     * @param result 审核结果，-1表示失败
     */
    public void archiveAudit(int result) {
        // Any value except -1 counts as one reviewed file: the header count drops by one and page
        // one is fetched again.
        if (result != -1) {
            pageNum = 1;
            unAuditNum -= 1;
            content.setText(String.format(getString(R.string.archives_audited_num), unAuditNum));
            httpListAppDetail();
        }
    }

    /**
     * @param flag     是否切换成功
     * @param position 操作的positon
     */
    public void auditSwitch(boolean flag, int position) {
        // The dialog is dismissed before the bounds check, so it also closes for an out-of-range
        // position.
        dismissProgressDialog();
        if (position >= mAdapter.getData().size()) {
            return;
        }
        ArchiveAuditFileBean.CloudArchiveShareVosBean shareVosBean = mAdapter.getData().get(position);
        // On success the status changes locally: 0 becomes 1 and any other value becomes 0, then
        // the whole list is redrawn without a new fetch.
        if (flag) {
            if (shareVosBean.getAuditStatus() == 0) {
                shareVosBean.setAuditStatus(1);
            } else {
                shareVosBean.setAuditStatus(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void addHead() {
        if (archiveAuditBean == null || archiveAuditBean.getApp() == null) {
            return;
        }
        // The header also sets headIcon and content, which archiveAudit and autoInstall use later.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_archive_audit, null);
        headIcon = headView.findViewById(R.id.iv_app_icon);
        TextView appName = headView.findViewById(R.id.tv_app_name);
        content = headView.findViewById(R.id.tv_app_content);
        headIcon.setIconImage(archiveAuditBean.getApp().getIcon());
        appName.setText(archiveAuditBean.getApp().getName());
        // The count starts from the intent bean, not from the list response.
        unAuditNum = archiveAuditBean.getUnAuditNum();
        content.setText(String.format(getString(R.string.archives_audited_num), unAuditNum));


        progressButton = headView.findViewById(R.id.id_bpb_item_down);
        progressButton.setAutoSize(true);
        progressButton.setTextSize(14);
        // Built the same way as the info in the install dialog, so both use the same package, name
        // and icon.
        AppInfo info = AppDownloadHelper.createFromPackageEntity(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), AppConstants.APP_INFO_TYPE);

        boolean installed = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
        boolean isInstalled = AppInstallChecker.isInstalled(this, info.getApppackagename());
        // Being installed in either place forces app status 2, so the button draws the installed
        // state.
        if (installed || isInstalled) {
            //模组已安装
            info.setAppstatus(2);
        }

        progressButton.updateProgress(info.getProgress());
        progressButton.updateStatus(info);

        // Clicks are throttled to one every two seconds.
        RxView.clicks(progressButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                    boolean modInstalled = MODInstalledAppUtils.isAppInstalled(packageName);
                    boolean systemInstalled = AppInstallChecker.isInstalled(this, packageName);
                    // Status 2 without either install means the app was removed after the header
                    // was built; the status is reset to 0 and a sticky ObjectBox event broadcasts
                    // it instead of starting a download.
                    if (info.getAppstatus() == 2 && !systemInstalled && !modInstalled) {
                        ToastUtils.showToast(this, "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new ObjectBox(info));
                    } else {
                        startDownApp(info);
                    }
                });
        mAdapter.addHeaderView(headView);
    }

    private void startDownApp(AppInfo appInfo) {
        // A download is queued only if external storage write permission is granted; otherwise a
        // settings dialog with request code 125 is shown.
        if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            //已有存储权限则开始下载
            AppDownloadHelper.openDownload(this, appInfo, progressButton, null);
        } else {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125).build().show();
        }
    }

    private void autoInstall(AppInfo appInfo) {
        // 接收到下载完成
        if ("mod".equals(appInfo.getModName())) {
            if (appInfo.getState() == 5) {
                if (appInfo.getAppstatus() == 0 || (appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1)) {
                    if (Mod64Utils.getInstance().is64PhoneAbi(this) && Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath())) {
                        //如果远程服务链接不上就弹出一像素
                        if (Mod64Utils.getInstance().getRemoteService() == null) {
                            Mod64Utils.getInstance().start64OnePixelActivity(this);
                            return;
                        }
                    }
                    // On a 64-bit phone with a 64-bit apk and a bound service, missing external
                    // permission stops here at a permission dialog.
                    boolean apkFileIs64 = Mod64Utils.getInstance().is64ApkAbi(appInfo.getApksavedpath());
                    //查看服务是否绑定如果是64位的手机安装64位的模组,如果权限没有授予则弹框授予权限
                    if (Mod64Utils.getInstance().is64PhoneAbi(this) && apkFileIs64) {
                        if (Mod64Utils.getInstance().getRemoteService() != null) {
                            if (!Mod64Utils.getInstance().hasExternalPermission()) {
                                Mod64Utils.getInstance().showDialogRequestPermissions(this, null);
                                return;
                            }
                        }
                    }
                    // Two EventBus messages are posted: code -1000 first, then code -3000 carrying
                    // the info with its app status set to 1.
                    Message closeDialog = new Message();
                    closeDialog.what = -1000;
                    EventBus.getDefault().post(closeDialog);
                    appInfo.setAppstatus(1);
                    Message message = new Message();
                    message.what = -3000;
                    message.obj = appInfo;
                    if (apkFileIs64) {
                        String packaname_img = appInfo.getApppackagename();
                        // headIcon is set by addHead under the same intent check that
                        // updateProgress makes before calling here.
                        MODInstalledAppUtils.SANDBOXAPPICON.put(packaname_img, headIcon.getIconView().getDrawable());
                    }
                    EventBus.getDefault().post(message);
                }
            }
        }
    }

    /**
     * No thread mode is set, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEvent(ObjectWrapper objectWrapper) {
        updateProgress(objectWrapper.value);
    }

    public void updateProgress(Object appInfoObj) {

        // The cast assumes every ObjectWrapper value received here is an AppInfo.
        AppInfo appInfo = (AppInfo) appInfoObj;
        if (archiveAuditBean == null || archiveAuditBean.getApp() == null) {
            return;
        }
        //判断下载的模组包名
        if (appInfo.getAppid() == archiveAuditBean.getApp().getId()){
            //自动安装
            autoInstall(appInfo);
            progressButton.updateProgress(appInfo.getProgress());
            progressButton.updateStatus(appInfo);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        if (event != null){
            // Statuses 2, 3 and 4 toast the event's object name and close any progress dialog;
            // other statuses are ignored.
            switch (event.getStatus()) {
                case 2:
                case 3:
                case 4:
                    //模组64位api接口回调
                    ToastUtils.showShortCompat(getApplicationContext(), event.getObjectName());
                    dismissProgressDialog();
                    break;
            }
        }
    }

    /**
     * 设置审核不通过的原因列表
     *
     * @param reaSonList reaSonList
     */
    public void reaSonList(List<ReportReasonEntity> reaSonList) {
        // Replaced as a whole by the observer set up in initView.
        this.reaSonList = reaSonList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration at the start of initView.
        EventBus.getDefault().unregister(this);
        try {
            // Uses the same three flags as the bind in initMod64, so unbinding happens only when
            // binding happened there; any exception from unbinding is printed and ignored.
            if (is64Phone && is64apk && isInstall64) {
                Mod64Utils.getInstance().unbindService(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
