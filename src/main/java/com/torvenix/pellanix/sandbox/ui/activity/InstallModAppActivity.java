/*
 * Lets the user install a downloaded APK, described by the "apk_info" and "apk_downloadurl"
 * extras, either on the phone or into the MOD sandbox. Local install goes through InstallHelper
 * and closes the page a second later. MOD install first passes a chain of 64-bit environment
 * checks and then posts EventBus Messages that carry the AppInfo. SandboxInstallVM feeds two
 * observers: share data that opens the share panel, and accelerator or archive data that reveals
 * extra rows and turns local install into a confirmation dialog. A posted Message with what -6000
 * closes the page.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.databinding.InstalldownloadActivityBinding;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;
import com.torvenix.downframework.data.entity.AppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.common.util.AppBrand;
import app.common.util.AppInfoUtils2;
import app.common.util.CommonParams;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.common.util.LoadingDialogHelper;
import app.common.util.PrefsCache;
import app.common.util.ToastUtils;
import app.dialog.DialogFactory;
import app.core.common.data.check.AppCheckHelpers;
import app.core.base.config.ui.ShareResultToast;
import app.modules.common.ui.util.StatusBarUtils;
import app.shared.download.manager.AppIdUtils;
import shared.app.download.install.InstallHelper;
import app.download.install.AppInstallChecker;
import shared.animation.core.AnimationObject;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * mod 安装页面
 * <p>
 * 可安装到手机本地，或通过 {@link EventBus} 发送消息安装至mod
 */
@Route(path = "/modManager/InstallModAppActivity")
public class InstallModAppActivity extends BmBaseActivity<InstalldownloadActivityBinding> implements UMShareListener {

    public ImageView appIcon;
    public ImageView mIvHeadIconBlurBg;
    public TextView appNme;
    public TextView appHint;
    public ImageView backIcon;
    public ImageView shareIcon;
    public Button installlocal;
    public Button installMod;
    public AppInfo mAppInfo;
    public String downloadUrl;
    public String mName;
    public int mStartForeignAccelerator;
    public SandboxInstallVM mSandboxInstallVM;
    public AnimationObject animationObjImg;
    public boolean isOpenOneGuide;
    public LinearLayout mLinearModArchive, mLinearMelonAccelerator;
    public TextView mTvAccelerateName;

