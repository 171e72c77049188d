/*
 * Turns server-side app and historical-package descriptions into AppInfo download entities, and
 * carries a user's download or install request through to the downloader or the installer. Each
 * builder first asks AppIdUtils for an entity already held under the app id and reuses it, so new
 * field values only fill fresh entities. openDownload and onDownloadStarted store a launch route
 * in PrefsUtils under the package name and stop if showReplacePackageDialog shows its prompt.
 * Otherwise handleDownloadState either hands the entity to DownloadDispatcher, or goes through an
 * optional coin tip dialog to checkFileAndInstall and installApp. The state and status numbers are
 * read through DownloadStateChecker.
 */
package app.download.install;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;

import app.base.common.data.callback.IDownloadCallBack;
import app.prefs.NumberUtils;
import app.prefs.PrefsUtils;
import app.prefs.UserManager;
import app.common.util.AppInfoUtils;
import app.common.util.EventReporter;
import app.common.util.FileLogger;
import app.common.util.PrefsCache;
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.dialog.DialogFactory;
import app.shared.download.manager.AppIdUtils;
import app.base.download.data.PackageReplaceChecker;
import app.base.download.event.model.InstallClickEvent;
import app.base.download.manager.ApkInstaller;
import app.base.download.manager.DownloadDispatcher;
import app.base.download.manager.DownloadStatusNotifier;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AppDownloadHelper {

    /**
     * 把服务器返回的应用实体转换为下载管理实体
     */
    public static AppInfo resolveAppInfo(AppListInfo appInfo) {
        // Adds nothing of its own, so the result is the same as calling buildAppInfo directly.
        return buildAppInfo(appInfo);
    }

    public static AppInfo buildAppInfo(AppListInfo appInfo) {
        // The version code stays 0 when getVersion() is null. The guard tests the version name,
        // while the value parsed is the version code.
        int versionCode = 0;
        if (appInfo.getVersion() != null) {
            versionCode = NumberUtils.toInt(appInfo.getVersionCode(), 0);
        }
        AppInfo downloadInfo;
        // A cached entity is returned without taking any field from appInfo. Only markModApp below
        // may still change it, and that change lands on the shared cached object.
        if (AppIdUtils.contains(appInfo.getId())) {
            downloadInfo = AppIdUtils.get(appInfo.getId());
        } else {
            downloadInfo = new AppInfo();
            // The speed-up URL wins whenever it is non-empty. The sign set a few lines down
            // records that choice as "1" (speed-up) or "0", and installApp reads "1" to report a
            // speed-up install.
            downloadInfo.setDownloadUrl(TextUtils.isEmpty(appInfo.getSpeedUpUrl())
                    ? appInfo.getDownloadUrl() : appInfo.getSpeedUpUrl());
            downloadInfo.setAppname(appInfo.getName());
            // The save path is the download directory, then the sanitized name with the shifted
            // id, then ".apk". For example, name "My Game" and id 120 give "MyGame100.apk".
            downloadInfo.setApksavedpath(DownloadFileUtils.downloadDirectory + sanitizeFileName(appInfo.getName(),
                    appInfo.getId()) + ".apk");
            downloadInfo.setIcon(appInfo.getIcon());
            downloadInfo.setAppid(appInfo.getId());
            downloadInfo.setApppackagename(appInfo.getPackageName());
            downloadInfo.setSign(TextUtils.isEmpty(appInfo.getSpeedUpUrl()) ? "0" : "1");
            downloadInfo.setVersioncode(versionCode);
            downloadInfo.setAppMd5(appInfo.getAppMd5());
            downloadInfo.setVersion(appInfo.getVersion());
            downloadInfo.setGameSize(appInfo.getSize());
        }

        // Runs for both cached and new entities, so a mod tag can mark an entity that already
        // existed.
        markModApp(appInfo, downloadInfo);
        return downloadInfo;
    }

    /**
     * 把应用信息转换为下载管理实体
     */
    public static AppInfo createAppInfo(long gameSize, String downloadUrl, String appName, String icon, long appId, String appPackage, String appVersionCode, String appMd5, String speedUp) {
        // Supplies the defaults version "1.0.0" and an empty file MD5.
        return createAppInfoFull(gameSize, downloadUrl, appName, icon, appId, appPackage, appVersionCode, appMd5, speedUp, "1.0.0", "");
    }

    public static AppInfo createAppInfoFull(long gameSize, String downloadUrl, String appName, String icon, long appId, String appPackage, String appVersionCode, String appMd5, String speedUp, String appVersion, String fileMd5) {
        // A null or empty version name becomes "1.0.0" before it is stored.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "1.0.0";
        }
        int versionCode = 0;
        if (appVersionCode != null) {
            versionCode = NumberUtils.toInt(appVersionCode, 0);
        }
        AppInfo downloadInfo;
        // Unlike buildAppInfo, a cached entity here still gets its appMd5 overwritten after this
        // branch.
        if (AppIdUtils.contains(appId)) {
            downloadInfo = AppIdUtils.get(appId);
        } else {
            downloadInfo = new AppInfo();
            downloadInfo.setFileMd5(fileMd5);
            downloadInfo.setGameSize(gameSize);
            downloadInfo.setDownloadUrl(downloadUrl);
            downloadInfo.setAppname(appName);
            downloadInfo.setVersion(appVersion);
            downloadInfo.setApksavedpath(DownloadFileUtils.downloadDirectory + sanitizeFileName(appName, appId) + ".apk");
            downloadInfo.setIcon(icon);
            downloadInfo.setAppid(appId);
            downloadInfo.setApppackagename(appPackage);
            downloadInfo.setSign(speedUp);
            downloadInfo.setVersioncode(versionCode);
        }
        // Applied to both cached and new entities, so the caller's appMd5 replaces any earlier
        // value.
        downloadInfo.setAppMd5(appMd5);
        return downloadInfo;
    }

    /**
     * 把服务器返回的历史版本实体转换为下载管理实体
     */
    public static AppInfo createFromPackage(AppPackageEntity appPackageEntity, String appName, String iconUrl, int modFlag, long appId) {
        // The cache lookup below is keyed by the caller's appId, and the entity's own app id is
        // kept separately as historyId.
        int versionCode = 0;
        if (appPackageEntity.getVersionCode() != null) {
            versionCode = NumberUtils.toInt(appPackageEntity.getVersionCode(), 0);
        }
        AppInfo appInfo;
        if (AppIdUtils.contains(appId)) {
            appInfo = AppIdUtils.get(appId);
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(appPackageEntity.getDownloadUrl());
            appInfo.setAppname(appName);
            appInfo.setApksavedpath(DownloadFileUtils.downloadDirectory + sanitizeFileName(appName,
                    appId) + ".apk");
            appInfo.setIcon(iconUrl);
            appInfo.setAppid(appId);
            // openDownload and onDownloadStarted prefer a positive historyId over appid when they
            // build the details route.
            appInfo.setHistoryId(appPackageEntity.getAppId());
            appInfo.setApppackagename(appPackageEntity.getPackageName());
            appInfo.setFileMd5(appPackageEntity.getDownloadUrlMd5());
            appInfo.setSign("0");
            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(appPackageEntity.getSignature());
            appInfo.setVersion(appPackageEntity.getVersion());
            appInfo.setGameSize(appPackageEntity.getSize());
            // Only modFlag 1 marks the entity as "mod". Any other value leaves the mod name empty.
            appInfo.setModName(modFlag == 1 ? "mod" : "");
        }
        return appInfo;
    }

    /**
     * 把服务器返回的历史版本实体转换为下载管理实体
     */
    public static AppInfo createFromPackageEntity(AppPackageEntity appPackageEntity, String appName, String iconUrl, int modFlag) {
        int versionCode = 0;
        if (appPackageEntity.getVersionCode() != null) {
            versionCode = NumberUtils.toInt(appPackageEntity.getVersionCode(), 0);
        }
        AppInfo appInfo;
        // Unlike createFromPackage, the cache key and appid both come from the package entity and
        // no historyId is set, so the details route falls back to appid.
        if (AppIdUtils.contains(appPackageEntity.getAppId())) {
            appInfo = AppIdUtils.get(appPackageEntity.getAppId());
        } else {
            appInfo = new AppInfo();
            appInfo.setDownloadUrl(appPackageEntity.getDownloadUrl());
            appInfo.setAppname(appName);
            appInfo.setApksavedpath(DownloadFileUtils.downloadDirectory + sanitizeFileName(appName, appPackageEntity.getAppId()) + ".apk");
            appInfo.setIcon(iconUrl);
            appInfo.setAppid(appPackageEntity.getAppId());
            appInfo.setApppackagename(appPackageEntity.getPackageName());
            appInfo.setFileMd5(appPackageEntity.getDownloadUrlMd5());
            appInfo.setSign("0");
            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(appPackageEntity.getSignature());
            appInfo.setVersion(appPackageEntity.getVersion());
            appInfo.setGameSize(appPackageEntity.getSize());
            appInfo.setModName(modFlag == 1 ? "mod" : "");
        }
        return appInfo;
    }

    /**
     * 完成文件名处理
     */
    public static String sanitizeFileName(String appName, long appId) {
        // A null or empty name skips the regex. Java string concatenation turns a null name into
        // the text "null" in the result.
        String emptyName = appName;
        if (!TextUtils.isEmpty(appName)) {
            // Strips whitespace and the characters \ / : * ? " < > | from the name.
            Pattern pattern = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
            Matcher matcher = pattern.matcher(appName);
            emptyName = matcher.replaceAll("");
        }
        // The id is shifted down by 20 before it is appended. For example, name "A: B?" with id 25
        // gives "A" + "B" + 5 = "AB5".
        return emptyName + (appId - 20);
    }

    public static void openDownload(Context context, AppInfo appInfo, IDownloadCallBack iDownloadCallBack, String appUrl) {
        // Without a package name nothing is stored and no download starts, because the route is
        // keyed by package name.
        if (TextUtils.isEmpty(appInfo.getApppackagename())) {
            return;
        }
        if (!TextUtils.isEmpty(appUrl)) {
            //根据包名存储当前App的启动地址
            PrefsUtils.putPackValue(appInfo.getApppackagename(), appUrl);
        } else {
            // With no caller URL, the default details route uses historyId when it is above 0,
            // otherwise appid. For example, historyId 0 and appid 77 give "...appId=77".
            PrefsUtils.putPackValue(appInfo.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));
        }
        // When the replaced-package prompt appears, the download waits on the user's choice in
        // that dialog instead of starting here.
        boolean showDialog = showReplacePackageDialog(context, appInfo);
        if (showDialog) {
            return;
        }
        startDownloadTask(context, appInfo, iDownloadCallBack);
    }

    public static void startDownloadTask(Context context, AppInfo appInfo, IDownloadCallBack iDownloadCallBack) {
        EventReporter.trackEvent(context, "全部应用-开始下载", appInfo.getAppname());
        // State and status come from the entity AppIdUtils.find returns for appInfo, not from the
        // argument. That same entity is then dispatched as the model.
        AppInfo info = AppIdUtils.find(appInfo);
        int itemAppStatus = info.getAppstatus();
        int downloadState = info.getState();

        // The callback hears about the entity only when the network is up and a callback was
        // given. While isDownloading holds, updateStatus is called a second time.
        if (BmNetWorkUtils.isNetworkAvailable() && iDownloadCallBack != null) {
            iDownloadCallBack.updateStatus(info);
            if (DownloadStateChecker.isDownloading(downloadState, itemAppStatus)) {
                iDownloadCallBack.updateStatus(info);
            }
        }

        // 下载逻辑
        handleDownloadState(downloadState,itemAppStatus,context,appInfo,info,true);
    }


    /**
     * 下载
     */
    public static void onDownloadStarted(Context context, AppInfo appInfo, boolean from) {
        EventReporter.trackEvent(context, AppInfoUtils.getAppLabel(context) + " 所有开始下载的应用", appInfo.getAppname() + "开始下载了");

        // Unlike openDownload, this always writes the details route, replacing any launch URL
        // stored earlier for the package.
        PrefsUtils.putPackValue(appInfo.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));
        boolean showDialog = showReplacePackageDialog(context, appInfo);
        if (showDialog) {
            return;
        }
        // State and status are read from the argument itself. The entity from AppIdUtils.find is
        // passed on as the model, and from is forwarded unchanged to startDownload.
        int itemAppStatus = appInfo.getAppstatus();

        int downloadState = appInfo.getState();
        handleDownloadState(downloadState, itemAppStatus, context, appInfo, AppIdUtils.find(appInfo), from);
    }

    /**
     * 游戏包有替换且需要重新下载时显示弹框并return true，否则return false
     */
    public static boolean showReplacePackageDialog(Context context, AppInfo appInfo) {
        // A null entity counts as "no dialog", so callers go on with the download.
        if (appInfo == null) {
            return false;
        }

        PackageReplaceChecker replaceApp = PackageReplaceChecker.getInstance();
        boolean isReplaceApp = replaceApp.isReplaced(appInfo);
        // The prompt appears only for a replaced package whose state is neither 7 nor 2 and whose
        // appstatus is not 3. Any of those three values skips the prompt even for a replaced
        // package.
        boolean needDownload = isReplaceApp && (appInfo.getState() != 7 && appInfo.getAppstatus() != 3 && appInfo.getState() != 2);
        if (needDownload) {
            DialogFactory.createTipDialog(context, "提示", "检测到游戏包有替换，建议重新下载",
                    (dialog, which) -> {
                        // Only button 3 acts. It logs, clears the replaced mark, sets resetUrl and
                        // hands the entity to RedownloadHelper. Other buttons just close the
                        // dialog.
                        if (which == 3) {//重新下载
                            FileLogger.logWithTag("dev", "游戏包有替换,重新下载");
                            replaceApp.clearReplaced(appInfo);
                            appInfo.setResetUrl(true);
                            RedownloadHelper.INSTANCE.redownload(context, appInfo);
                        }
                    }).show();
            // Returns as soon as the dialog is shown, before the user answers. The caller
            // therefore stops, and any redownload happens in the dialog callback.
            return true;
        }
        return false;
    }

    // 下载返回处理方式
    public static void handleDownloadState(int downloadState, int itemAppStatus, Context context, AppInfo appInfo, AppInfo model, boolean from) {
        // Only the installable pair (state 5, status 0) and the patch-update pair (state 5, status
        // 3) lead to installing. Every other combination goes to DownloadDispatcher.
        if (DownloadStateChecker.isInstallable(downloadState, itemAppStatus) || DownloadStateChecker.hasPatchUpdate(downloadState, itemAppStatus)) {
            boolean isAlertCoin = PrefsCache.getBoolean(context, "alert_bamencoins", "gain_coins_tips");
            UserManager instance = UserManager.getInstance();
            // The coin tip shows only while the user has not ticked "don't remind" and
            // coinTipCount is below coinTipLimit. Neither counter is changed here.
            if (!isAlertCoin && instance.coinTipCount < instance.coinTipLimit) {
                final CoinsTipDialog coinsDialog = new CoinsTipDialog(context);
                // Ticking the box only stores the preference and reports it. Installing waits for
                // the confirm button.
                coinsDialog.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        PrefsCache.putBoolean(context, "alert_bamencoins", "gain_coins_tips", true);
                        EventReporter.trackEvent(context, "全部应用-下载完成点击提示不再提醒进行安装", appInfo.getAppname());
                    } else {
                        PrefsCache.putBoolean(context, "alert_bamencoins", "gain_coins_tips", false);
                        EventReporter.trackEvent(context, "全部应用-下载完成点击提示知道了进行安装", appInfo.getAppname());
                    }
                });
                coinsDialog.getConfirmButton().setOnClickListener(v -> {
                    coinsDialog.dismiss();
                    // The dialog is dismissed before the file check, so any corruption dialog that
                    // follows does not stack on it.
                    checkFileAndInstall(appInfo, context, model);
                });
                coinsDialog.show();
            } else {
                checkFileAndInstall(appInfo, context, model);
            }
        } else {
            // The model (the looked-up entity), not appInfo, is what the dispatcher receives.
            DownloadDispatcher.getInstance().startDownload(context, model, from);
        }
    }

    /**
     * 各种安装入口，统一接口
     */
    public static void installApp(Context context, AppInfo appInfo, AppInfo model) {
        // A speed-up package (sign "1") only reports its own event. Other packages report and post
        // a sticky InstallClickEvent unless the model is marked "mod".
        if (TextUtils.equals("1",appInfo.getSign())){
            // 游戏加速包
            EventReporter.trackEvent(context,"游戏加速包点击安装",appInfo.getAppname());
        }else {
            if (!"mod".equals(model.getModName())) {
                EventReporter.trackEvent(context,"全部应用-下载完成直接点击了安装按钮",appInfo.getAppname() );
                EventBus.getDefault().postSticky(new InstallClickEvent(appInfo));
            }
        }

        // The mod decision reads the model's mod name, while the file path, package, URL and id
        // come from appInfo.
        if ("mod".equals(model.getModName())) {
            // A mod entity with modListId 1, 2 or 3 whose model state is 5 installs here: by
            // EventBus message when appInfo is auto-resume, otherwise directly. Any other mod
            // entity opens the mod install screen.
            if ((model.getModListId() == 1 || model.getModListId() == 2 || model.getModListId() == 3) && model.getState() == 5) {
                if ("mod".equals(model.getModName()) && appInfo.isAutoResume()) {
                    postInstallEvent(model, context);
                } else {
                    ApkInstaller.getInstance().install(context, appInfo.getApksavedpath(), appInfo.getApppackagename(),
                            appInfo.getDownloadUrl(), appInfo.getAppid());
                }
            } else {
                // The screen receives the whole entity under "apk_info" and its download URL under
                // "apk_downloadurl".
                Bundle modBundle = new Bundle();
                modBundle.putSerializable("apk_info", appInfo);
                modBundle.putString("apk_downloadurl", appInfo.getDownloadUrl());
                RouteNavigator.navigate(modBundle, "/modManager/InstallModAppActivity");
            }
        } else {
            ApkInstaller.getInstance().install(context, appInfo.getApksavedpath(), appInfo.getApppackagename(),
                    appInfo.getDownloadUrl(), appInfo.getAppid());
        }
    }

    /**
     * 检查文件是否存在及是否损坏，再进行安装
     */
    public static void checkFileAndInstall(AppInfo appInfo, Context context, AppInfo model) {
        // With no save path there is nothing to check, so the call does nothing.
        if (TextUtils.isEmpty(appInfo.getApksavedpath())) {
            return;
        }
        File file = new File(appInfo.getApksavedpath());
        if (file.exists()) {
            // The corruption prompt needs both a failed validation flag and a non-empty expected
            // file MD5. Otherwise an existing file installs at once.
            if (appInfo.isValidFail() && !TextUtils.isEmpty(appInfo.getFileMd5())) {
                DialogFactory.Companion.createChoiceDialog(context, "提示", "检测到游戏包下载过程中可能由于网络原因，文件有损坏，请重新下载",
                        "不管,继续安装", "重新下载", (dialog, which) -> {
                            // Button 3 clears the expected MD5, resets the stored entity's
                            // appstatus to 0, saves it and restarts the download. Button 2
                            // installs anyway. The dialog is dismissed whichever button was
                            // pressed.
                            if (which == 3) {
                                appInfo.setFileMd5("");
                                AppInfo model1 = AppIdUtils.find(appInfo);
                                if (model1 != null) {
                                    model1.setAppstatus(0);
                                    AppIdUtils.update(model1);
                                    DownloadDispatcher.getInstance().startDownload(context, model1, true);
                                }
                            } else if (which == 2) {
                                installApp(context, appInfo, model);
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                installApp(context, appInfo, model);
            }
        } else {
            // A missing file resets the model to appstatus 0 and state 8, saves it, refreshes the
            // status notifier and tells the user to download again.
            model.setAppstatus(0);
            model.setState(8);
            AppIdUtils.update(model);
            // init is called with the context each time, before notifyStatus is used.
            DownloadStatusNotifier.getInstance().init(context);
            DownloadStatusNotifier.getInstance().notifyStatus(0, model);
            ToastUtils.show(context, "文件不存在，请重新下载");
        }
    }

    /**
     * 通过EventBus发送mod应用的安装消息
     */
    public static void postInstallEvent(AppInfo appInfo, Context context) {
        Message message;
        message = new Message();
        // Receivers tell this message apart by what == -1003 and read the entity from obj. The
        // post is not sticky, so only subscribers registered at that moment receive it.
        message.what = -1003;
        message.obj = appInfo;
        EventBus.getDefault().post(message);
    }

    /**
     * 应用标签中有mod启动方式时，标记为mod应用
     */
    public static void markModApp(AppListInfo appBean, AppInfo appInfo) {
        // A null bean, or a null or empty tag list, leaves the entity unchanged.
        if (appBean != null && appBean.getTagList() != null && appBean.getTagList().size() != 0) {
            for (int i = 0, length = appBean.getTagList().size(); i < length; i++) {
                // The first tag whose start way is "mod" marks the entity. No tag ever clears a
                // mod name that is already set.
                if ("mod".equals(appBean.getTagList().get(i).getStartWay())) {
                    appInfo.setModName("mod");
                    return;
                }
            }
        }
    }

}
