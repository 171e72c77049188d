/*
 * Shows one game's cloud save archives and lets the user download, share, rename, delete, upload a
 * new archive or overwrite an existing one. The activity starts either with a full AppInfoEntity
 * in the intent, or with only an app id, in which case it first fetches the app details through
 * getCloudFileList. The path configuration (getCloudInfo) and the archive list
 * (queryDownloadCloudInfo) arrive through view-model observers in either order, and a pending
 * autoDownId download starts in whichever of the two arrives second. Uploads and downloads run
 * through CloudFileDownHandle, which drives the progress dialog through the handler; results come
 * back as EventBus events and as a saved-record result that ends in saveCloudInfo. The adapter's
 * mode (normal, selection, cover), together with the right title text, decides which buttons show
 * and what taps do.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gf.p.bean.MyCloudFileEntity;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.MyCloudFileAdapter;
import com.torvenix.pellanix.sandbox.bean.CloudEntity;
import com.torvenix.pellanix.sandbox.bean.CloudFileBean;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileBinding;
import com.torvenix.pellanix.sandbox.utils.CloudFileDownHandle;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM;
import com.modifier.aidl.IResultListener;
import com.modifier.aidl.PluginModifierService;
import com.tendcloud.tenddata.TCAgent;

import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.EventReporter;
import app.common.util.CommonParams;
import app.common.util.ToastUtils;
import app.common.util.FileLogger;
import app.dialog.CommonDialog;
import app.dialog.DialogFactory;
import app.constants.AppConstants;
import app.prefs.PrefsUtils;
import app.prefs.UserManager;
import app.lib.common.tools.util.EmojiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * describe:  我的云存档
 */
public class MyCloudFileActivity extends BmBaseActivity<ActivityMyCloudFileBinding> {
    /**
     * Value of the "jump_type" extra that opens the list in cover mode with delete, select-all and
     * upload hidden; tapping an entry returns it to the caller with result code 10001 and
     * finishes.
     */
    public static final int TYPE_CHANGE_FILE = 1;
    /**
     * Value of the "jump_type" extra that enters cover mode on the first non-empty list load only;
     * queryDownloadCloudInfo then resets initType to 0 so later refreshes stay in normal mode.
     */
    public static final int TYPE_COVER_FILE = 2;
    /**
     * Comes from the intent or is replaced by the details that getCloudFileList receives; its app
     * and package parts supply appId, strAppName and packageName.
     */
    public AppInfoEntity cloudAppInfoBean;
    public int initType;
    public MyCloudFileAdapter adapter;
    /**
     * Read as a long from the app info but as an int extra when there is no app info; it is
     * narrowed to int for CloudFileDownHandle and appended to the preference keys.
     */
    public long appId;
    public String packageName, strAppName;
    public SandboxCloudVM mSandboxCloudVM;
    /**
     * Stays null until getCloudInfo runs; the automatic download does not start while it is null.
     */
    public String strLocalArchivePath;
    /**
     * Prefix for cloud paths of new uploads, joined as prefix + "/" + name.
     */
    public String strCloudArchivePath;
    /**
     * Entry id preselected in the adapter when the screen opens in change or cover mode; 0 when
     * the extra is absent.
     */
    public long cloudId = 0;
    /**
     * Handle of the latest upload or download; each operation replaces it, and a status 3 event
     * reports success through whichever handle is current.
     */
    public CloudFileDownHandle handle;
    /**
     * Static, so all instances share it; it is true only between onResume and onPause, and
     * mod64CloudEvent ignores events while it is false.
     */
    public static boolean isAction = false;
    /**
     * Id of an archive to download without a dialog once both the list and the local path are
     * known; -1 means none is pending.
     */
    public int autoDownId = -1;