    /**
     * Only what -6000 is handled; any other code is ignored. It also closes the loading dialog
     * that the MOD button opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSuccess(Message object) {
        switch (object.what) {
            case -6000:
                finish();
                LoadingDialogHelper.dismiss();
                break;
        }
    }

    private Context getContext() {
        return this;
    }


    @Override
    @Nullable
    public Integer getLayoutId() {
        return R.layout.installdownload_activity;
    }

    @Override
    public void initViewModel() {
        mSandboxInstallVM = getActivityViewModel(SandboxInstallVM.class);
    }

    @Override
    public void loadData() {
        // Answers the request made in share(); the progress dialog shown there is dismissed first,
        // even when the returned bean is invalid.
        mSandboxInstallVM.getMShareData().observe(this, shareBean -> {
            dismissProgressDialog();
            if (!AppCheckHelpers.AppPackageChecker.isInvalidBean(shareBean)) {
                try {
                    UMWeb web = new UMWeb(shareBean.getLinkUrl());
                    web.setTitle(mAppInfo.getAppname());//标题
                    // Uses the app icon URL as the thumbnail, falling back to the brand logo when
                    // the URL is empty; the description likewise falls back to the app name when
                    // the share content is empty.
                    if (!TextUtils.isEmpty(mAppInfo.getIcon())) {
                        web.setThumb(new UMImage(this, mAppInfo.getIcon()));  //缩略图
                    } else {
                        web.setThumb(new UMImage(this, AppBrand.INSTANCE.getLogoIconImage(this)));
                    }
                    if (TextUtils.isEmpty(shareBean.getContent())) {
                        web.setDescription(mAppInfo.getAppname());//描述
                    } else {
                        web.setDescription(shareBean.getContent());//描述
                    }
                    // Offers five share targets, and results come back through this activity's
                    // UMShareListener methods.
                    new ShareAction(this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .setCallback(this).open();
                } catch (NullPointerException ignored) {
                }
            }
        });

        // 查询是否显示存档和加速器
        mSandboxInstallVM.getMShowAccelerateOrCloudData().observe(this, showData -> {
            // Rows are only ever made visible here, never hidden. Storing mStartForeignAccelerator
            // as 1 also makes the local-install button ask for confirmation first.
            if (showData != null){
                mStartForeignAccelerator = showData.getStartForeignAccelerator();
                mName = showData.getAcceleratorPlugInName();
                mTvAccelerateName.setText(String.format("该游戏需加速器，安装至MOD，可使用%1$s", mName));
                // An install position of 0 reveals the archive row, and a
                // start-foreign-accelerator value of 1 reveals the accelerator row.
                if (showData.getInstallPosition() == 0) {
                    mLinearModArchive.setVisibility(View.VISIBLE);
                }
                if (showData.getStartForeignAccelerator() == 1) {
                    mLinearMelonAccelerator.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView() {
        appIcon = getBinding().appIcon;
        appNme = getBinding().appNme;
        appHint = getBinding().appHint;
        backIcon = getBinding().backIcon;
        shareIcon = getBinding().shareIcon;
        installlocal = getBinding().installlocal;
        installMod = getBinding().installMod;
        mLinearModArchive = getBinding().linearModArchive;
        mLinearMelonAccelerator = getBinding().linearMelonAccelerator;
        mIvHeadIconBlurBg = getBinding().ivHeadIconBlurBg;
        mTvAccelerateName = getBinding().tvAccelerateName;
        // Registered here and unregistered in onDestroy, so -6000 messages reach this page only
        // while it lives.
        EventBus.getDefault().register(this);

        // 百度渠道未打开开关时隐藏mod安装按钮
        if ("baidu".equals(AppInfoUtils2.getChannel(this)) && !PrefsCache.INSTANCE.getBoolean("mod_switch")) {
            installMod.setVisibility(View.GONE);
        }

        // mAppInfo is dereferenced without a null check, so this page expects the "apk_info" extra
        // to be present.
        mAppInfo = (AppInfo) getIntent().getSerializableExtra("apk_info");
        downloadUrl = getIntent().getStringExtra("apk_downloadurl");
        mAppInfo.setDownloadUrl(downloadUrl);

        // 安装前解析安装包包名
        AppInfo appInfo = AppIdUtils.getAppInfo(mAppInfo.getAppid());
        if (appInfo != null) {
            String packageName = AppInstallChecker.resolvePackageName(this, appInfo.getApksavedpath());
            if (!TextUtils.isEmpty(packageName)) {
                mAppInfo.setApppackagename(packageName);
                appInfo.setApppackagename(packageName);
            }
            AppIdUtils.save(appInfo);
        }

        ImageHelper.INSTANCE.loadImageSimple(this, mAppInfo.getIcon(), appIcon);
        ImageHelper.loadImageAltSized(this, mAppInfo.getIcon(), mIvHeadIconBlurBg, R.color.color_ffffff);

        appNme.setText(mAppInfo.getAppname());
        appHint.setText("安装来源：" + AppBrand.getAppName(this));

        installlocal.setOnClickListener(v -> {
            EventReporter.trackEvent(getContext(), getClassName() + " 安装到手机", mAppInfo.getAppname());

            // With an accelerator required, which 2 runs the local install and closes the page
            // after 1000 ms, while which 3 replays the MOD button's click so the same check chain
            // runs.
            if (mStartForeignAccelerator == 1) {
                DialogFactory.DialogHelper.showConfirm(this,
                        getString(R.string.warm_prompt), String.format(getString(R.string.melon_accelerator_content), mName),
                        "仍要安装至本地", "安装至MOD", (dialog, which) -> {
                            if (which == 2) {
                                InstallHelper.getInstance().install(getContext(), mAppInfo.getApksavedpath(),
                                        mAppInfo.getApppackagename(), downloadUrl, mAppInfo.getAppid());
                                installlocal.postDelayed(() -> InstallModAppActivity.this.finish(), 1000);
                            } else if (which == 3) {
                                installMod.callOnClick();
                            }
                        }).show();
            } else {
                InstallHelper.getInstance().install(getContext(), mAppInfo.getApksavedpath(),
                        mAppInfo.getApppackagename(), downloadUrl, mAppInfo.getAppid());
                installlocal.postDelayed(() -> InstallModAppActivity.this.finish(), 1000);
            }
        });

        installMod.setOnClickListener(v -> {
            //判断包名是否为空
            if (TextUtils.isEmpty(mAppInfo.getApppackagename())) {
                ToastUtils.showShortCompat(this, "请安装至本地");
                return;
            }

            //判断是否64位相关
            boolean is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(this);
            boolean is64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(mAppInfo.getApksavedpath());
            // Every 64-bit check below applies only when both the phone and the APK are 64-bit.
            // For example, a 32-bit APK on a 64-bit phone skips them all and goes straight to
            // posting the install messages.
            if (is64PhoneAbi && is64ApkAbi && !Mod64Utils.getInstance().checkAppInstalled(this)) {
                //如果符合64位mod环境且64位虚拟器没安装则弹出下载框
                Mod64Utils.getInstance().showDown64Dialog(this);
                return;
            }

            Map<String, String> mod64Info = Mod64Utils.getInstance().getMod64Info(this);
            //如果符合64位mod环境且服务信息为空则返回
            if (is64PhoneAbi && is64ApkAbi && mod64Info == null) {
                return;
            }

            //如果符合64位mod环境及虚拟器版本小，则popwindow提醒升级虚拟器
            if (mod64Info != null) {
                // The helper's version code from the service info decides whether an update prompt
                // is shown instead of installing.
                String versionCode = mod64Info.get("versionCode");
                if (is64PhoneAbi && is64ApkAbi && Mod64Utils.getInstance().checkBMVirtualVersion(this, versionCode)) {
                    Mod64Utils.getInstance().bmVirtualUpdate(this, null);
                    return;
                }
            }

            //如果没有获取到远程服务则启动一像素页面
            if (is64PhoneAbi && is64ApkAbi && Mod64Utils.getInstance().getRemoteService() == null) {
                Mod64Utils.getInstance().start64OnePixelActivity(this);
                return;
            }

            //检查存储空间读写权限
            if (Mod64Utils.getInstance().is64PhoneAbi(this) && is64ApkAbi &&
                    Mod64Utils.getInstance().getRemoteService() != null && !Mod64Utils.getInstance().hasExternalPermission()) {
                Mod64Utils.getInstance().showDialogRequestPermissions(this, null);
                return;
            }

            EventReporter.trackEvent(getContext(), getClassName() + " 安装到MOD", mAppInfo.getAppname());

            //跳转至安装mod
            Message mObject = new Message();
            mObject.what = -1000;
            EventBus.getDefault().post(mObject);
            LoadingDialogHelper.show(getContext(), "安装应用中");

            //安装至mod
            Message message = new Message();
            message.what = -3000;
            message.arg1 = -3000;
            message.obj = mAppInfo;

            //保存application icon
            if (is64ApkAbi) {
                Drawable drawableIcon = appIcon.getDrawable();
                MODInstalledAppUtils.SANDBOXAPPICON.put(mAppInfo.getApppackagename(), drawableIcon);
            }

            EventBus.getDefault().post(message);
        });

        backIcon.setOnClickListener(v -> finish());

        shareIcon.setOnClickListener(v -> {
            if (mAppInfo != null) {
                share();
                EventReporter.trackEvent(getContext(), getClassName() + " 分享", mAppInfo.getAppname());
            }
        });

        //存档mod
        if (AppCheckHelpers.AppPackageChecker.isModApp(mAppInfo)) {
            // For MOD apps, the app id is added to the shared extra request params before the
            // archive check is requested.
            CommonParams.Companion commonParams = CommonParams.Companion;
            commonParams.getExtraParams(this).put("appId", mAppInfo.getAppid());
            mSandboxInstallVM.checkArchive(String.valueOf(mAppInfo.getAppid()));
        }
    }

    /**
     * Stops with a network error toast when offline; otherwise it shows a progress dialog and asks
     * the view model for share info, whose answer arrives in the observer set up in loadData.
     */
    private void share() {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.INSTANCE.showText(InstallModAppActivity.this, R.string.network_err);
            return;
        }
        showProgressDialog(getString(R.string.loading));
        Map<String, String> params = CommonParams.Companion.getParams(InstallModAppActivity.this);
        params.put("type", String.valueOf(2));
        params.put("target", "appShare");
        //app ID
        params.put("appId", String.valueOf(mAppInfo.getAppid()));
        params.put("random", String.valueOf(true));
        mSandboxInstallVM.getShareInfo(params);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ShareResultToast.showSuccess(this);
        EventReporter.trackEvent(this, getClassName() + " 分享成功", mAppInfo.getAppname());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ShareResultToast.showError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ShareResultToast.showCancel(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes any loading dialog still showing from a MOD install before leaving.
        LoadingDialogHelper.dismiss();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        LoadingDialogHelper.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (null != animationObjImg) {
            animationObjImg.cancel();
            animationObjImg = null;
        }
    }

    // 新手指引
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !isOpenOneGuide) {
            isOpenOneGuide = true;
            openNoviceGuide();
        }
    }

    /**
     * 新手指引
     */
    private void openNoviceGuide() {
    }

    @Override
    public void setStatusColor() {
        StatusBarUtils.setColor(this, 0, 0);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public String getClassName() {
        return "MOD管理器-安装页";
    }
}
