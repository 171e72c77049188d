/*
 * Runs the download of a set of framework packages, from the prompt dialog to the final events.
 * showUpdateGoogleDialog or a direct call leads to downGoogle, which checks the network and, where
 * needed, asks about mobile data before calling downloadGoogleApps. downloadGoogleApps starts one
 * DownloadClient call per list entry. The callbacks share the static counters and progress fields,
 * so the state belongs to the class, not to a batch, and resetDownState plus the counter reset
 * must run before new downloads. Results leave as EventBus posts and as reports from
 * downloadReport, and clearDownList cancels the calls kept in callList.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.CancleGoogleDownEvent;
import com.torvenix.pellanix.sandbox.bean.event.GoogleCompleteEvent;
import com.torvenix.pellanix.sandbox.bean.event.GoogleProgressEvent;
import com.torvenix.pellanix.sandbox.dialog.BmUpdateGoogleDialog;
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM;
import com.torvenix.downframework.data.entity.AppInfo;

import app.common.util.ActivityUtils;
import app.common.util.CommonParams;
import app.common.util.PrefsCache;
import app.dialog.BmCommonDialog;
import app.dialog.DialogFactory;
import app.prefs.DownloadClient;
import app.prefs.UserManager;
import app.shared.base.data.prefs.NetworkSettings;
import app.shared.download.manager.AppIdUtils;
import app.download.install.AppDownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GoogleAppsUtils {

    /**
     * Every non-null Call that downloadGoogleApps starts is kept here until clearDownList cancels
     * it and empties the list.
     */
    public static List<Call> callList = new ArrayList<>();
    public static final int DOWNINDEX0 = 0;//下载谷歌
    public static final int DOWNINDEX1 = 1;//下载谷歌
    public static final int DOWNINDEX2 = 2;//下载谷歌
    /**
     * progress1 holds the percentage for list index 0 and progress2 for any other index; both go
     * back to 0 when a batch ends or resetDownState runs.
     */
    public static int progress1 = 0;
    public static int progress2 = 0;
    /**
     * Time of the last progress event posted, used to send at most one event per second.
     */
    public static long lastClickTime = 0;
    /**
     * Set true on each progress callback and false when a batch ends, is cancelled or is reset;
     * read through isIsGoogleDown.
     */
    public static boolean isGoogleDown = false;
    /**
     * downSum counts downloads started and downCompleteSum counts those finished or failed; the
     * batch is over when the two are equal.
     */
    public static int downSum = 0;
    public static int downCompleteSum = 0;
    //谷歌框架下载状态
    public static final int UNINSTALL = 1;//谷歌框架未安装
    public static final int INSTALLED = 2;//谷歌框架已安装
    public static final int UPDATE = 3;//更新
    /**
     * With GOOGLEUPDATE each finished package is posted on its own; any other value collects the
     * packages into one message.
     */
    public static final int GOOGLEUPDATE = 101;//更新
    public static final int GOOGLEINSTALL = 102;//安装

    /**
     * Clears the busy state, returns if the entity lacks app or package data, and builds an
     * AppInfo whose 4G flag and state the dialogs update. On mobile data with wifi-only on, a
     * confirm dialog offers to turn the switch off. On mobile data without it, a two-button dialog
     * asks before spending data. On any other available network the download starts at once, and
     * with no network only a notice is shown.
     */
    public static void downGoogle(int isUpdate, AppInfoEntity dynamicAppData, Context mContext, List<AppInfoEntity> otherAppDatas) {
        resetDownState();
        if (dynamicAppData == null || dynamicAppData.getApp() == null || dynamicAppData.getAndroidPackage() == null) {
            return;
        }
        AppInfo appInfo = AppDownloadHelper.createFromPackageEntity(dynamicAppData.getAndroidPackage(),
                dynamicAppData.getApp().getName(), dynamicAppData.getApp().getIcon(), dynamicAppData.getApp().getStartMode());
        appInfo.setModName("mod");
        if (BmNetWorkUtils.Companion.isMobileNetwork()) {
            if (NetworkSettings.isWifiOnly(mContext)) {
                DialogFactory.createConfirmDialog(mContext, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", (dialog, position) -> {
                    // Position 3 continues: the wifi-only switch is turned off first, so later
                    // checks no longer hold back mobile downloads.
                    if (position == 3) {
                        NetworkSettings.setWifiOnly(mContext, false);
                        appInfo.setIs4GDownload(true);
                        downloadGoogleApps(isUpdate, otherAppDatas);
                    } else if (position == 2) {//取消下载
                        // Only an entry in state 1 or 2 is moved to state 4 and saved, but in
                        // every cancel case the busy flag is cleared and a cancel event is posted.
                        if (appInfo.getState() == 1 || appInfo.getState() == 2) {
                            appInfo.setIs4GDownload(false);
                            appInfo.setState(4);
                            AppIdUtils.updateAppInfo(appInfo);
                        }
                        setIsGoogleDown(false);
                        SendNoDown();
                    }
                }).show();
            } else {//在手机当前网络的情况下继续下载将消耗流量，是否继续

                DialogFactory.createTwoButtonDialog(mContext, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "取消", "继续", (dialog, position) -> {
                    if (position == 3) {
                        appInfo.setIs4GDownload(true);
                        downloadGoogleApps(isUpdate, otherAppDatas);
                    } else if (position == 2) {//取消下载
                        if (appInfo.getState() == 1 || appInfo.getState() == 2) {
                            appInfo.setIs4GDownload(false);
                            appInfo.setState(4);
                            AppIdUtils.updateAppInfo(appInfo);
                        }
                        setIsGoogleDown(false);
                        SendNoDown();
                    }
                }).show();
            }
        } else if (BmNetWorkUtils.isNetworkAvailable()) {
            downloadGoogleApps(isUpdate, otherAppDatas);
        } else {
            // The click handler is empty, so the dialog only informs; the busy flag stays false
            // from resetDownState.
            DialogFactory.Companion.createSingleButtonDialog(mContext, mContext.getString(R.string.warm_prompt), "当前网络不可用，请检查网络后重试",
                    "我知道了", (BmCommonDialog.DialogClickListener) (dialog, position) -> {

                    }).show();
        }
    }

    public static void downloadGoogleApps(int isUpdate, final List<AppInfoEntity> otherAppDatas) {
        // At least two entries are needed, because the progress callback averages two slots.
        if (otherAppDatas == null || otherAppDatas.size() < 2) return;

        downSum = 0;
        downCompleteSum = 0;
        final List<AppInfo> infos = new ArrayList<>();
        for (int i = 0; i < otherAppDatas.size(); i++) {
            AppInfoEntity dynamicAppData = otherAppDatas.get(i);
            // An incomplete entry or an empty download URL ends the loop; downloads already
            // started for earlier entries keep running and stay counted in downSum.
            if (dynamicAppData == null || dynamicAppData.getApp() == null || dynamicAppData.getAndroidPackage() == null ||
                    TextUtils.isEmpty(dynamicAppData.getAndroidPackage().getDownloadUrl())) {
                return;
            }
            AppInfo appInfo = AppDownloadHelper.createFromPackageEntity(dynamicAppData.getAndroidPackage(),
                    dynamicAppData.getApp().getName(), dynamicAppData.getApp().getIcon(), dynamicAppData.getApp().getStartMode());
            appInfo.setModName("mod");
            downSum++;
            final int appIndex = i;
            // Files are named by list position, e.g. googleapp0.apk and googleapp1.apk.
            String fileName = "googleapp" + appIndex + ".apk";
            // Report flag 1 is sent when each download starts, 2 when it completes and 5 when it
            // fails.
            downloadReport(appInfo, 1);
            Call call = DownloadClient.getInstance().download(fileName, dynamicAppData.getAndroidPackage().getDownloadUrl(), new DownloadClient.DownloadCallback() {
                @Override
                public void onProgress(long current, long total, int progress) {
                    if (appIndex == 0) {
                        progress1 = progress;
                        Log.i("TKHKFU", "progress1:" + progress1);
                    } else {
                        progress2 = progress;
                        Log.i("TKHKFU", "progress2:" + progress2);
                    }
                    // Example: 80 and 40 give 60; integer division drops the fraction, so 99 and
                    // 100 give 99.
                    int averageProgress = (progress1 + progress2) / 2;
                    long clickTime = Calendar.getInstance().getTimeInMillis();
                    // An average of 100 is always sent, even within a second of the last event, so
                    // listeners see the end.
                    if (clickTime - lastClickTime > 1000 || averageProgress >= 100) {
                        lastClickTime = clickTime;
                        SendProgressEvent(averageProgress);
                    }
                    setIsGoogleDown(true);
                }


                @Override
                public void onComplete(File downPath) {
                    int versionCode = 0;
                    try {
                        // A version code that is not a number is saved as 0.
                        versionCode = Integer.parseInt(dynamicAppData.getAndroidPackage().getVersionCode());
                    } catch (NumberFormatException nu) {
                        // 版本号无法解析时按0处理
                    }
                    appInfo.setApksavedpath(downPath.getAbsolutePath());
                    appInfo.setVersioncode(versionCode);
                    AppIdUtils.saveAppInfo(appInfo);
                    // For an update each finished package is posted alone with what -1003,
                    // carrying its AppInfo.
                    if (isUpdate == GOOGLEUPDATE) {
                        Message msg = new Message();
                        msg.obj = appInfo;
                        if (isUpdate == GOOGLEUPDATE) {
                            msg.what = -1003;
                        } else {
                            msg.what = -3000;
                        }
                        EventBus.getDefault().post(msg);
                    } else {
                        // Otherwise finished packages are collected, and once two are in the list
                        // they are posted together with what -1008; a failed package never joins
                        // this list.
                        infos.add(appInfo);
                        if (infos.size() >= 2) {
                            Message msg = new Message();
                            msg.obj = infos;
                            msg.what = -1008;
                            EventBus.getDefault().post(msg);
                        }
                    }
                    downCompleteSum++;
                    Log.i("lxy", "downCompleteSum:" + downCompleteSum + ":::" + downSum);
                    // When the last download of the batch ends, the complete event carries this
                    // callback's file only if both slots reached 100; otherwise it carries null.
                    if (downCompleteSum == downSum) {
                        Log.i("lxy", "progress1:" + progress1 + "progress2" + progress2);
                        if (progress1 == 100 && progress2 == 100) {
                            SendCompleteEvent(downPath);
                        } else {
                            SendCompleteEvent(null);
                        }

                        setIsGoogleDown(false);
                        progress1 = 0;
                        progress2 = 0;
                    }
                    downloadReport(appInfo, 2);
                }

                @Override
                public void onFail(String errorInfo) {
                    // A failure still counts toward the total, so if one package fails the batch
                    // ends with a null complete event once the other finishes.
                    downCompleteSum++;
                    if (downCompleteSum == downSum) {
                        SendCompleteEvent(null);
                        setIsGoogleDown(false);
                        progress1 = 0;
                        progress2 = 0;
                    }
                    downloadReport(appInfo, 5);
                }
            });
            if (call != null) {
                callList.add(call);
            }


        }

    }


    /**
     * 上报谷歌下载情况
     */
    public static void downloadReport(AppInfo appInfo, int reportFlag) {
        // An app id of -10 is never reported.
        if (appInfo.getAppid() == -10) {
            return;
        }

        String signApp = "0";
        // featureFlag is "1" only when the sign field is exactly "1", otherwise "0".
        if (TextUtils.equals("1", appInfo.getSign())) {
            signApp = "1";
        }
        String finalSignApp = signApp;



        // The shared request parameters get app, flag, user and feature fields added before the
        // view model sends them.
        Map<String, String> baseParams = CommonParams.Companion.getPublicParams(BaseApplication.instance);
        baseParams.put("appId", String.valueOf(appInfo.getAppid()));
        baseParams.put("reportFlag", String.valueOf(reportFlag));
        baseParams.put("userId", String.valueOf(UserManager.getInstance().userId));
        baseParams.put("featureFlag", finalSignApp);
        SandboxServiceVM.INSTANCE.getDownloadReport(baseParams);
    }

    public interface GoogleAppCallback {

        void onComplete(File file);

        void onProgress(int index, long current, long total, int progress);
    }

    public static void SendProgressEvent(int progress) {
        GoogleProgressEvent googleProgressEvent = new GoogleProgressEvent();
        googleProgressEvent.setType(2);
        googleProgressEvent.setProgress(progress);
        EventBus.getDefault().post(googleProgressEvent);
    }

    public static void SendDownFail() {
        Log.i("lxy", "SendDownFail:");
        EventBus.getDefault().post(new GoogleCompleteEvent(null));
    }

    /**
     * A null file means the batch did not fully succeed, so a cancel event is posted before the
     * complete event with null.
     */
    public static void SendCompleteEvent(File file) {
        Log.i("lxy", "SendCompleteEvent:" + file);
        if (file == null) {
            SendNoDown();
        }
        EventBus.getDefault().post(new GoogleCompleteEvent(file));
    }

    public static void SendNoDown() {
        CancleGoogleDownEvent cancleGoogleDownEvent = new CancleGoogleDownEvent();
        EventBus.getDefault().post(cancleGoogleDownEvent);
    }

    public static void setIsGoogleDown(boolean isGoogleDown) {
        GoogleAppsUtils.isGoogleDown = isGoogleDown;
    }

    public static boolean isIsGoogleDown() {
        return isGoogleDown;

    }

    /**
     * 重置下载状态：将isGoogleDown 设置为false，并清零下载进度
     */
    public static void resetDownState() {
        setIsGoogleDown(false);
        progress1 = 0;
        progress2 = 0;
    }

    /**
     * Shows the dialog only when versionCode is above the stored ignored version or skipLock is
     * set. With 5 stored, version 5 stays hidden and version 6 is shown. Confirm calls downGoogle
     * with the same arguments.
     */
    public static void showUpdateGoogleDialog(final int versionCode, int isUpdate, AppInfoEntity dynamicAppData, Context context, List<AppInfoEntity> otherAppDatas, boolean isUnreal, boolean skipLock) {
        if (versionCode > PrefsCache.getInt("google_ignore_version") || skipLock) {
            final BmUpdateGoogleDialog dialog = BmUpdateGoogleDialog.createNewDialog(context, isUnreal);
            if (isUpdate == GOOGLEUPDATE) {
                dialog.setConfirm("立即更新").setTitleText("谷歌服务框架更新提醒").
                        setContent("部分游戏（含该游戏）需谷歌服务框架才可正常运行，谷歌服务框架发布更新，为不影响MOD游戏体验，建议您立即更新。");
            } else {
                dialog.setConfirm("立即下载").setTitleText("谷歌服务框架安装提醒").
                        setContent("部分游戏（含该游戏）需谷歌服务框架才可正常运行，为不影响MOD游戏体验，建议您立即下载安装。");

            }
            // Gives a line such as "V" plus the version string, a space, then the size string.
            dialog.setVersionText(String.format("V%s %s",
                    dynamicAppData.getAndroidPackage().getVersion(),
                    dynamicAppData.getAndroidPackage().getSizeStr()));
            dialog.setCancelListener(v -> {
                dialog.dismiss();
            });
            dialog.setConfireListener(v -> {
                downGoogle(isUpdate, dynamicAppData, context, otherAppDatas);
                dialog.dismiss();
            });
            // Runs on every dismissal, including after confirm, so a checked box stores this
            // version and it is not offered again.
            dialog.setOnDismissListener(dialog1 -> {
                if (dialog.isChecked()) {
                    PrefsCache.Companion.putInt("google_ignore_version", versionCode);
                }
            });
            // Nothing is shown when the context's activity is already destroyed.
            if (!ActivityUtils.isActivityDestroyed(context)) {
                dialog.show();
            }

        }
    }

    /**
     * Cancels each stored call not yet cancelled, then empties the list; the counters, progress
     * fields and busy flag stay as they are.
     */
    public static void clearDownList() {
        if (callList != null && callList.size() > 0) {
            for (Call call : callList) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            callList.clear();
        }
    }

}