    /**
     * Passed to every CloudFileDownHandle: code 1004 shows the progress dialog with msg.obj as
     * text, 1005 dismisses it, and 1006 shows msg.obj as a toast, so obj must be a String for 1004
     * and 1006.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    String msgInfo = (String) msg.obj;
                    showProgressDialog(msgInfo);
                    break;
                case 1005:
                    dismissProgressDialog();
                    break;
                case 1006:
                    String message = (String) msg.obj;
                    ToastUtils.show(BaseApplication.instance, message);
                    break;
            }
        }
    };

    @Override
    public String getClassName() {
        return getString(R.string.my_cloud_archive);
    }

    @Override
    @Nullable
    public Integer getLayoutId() {
        return R.layout.activity_my_cloud_file;
    }

    @Override
    public void initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM.class);
    }

    /**
     * Registers for EventBus before anything else so that events posted by handles or the update
     * flow reach this screen, then reads the extras and fires the first requests. With app info
     * present, the path and list requests go out at once; without it, only the details request
     * goes out, and getCloudFileList fires the other two when the details arrive. The action bar
     * and recycler view are set up after initType and appId are known, because both read them.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            cloudAppInfoBean = (AppInfoEntity) getIntent().getSerializableExtra("CloudAppInfoBean");
            initType = getIntent().getIntExtra("jump_type", 0);
            cloudId = getIntent().getLongExtra("cloudID", 0);
            if (cloudAppInfoBean != null) {
                if (cloudAppInfoBean.getApp() != null) {
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if (cloudAppInfoBean.getAndroidPackage() != null)
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();
                requestCloudInfo();
                requestDownloadCloudInfo();
            } else {
                // The app id is read here as an int extra, unlike the long taken from the app info
                // in the other branch.
                appId = getIntent().getIntExtra("appId", 0);
                autoDownId = getIntent().getIntExtra("autoDownId", -1);
                // The response arrives through getMCloudDatas, which is observed below, and is
                // handled by getCloudFileList.
                mSandboxCloudVM.getCloudFileList(String.valueOf(appId), -1, 1, 1);
            }
        }
        /**
         * 获取应用的详情
         */
        mSandboxCloudVM.getMCloudDatas().observe(this, this::getCloudFileList);
        // initActionBar uses initType to choose between change mode and the edit toggle;
        // initRecyclerView builds a preference key from appId, so both calls must follow the extra
        // parsing above.
        initActionBar();
        initRecyclerView();
        initEvent();
    }

    @Override
    public void loadData() {

    }

    /**
     * 获取应用的详情
     */
    public void getCloudFileList(CloudFileBean data) {
        if (data != null && data.getAppInfo() != null) {
            AppInfoEntity cloudFileBean = data.getAppInfo();
            cloudAppInfoBean = cloudFileBean;
            if (cloudAppInfoBean != null) {
                if (cloudAppInfoBean.getApp() != null) {
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if (cloudAppInfoBean.getAndroidPackage() != null)
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();
            }
            requestCloudInfo();
            requestDownloadCloudInfo();
        }
    }

    /**
     * Sends the public parameters plus packageName and appId; packageName stays null when the app
     * info has no package. The configuration is delivered to getCloudInfo through the observer
     * registered here.
     */
    private void requestCloudInfo() {
        final Map<String, String> args = CommonParams.instance.getPublicParams(this);  // 获取公共参数
        args.put("packageName", packageName);
        args.put("appId", String.valueOf(appId));
        mSandboxCloudVM.getCloudInfo(args);
        /**
         * 获取云存档路径配置
         */
        mSandboxCloudVM.getMCloudEntitys().observe(this, this::getCloudInfo);
    }

    /**
     * 云存档路径配置
     */
    public void getCloudInfo(CloudEntity data) {
        if (data != null) {
            strLocalArchivePath = data.getLocalArchivePath();
            strCloudArchivePath = data.getCloudArchivePath();
            if ("1".equals(data.getShareSwitch())) adapter.openShare();
            // An archive to take up that came before its local path is downloaded now.
            if (autoDownId != -1 && strLocalArchivePath != null && !adapter.getData().isEmpty()) {
                autoDownArchiveFile(adapter.getData());
                autoDownId = -1;
            }
        }
    }

    /**
     * Returns without a request until the app info has both its app and package parts, so the
     * appId-only entry waits for getCloudFileList. Rename, delete, upload and download success all
     * call this to reload the list.
     */
    private void requestDownloadCloudInfo() {
        if (cloudAppInfoBean == null ||
                cloudAppInfoBean.getAndroidPackage() == null ||
                cloudAppInfoBean.getApp() == null) {
            return;
        }
        Map<String, String> args = CommonParams.instance.getPublicParams(this);  // 获取公共参数
        args.put("packageName", packageName);
        args.put("appId", String.valueOf(appId));
        // The stored id is kept as a long under "flag_cloud_file_save_id_" plus appId, with -1 as
        // the default; it is sent as "id" only when one is stored.
        long id = (long) PrefsUtils.INSTANCE.get(this, "flag_cloud_file_save_id_" + appId, -1L);
        if(id!=-1){
            args.put("id", String.valueOf(id));
        }
        // A null response is ignored and leaves the current list unchanged; an empty archive list
        // still reaches queryDownloadCloudInfo and clears the screen.
        mSandboxCloudVM.queryDownloadCloudInfo(args).observe(this, data -> {
            if (data != null) queryDownloadCloudInfo(data.getUserCloudArchiveVos());

        });


    }

    /**
     * A non-empty list replaces the adapter data and applies the mode given by initType. A null or
     * empty list clears the adapter and shows the no-data page.
     */
    public void queryDownloadCloudInfo(List<MyCloudFileEntity> datas) {
        if (datas != null && datas.size() > 0) {
            adapter.setNewInstance(datas);
            // autoDownId is cleared after one attempt, so later list refreshes (after rename,
            // delete or upload) do not start the same download again. If no entry matches, no
            // download starts. It waits for the local path (getCloudInfo starts it then).
            if(autoDownId!=-1 && strLocalArchivePath != null){
                autoDownArchiveFile(datas);
                autoDownId = -1;
            }
            // In change mode, every load puts the list into cover mode and hides the delete,
            // select-all and upload buttons.
            if (initType == TYPE_CHANGE_FILE) {
                adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                getBinding().tvDeleteFile.setVisibility(View.GONE);
                getBinding().tvSeleteAll.setVisibility(View.GONE);
                getBinding().tvUploadFile.setVisibility(View.GONE);
            } else {
                if (initType == TYPE_COVER_FILE) {
                    // Resetting initType means only the first non-empty load switches to cover
                    // mode; a later reload after an upload keeps the mode that saveCloudInfo
                    // restored.
                    initType = 0;
                    getBinding().tvUploadFile.setText("覆盖已有存档");
                    getBinding().tvCloudMaxNum.setText(getString(R.string.select_cover_file));
                    getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                    adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                }
            }
        } else {
            // The empty page is inflated with the list's parent for its layout parameters but is
            // not attached; the adapter shows it as its empty view.
            ViewGroup parent = (ViewGroup) getBinding().rvMyCloudFile.getParent();
            View layout = getLayoutInflater().inflate(R.layout.view_default_page_no_data, parent, false);
            if (adapter != null) {
                adapter.getData().clear();
                adapter.setEmptyView(layout);
                adapter.notifyDataSetChanged();
            }
            // When the right title reads cancel (selection or cover mode), clicking it runs the
            // reset branch of the listener in initActionBar and returns the screen to normal mode
            // once the list has emptied.
            if(TextUtils.equals(getResources().getString(R.string.cancel), getBinding().actionBar.getRightTitle().getText())){
                getBinding().actionBar.getRightTitle().callOnClick();
            }
        }
    }

    /**
     * Change mode gets only its title and a hidden count hint, with no right title or listener. In
     * any other mode, the right title's text works as a state flag: the editor text means normal
     * mode, and anything else means selection or cover mode.
     */
    private void initActionBar() {
        getBinding().actionBar.setBackBtnResource(R.drawable.back_black);
        getBinding().actionBar.getBackBtn().setOnClickListener(v -> finish());
        if (initType == TYPE_CHANGE_FILE) {
            getBinding().actionBar.setMiddleTitle(getString(R.string.change_cloud_archive));
            getBinding().tvCloudMaxNum.setVisibility(View.GONE);
        } else {
            getBinding().actionBar.setMiddleTitle(getString(R.string.my_cloud_archive));
            getBinding().actionBar.setRightTitle(getResources().getString(R.string.editor), R.color.black_000000);
            getBinding().actionBar.getRightTitle().setOnClickListener(v -> {
                // In the editor state, the screen enters selection mode only when there are
                // archives to select; otherwise a toast explains that there is nothing to delete.
                if (TextUtils.equals(getResources().getString(R.string.editor), getBinding().actionBar.getRightTitle().getText())) {
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                        adapter.setType(MyCloudFileAdapter.TYPE_SELECTION);
                        getBinding().tvUploadFile.setVisibility(View.GONE);
                        getBinding().tvDeleteFile.setVisibility(View.VISIBLE);
                        getBinding().tvSeleteAll.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(this, "没有可删除的存档");
                    }
                } else {
                    // Leaving selection or cover mode restores the upload button, its text and the
                    // size hint, then clears the adapter's selected items.
                    getBinding().actionBar.getRightTitle().setText(getResources().getString(R.string.editor));
                    adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
                    getBinding().tvUploadFile.setVisibility(View.VISIBLE);
                    getBinding().tvUploadFile.setText("上传存档");
                    getBinding().tvDeleteFile.setVisibility(View.GONE);
                    getBinding().tvSeleteAll.setVisibility(View.GONE);
                    getBinding().tvCloudMaxNum.setText(getString(R.string.upload_file_size));
                    adapter.cleanSelectItem();
                }
            });

        }


    }

    /**
     * Sets up the list, its click handling and the rename-result observer. Taps on rows and on
     * their child views are handled according to the adapter type.
     */
    private void initRecyclerView() {
        // 当前游戏最近一次保存的存档路径
        String recordId = (String) PrefsUtils.INSTANCE.get(this, "flag_cloud_file_save_" + appId, "");
        // The adapter receives the path stored under "flag_cloud_file_save_" plus appId; uploads
        // that overwrite that archive reset the key to "".
        adapter = new MyCloudFileAdapter(new ArrayList<>(), recordId);
        if (initType == TYPE_CHANGE_FILE || initType == TYPE_COVER_FILE) {
            // Marks the entry named by the cloudID extra as chosen when the screen opens in change
            // or cover mode.
            adapter.setSelectIndex(cloudId);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvMyCloudFile.setLayoutManager(linearLayoutManager);
        getBinding().rvMyCloudFile.setAdapter(adapter);
        // Only taps on these three child views reach the child click listener below; other taps go
        // to the item click listener.
        adapter.addChildClickViewIds(R.id.tv_file_down, R.id.iv_share_file, R.id.tv_file_name);

        /**
         * 修改成功之后
         */
        mSandboxCloudVM.getEditArchiveNameData().observe(this, it -> {
            boolean bol = true;
            if (it != null && !TextUtils.isEmpty(it)) {
                bol = false;
            }
            editArchiveName(bol);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_file_down) {
                EventReporter.report(this, "我的云存档下载", strAppName);
                // The global cloudFileId is set to the tapped entry's id, narrowed to int, before
                // any checks. It therefore changes even when a check below stops the download.
                AppConstants.cloudFileId = (int) this.adapter.getData().get(position).getId();
                // Defaults to 0 when the app details are missing, so only the checkAppInfo64 test
                // can send such an app down the 64-bit path.
                int NeedSixtyFourSign = 0;
                if (cloudAppInfoBean != null &&
                        cloudAppInfoBean.getAppDetail() != null) {
                    NeedSixtyFourSign = cloudAppInfoBean.getAppDetail().getNeedSixtyFourSign();
                }

                // On the 64-bit path, three checks run in order: the manager must be installed,
                // the game must be installed in it, and a forced manager update starts the update
                // instead of the download. The download starts only when all three pass.
                if (NeedSixtyFourSign == 1 || Mod64Utils.getInstance().checkAppInfo64(packageName)) {
                    if (!Mod64Utils.getInstance().checkAppInstalled(MyCloudFileActivity.this)) {
                        ToastUtils.show(MyCloudFileActivity.this, "抱歉，您还未安装MOD64位管理器，无法下载存档");
                    } else if (!Mod64Utils.getInstance().checkApp64Installed(packageName)) {
                        ToastUtils.show(MyCloudFileActivity.this, "抱歉，您还未安装游戏至MOD管理器，无法下载存档");
                    } else if (Mod64Utils.getInstance().isUpdateForce(MyCloudFileActivity.this)) {
                        Mod64Utils.getInstance().bmVirtualUpdate(MyCloudFileActivity.this, null, true);
                    } else {
                        downCloudFile(position);
                    }
                } else {
                    downCloudFile(position);
                }
            } else if (id == R.id.iv_share_file) {
                EventReporter.report(this, "我的云存档分享", strAppName);
                Intent shareCloudFileActivity = new Intent(MyCloudFileActivity.this, ShareCloudFileActivity.class);
                shareCloudFileActivity.putExtra("CloudAppInfoBean", cloudAppInfoBean);
                // The entity is passed as a Parcelable extra, and the app info as a Serializable
                // extra.
                shareCloudFileActivity.putExtra("MyCloudFileEntity", (Parcelable) this.adapter.getData().get(position));
                startActivity(shareCloudFileActivity);
            } else if (id == R.id.tv_file_name) {
                // Renaming is offered only in normal mode; in selection or cover mode, taps on the
                // name do nothing.
                if (this.adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
                    MyCloudFileEntity MyCloudFileEntity = this.adapter.getData().get(position);
                    CommonDialog commonDialog = DialogFactory.DialogHelper.createInputDialog(MyCloudFileActivity.this, "修改存档名称", "云存档名称不超过11个字符", MyCloudFileEntity.getArchiveName(), (dialog, which) -> {
                        // Button code 3 confirms the input. The name is trimmed, and an empty name
                        // or one containing emoji is rejected with a toast.
                        if (which == 3) {
                            String name = dialog.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.show(MyCloudFileActivity.this, "请输入存档名称");
                            } else {
                                if (EmojiUtils.containsEmoji(name)) {
                                    ToastUtils.show(MyCloudFileActivity.this, "暂不支持表情");
                                } else {
                                    // The local entity is renamed and its label is refreshed
                                    // before the server call, so the list shows the new name at
                                    // once; the reload after a successful rename then replaces it.
                                    TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                                    MyCloudFileEntity entity = this.adapter.getData().get(position);
                                    entity.setArchiveName(name);
                                    this.adapter.initRecentLabel(viewByPosition, entity.getCloudArchiveUrl());
                                    long id1 = this.adapter.getData().get(position).getId();
                                    mSandboxCloudVM.editArchiveName(id1, name, appId);
                                }
                            }
                        }
                    });

                    commonDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//清除FLAG
                    commonDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出软键盘的同时，显示dialog
                    commonDialog.show();
                }
            }
        });

        // In selection mode, a tap toggles the row's check box and updates the adapter's selection
        // map. In cover mode, a tap either returns the entry to the caller (change mode) or marks
        // it as the archive to overwrite.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 刷新当前选项
            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(position, R.id.cb_select_file);
            if (this.adapter.getType() == MyCloudFileAdapter.TYPE_SELECTION) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    this.adapter.setSelectAll(false);
                    // Unticking any row also clears the select-all flag, so the flag is only set
                    // while every row stays selected.
                    this.adapter.getSelectArray().remove(position);
                } else {
                    checkBox.setChecked(true);
                    // The selection map is keyed by list position, with the entity as the value.
                    this.adapter.getSelectArray().put(position, this.adapter.getData().get(position));
                }
            } else {
                if (this.adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
                    MyCloudFileEntity entity = this.adapter.getData().get(position);
                    if (initType == TYPE_CHANGE_FILE) {
                        Intent intent = new Intent();
                        intent.putExtra("MyCloudFileEntity", entity);
                        this.setResult(10001, intent);
                        finish();
                    } else {
                        this.adapter.setSelectIndex(entity.getId());
                    }
                }
            }
        });
    }

    /**
     * Binds the three bottom buttons and the upload-result observer. throttleFirst drops repeat
     * taps for 2 seconds after the first tap (500 ms for select-all), which stops double uploads
     * or deletes from quick taps.
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        RxView.clicks(getBinding().tvUploadFile).throttleFirst(2, TimeUnit.SECONDS).subscribe(args -> {
            EventReporter.report(this, "我的云存档上传", strAppName);
            int NeedSixtyFourSign = 0;
            if (cloudAppInfoBean != null &&
                    cloudAppInfoBean.getAppDetail() != null) {
                NeedSixtyFourSign = cloudAppInfoBean.getAppDetail().getNeedSixtyFourSign();
            }
            // This gate matches the one used for downloads, with upload messages; uploadFile runs
            // only when the manager, the game install and the update check all pass.
            if (NeedSixtyFourSign == 1 || Mod64Utils.getInstance().checkAppInfo64(packageName)) {
                if (!Mod64Utils.getInstance().checkAppInstalled(MyCloudFileActivity.this)) {
                    ToastUtils.show(MyCloudFileActivity.this, "抱歉，您还未安装MOD64位管理器，无法上传存档");
                } else if (!Mod64Utils.getInstance().checkApp64Installed(packageName)) {
                    ToastUtils.show(MyCloudFileActivity.this, "抱歉，您还未安装游戏至MOD管理器，无法上传存档");
                } else if (Mod64Utils.getInstance().isUpdateForce(MyCloudFileActivity.this)) {
                    Mod64Utils.getInstance().bmVirtualUpdate(MyCloudFileActivity.this, null, true);
                } else {
                    uploadFile();
                }
            } else {
                // 上传文件
                uploadFile();
            }
        });
        RxView.clicks(getBinding().tvDeleteFile).throttleFirst(2, TimeUnit.SECONDS).subscribe(args -> {
            if (adapter.getType() == MyCloudFileAdapter.TYPE_SELECTION) {
                // An empty id string means nothing is selected, so no request is sent.
                String selectIds = adapter.getSelectIds();
                if (TextUtils.isEmpty(selectIds)) {
                    ToastUtils.show(this, "请选择要删除的存档");
                } else {
                    // 重组list 删除
                    mSandboxCloudVM.deleteCloudFile(selectIds).observe(this, it -> {
                        // A null or empty result passes true, and deleteCloudFile then does
                        // nothing; a non-empty result passes false, which shows a toast and
                        // reloads the list.
                        boolean bol = false;
                        if (it == null || TextUtils.isEmpty(it)) {
                            bol = true;
                        }
                        deleteCloudFile(bol);
                    });
                    // The selected ids are cleared as soon as the request is sent, before its
                    // result arrives.
                    adapter.cleanSelectIds();
                }
            }
        });
        RxView.clicks(getBinding().tvSeleteAll).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(args -> adapter.selectAll());

        /*
        * 上传返回结果
        * */
        mSandboxCloudVM.getMSaveCloudInfo().observe(this, it -> {
            // A null or empty result sets the local flag to true, and saveCloudInfo receives its
            // negation. For example, an empty string leads to saveCloudInfo(false), and any
            // non-empty result leads to saveCloudInfo(true).
            boolean isSuccess = false;
            if (it == null || TextUtils.isEmpty(it.toString()) ) {
                isSuccess = true;
            }
            FileLogger.log("cloud","mSandboxCloudVM.saveCloudInf"+isSuccess);
            saveCloudInfo(!isSuccess);
        });
    }

    /**
     * 编辑存档名称
     */
    public void editArchiveName(boolean volid) {
        if (!volid) {
            ToastUtils.show(this, "修改成功");
            requestDownloadCloudInfo();
        }
    }

    /**
     * 删除存档
     */
    public void deleteCloudFile(boolean volid) {
        if (!volid) {
            ToastUtils.show(this, "删除成功");
            requestDownloadCloudInfo();
        }
    }


    /**
     * In normal mode, the user must be logged in and a local archive must exist. With no archives
     * the upload starts at once; with 1 to 4, a dialog offers cover mode (button code 2) or a new
     * upload (code 3); with 5 or more, only cover mode (code 3) is offered. In cover mode, the
     * chosen entry is overwritten after a confirmation; with no chosen entry, nothing happens.
     */
    private void uploadFile() {
        if (adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
            final boolean bol = UserManager.getInstance().isLogin();
            if (!bol) {
                ToastUtils.show(MyCloudFileActivity.this, getString(R.string.not_logged_in));
                return;
            }
            boolean sixtyFour = Mod64Utils.getInstance().checkAppInfo64(packageName);
            // For a 64-bit app on a 64-bit device, the archive is checked through the manager's
            // remote service, and a missing service counts as no archive. Every other case uses
            // checkCloudFileExit.
            if (sixtyFour && Mod64Utils.getInstance().is64PhoneAbi(this)) {
                boolean is64Exit = Mod64Utils.getInstance().getRemoteService() != null && Mod64Utils.getInstance().cloudFileExit(strLocalArchivePath);
                if (!is64Exit) {
                    ToastUtils.show(MyCloudFileActivity.this, getString(R.string.no_archive_upload_hint));
                    return;
                }
            } else {
                if (!Mod64Utils.getInstance().checkCloudFileExit(this, strLocalArchivePath))
                    return;
            }
            if (adapter.getData().size() == 0) {
                uploadCloudFile();
            } else {
                if (adapter.getData().size() < 5) {
                    // 选择覆盖已有存档或上传新存档
                    CommonDialog commonDialog = DialogFactory.DialogHelper.createConfirmDialog(this, getResources().getString(R.string.warm_prompt), "您当前存档不足5个，您可选择新增一个存档或选择一个已有存档进行覆盖", "覆盖已有存档", "上传新存档", (dialog, which) -> {
                        if (which == 2) {
                            getBinding().tvUploadFile.setText("覆盖已有存档");
                            getBinding().tvCloudMaxNum.setText(getString(R.string.select_cover_file));
                            getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                            adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                        } else if (which == 3) {
                            uploadCloudFile();
                        }
                    });
                    commonDialog.show();
                } else {
                    CommonDialog commonDialog = DialogFactory.DialogHelper.createConfirmDialog(this, getResources().getString(R.string.warm_prompt), "您在当前游戏已有5份云存档，您可选择已有存档进行覆盖", "取消", "选择存档覆盖", (dialog, which) -> {
                        if (which == 3) {
                            getBinding().tvUploadFile.setText("覆盖已有存档");
                            getBinding().tvCloudMaxNum.setText(getString(R.string.select_cover_file));
                            getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                            adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                        }
                    });
                    commonDialog.show();
                }
            }
        } else {
            if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
                MyCloudFileEntity coverItem = adapter.getCoveredItem();
                if (coverItem != null) {
                    // Button code 3 confirms the overwrite; the upload reuses the entry's id and
                    // cloud URL, so the server record is replaced rather than added.
                    CommonDialog commonDialog = DialogFactory.DialogHelper.createConfirmDialog(this, getResources().getString(R.string.resure_cover_file), getCoverContent(coverItem.getArchiveName()), "取消", "确认覆盖", (dialog, which) -> {
                        if (which == 3) {
                            uploadCloudFile(coverItem.getId(), coverItem.getCloudArchiveUrl());
                        }
                    });
                    commonDialog.show();
                }
            }
        }
    }


    /**
     * Builds the overwrite warning with the archive name on its own last line, colored by a span.
     */
    private SpannableString getCoverContent(String archiveName) {
        String txt = "新存档将覆盖该已有存档，覆盖后该云存档无法恢复，是否确认覆盖？" + "\n" + archiveName;
        SpannableString spannableString = new SpannableString(txt);
        if (TextUtils.isEmpty(archiveName)) return spannableString;
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#F67B29"));
        // The span starts one character before the name so that it covers the newline too. For
        // example, with the name "ab" and a total length of L, the span runs from L-3 to L, over
        // "\nab".
        spannableString.setSpan(orangeSpan, spannableString.length() - archiveName.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Record id 0 and an empty path start a new archive rather than an overwrite.
     */
    private void uploadCloudFile() {
        uploadCloudFile(0, "");
    }

    private void uploadCloudFile(long recordId, String cloudArchivePath) {
        TCAgent.onEvent(this, "MOD启动页云存档上传");
        // The false flag is used here, while every download handle passes true; once the transfer
        // ends, the handle calls requestSaveCloudInfo to record the archive on the server.
        handle = new CloudFileDownHandle(this, strLocalArchivePath, handler, false, packageName, strAppName, (int) appId, this::requestSaveCloudInfo);
        handle.mod64Or32CloudUpload(recordId, cloudArchivePath);
    }

    /**
     * 监听操作结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        FileLogger.log("cloud", "MyCloudFileActivity->mod64CloudEvent" + getLifecycle().getCurrentState());
        if (isAction) {
            if (event != null) {
                switch (event.getStatus()) {
                    case 1:
                        // 上传成功
                        if (mSandboxCloudVM != null) {
                            final Map<String, String> args = CommonParams.instance.getPublicParams(this);  // 获取公共参数
                            args.put("appId", String.valueOf(appId));
                            args.put("packageName", packageName);
                            MyCloudFileEntity currentEntity = adapter.getCoveredItem();
                            String archiveName = event.getObjectName();
                            // The cloud path is chosen three ways: a chosen entry in cover mode
                            // with a valid id reuses that entry's id and URL; an object name
                            // containing "##" carries a name and an id; anything else is a new
                            // path of the form prefix + "/" + objectName.
                            if (currentEntity != null) {
                                long recordId = currentEntity.getId();
                                // When a chosen entry exists but the adapter is not in cover mode,
                                // the else branch treats the upload as a new archive.
                                if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER && recordId != -1) {
                                    args.put("id", String.valueOf(recordId));
                                    args.put("cloudArchivePath", currentEntity.getCloudArchiveUrl());
                                    String lastSavedPath = (String) PrefsUtils.INSTANCE.get(this, "flag_cloud_file_save_" + appId, "");
                                    // Overwriting the archive stored as the last saved path resets
                                    // that preference to "", so the adapter no longer marks a
                                    // replaced file.
                                    if (TextUtils.equals(lastSavedPath, currentEntity.getCloudArchiveUrl())) {
                                        // 如果当前覆盖的存档，是最后存档，则移除
                                        PrefsUtils.INSTANCE.put(this, "flag_cloud_file_save_" + appId, "");
                                    }
                                } else {
                                    args.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjectName());
                                }
                            } else if (!TextUtils.isEmpty(archiveName) && archiveName.contains("##")) {
                                // For example, an object name "save1##42" gives cloudArchivePath =
                                // prefix + "/save1" and id "42".
                                String[] arr = archiveName.split("##");
                                args.put("cloudArchivePath", strCloudArchivePath + "/" + arr[0]);
                                args.put("id", arr[1]);
                                String lastSavedPath = (String) PrefsUtils.INSTANCE.get(this, "flag_cloud_file_save_" + appId, "");
                                // 如果当前覆盖的存档，是最后存档，则移除
                                if (TextUtils.equals(lastSavedPath, strCloudArchivePath + "/" + arr[0])) {
                                    PrefsUtils.INSTANCE.put(this, "flag_cloud_file_save_" + appId, "");
                                }
                            } else {
                                args.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjectName());
                            }
                            FileLogger.log("cloud", "MyCloudFileActivity->saveCloudInfo" + getLifecycle().getCurrentState());
                            // The server reply is handled by the getMSaveCloudInfo observer in
                            // initEvent, which calls saveCloudInfo.
                            mSandboxCloudVM.saveCloudInfo(this, args);
                        } else {
                            // Without a view model, the only step taken is closing the progress
                            // dialog.
                            dismissProgressDialog();
                        }

                        break;
                    case 2:
                    case 4:
                        dismissProgressDialog();
                        if (event != null && !TextUtils.isEmpty(event.getObjectName()))
                            ToastUtils.showMessage(getApplicationContext(), event.getObjectName());
                        break;
                    case 3:
                        dismissProgressDialog();
                        if (handle != null) {
                            handle.rePortDownSuccess();
                        }
                        if (event != null && !TextUtils.isEmpty(event.getObjectName()))
                            ToastUtils.showMessage(getApplicationContext(), event.getObjectName());

                        break;
                }
            }
        }
    }

    /**
     * 提交存档服务器结果
     *
     * @param isSuccess
     */
    public void saveCloudInfo(boolean isSuccess) {
        dismissProgressDialog();
        if (!isSuccess) {
            IResultListener mod64Resluttener = PluginModifierService.mod64Resluttener;
            if (mod64Resluttener != null) {
                try {
                    mod64Resluttener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
            }
        } else {
            IResultListener mod64Resluttener = PluginModifierService.mod64Resluttener;
            if (mod64Resluttener != null) {
                try {
                    mod64Resluttener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64Resluttener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64Resluttener = null;
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show(this, getString(R.string.archive_upload_success));
                requestDownloadCloudInfo();
                if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
                    adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
                    getBinding().actionBar.getRightTitle().setText(getString(R.string.editor));
                    getBinding().tvUploadFile.setVisibility(View.VISIBLE);
                    getBinding().tvUploadFile.setText("上传存档");
                    getBinding().tvDeleteFile.setVisibility(View.GONE);
                    getBinding().tvSeleteAll.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Downloads with a progress dialog. The existence flag is true here, because a tapped position
     * implies a non-empty list. The numeric arguments 1 and 0 are the same ones the automatic
     * download passes.
     */
    private void downCloudFile(int position) {
        long id = adapter.getData().get(position).getId();
        boolean isCloundFileExist = adapter.getData().size() > 0;
        handle = new CloudFileDownHandle(MyCloudFileActivity.this,
                strLocalArchivePath, handler, true, packageName, cloudAppInfoBean.getApp().getName(), (int) appId, this::requestSaveCloudInfo);
        handle.downFileShowDialog(id, isCloundFileExist,
                1, adapter.getData().get(position).getCloudArchiveUrl(), 0);
    }

    /**
     * Called by CloudFileDownHandle with the version name of the uploaded file. It builds the same
     * save request as status 1 in mod64CloudEvent, but without the "##" case. For example, with
     * the version "v3", a new archive gets the path strCloudArchivePath + "/v3".
     */
    private void requestSaveCloudInfo(String version) {
        final Map<String, String> args = CommonParams.instance.getPublicParams(this);  // 获取公共参数
        args.put("appId", String.valueOf(appId));
        args.put("packageName", packageName);
        MyCloudFileEntity currentEntity = adapter.getCoveredItem();
        if (currentEntity != null) {
            long recordId = currentEntity.getId();
            // Only a chosen entry with a valid id, while the adapter is in cover mode, is sent as
            // an overwrite; otherwise the upload is recorded as a new archive.
            if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER && recordId != -1) {
                args.put("id", String.valueOf(recordId));
                args.put("cloudArchivePath", currentEntity.getCloudArchiveUrl());
                String lastSavedPath = (String) PrefsUtils.INSTANCE.get(this, "flag_cloud_file_save_" + appId, "");
                if (TextUtils.equals(lastSavedPath, currentEntity.getCloudArchiveUrl())) {
                    // 如果当前覆盖的存档，是最后存档，则移除
                    PrefsUtils.INSTANCE.put(this, "flag_cloud_file_save_" + appId, "");
                }
            } else {
                args.put("cloudArchivePath", strCloudArchivePath + "/" + version);
            }
        } else {
            args.put("cloudArchivePath", strCloudArchivePath + "/" + version);
        }
        FileLogger.log("cloud", "mSandboxCloudVM.saveCloudInf::" + getLifecycle().getCurrentState());
        mSandboxCloudVM.saveCloudInfo(this, args);
    }





    /**
     * After a successful download, the adapter marks the downloaded file's path as the recent one,
     * and the list is reloaded from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        if (adapter != null && event != null) {
            adapter.setRecentFile(event.getFilePath());
            requestDownloadCloudInfo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Events that arrive while the screen is paused are discarded rather than queued.
        isAction = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground resets the list to normal mode (type 1), except while
        // choosing a record to overwrite or change (type 3).
        isAction = true;
        if (adapter != null && adapter.getType() != 3)
            adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so a destroyed screen receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts a dialog-less download of the first entry whose id equals autoDownId; the int is
     * widened to long for the comparison. The handle gets an extra true flag that the dialog
     * download does not pass.
     */
    private void autoDownArchiveFile(List<MyCloudFileEntity> datas) {
        for (MyCloudFileEntity cloudFileEntity :
                datas) {
            if(autoDownId!=cloudFileEntity.getId()){
                continue;
            }
            AppConstants.cloudFileId = autoDownId;
            // Both callers check for a non-empty list first, so this flag is true here.
            boolean isCloundFileExist = adapter.getData().size() > 0;
            handle = new CloudFileDownHandle(MyCloudFileActivity.this,
                    strLocalArchivePath, handler, true, packageName, cloudAppInfoBean.getApp().getName(), (int) appId, this::requestSaveCloudInfo, true);
            handle.downFileNoDialog(cloudFileEntity.getId(), isCloundFileExist,
                    1, cloudFileEntity.getCloudArchiveUrl(), 0);
            break;
        }

    }
}
