/*
 * Wraps the Google services entry as a grid cell that tracks three things: installState, a loading
 * flag and a download percent. installState comes from the virtual core at construction and is
 * then set by installed(), unInstalled() or outside code through the public field. freshProgress
 * and freshComplete feed the download's state in, and each redraws the adapter; getInstallText and
 * canDelete read it back out. A tap on the install control passes the whole Google app list to
 * GoogleAppsUtils.downGoogle, as an update when installState is UPDATE and as an install
 * otherwise.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bamen.bean.AppData;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter;
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils;
import com.torvenix.shahe.client.core.VirtualCore;

import java.io.File;
import java.util.List;

/**
 * The Google services framework's cell in the sandbox's app grid: installs it (its apps come from
 * the server's list) or updates it, and shows the download's progress.
 * installState: GoogleAppsUtils.UNINSTALL (1), INSTALLED (2) or UPDATE (3).
 */
public class GoogleInstallButton implements AppData {

    private final List<AppInfoEntity> googleAppInfos;
    private final AppInfoEntity appInfo;
    private final Context context;
    private final MODAppAdapter adapter;
    private Drawable icon;
    public int installState;
    private boolean loading;
    private int progress;

    public GoogleInstallButton(List<AppInfoEntity> googleAppInfos, AppInfoEntity appInfo, Context context, MODAppAdapter adapter) {
        this.googleAppInfos = googleAppInfos;
        this.appInfo = appInfo;
        this.context = context;
        this.adapter = adapter;
        String packageName = getPackageName();
        // Only INSTALLED or UNINSTALL is chosen here, and no method of this class sets UPDATE, so
        // that state must come through the public field.
        installState = packageName != null && VirtualCore.get().getInstalledAppInfo(packageName, 0) != null
                ? GoogleAppsUtils.INSTALLED : GoogleAppsUtils.UNINSTALL;
        CloudPhoneButton.loadIcon(context, appInfo.getApp() == null ? null : appInfo.getApp().getIcon(), adapter, d -> icon = d);
    }

    public String getPackageName() {
        return appInfo.getAndroidPackage() == null ? null : appInfo.getAndroidPackage().getPackageName();
    }

    public void installed() {
        installState = GoogleAppsUtils.INSTALLED;
    }

    public void unInstalled() {
        installState = GoogleAppsUtils.UNINSTALL;
    }

    /** type 2: downloading, at progress percent. */
    public void freshProgress(int type, int progress) {
        // Other types are ignored. For example, freshProgress(2, 40) turns loading on, and the
        // label then reads "40%".
        if (type == 2) {
            loading = true;
            this.progress = progress;
            notifyAdapter();
        }
    }

    /** The download ended: with the file, or null when it failed or was cancelled. */
    public void freshComplete(File downFile) {
        // The file is not used: success and failure both only clear the progress, and installState
        // is left unchanged.
        loading = false;
        progress = 0;
        notifyAdapter();
    }

    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View.OnClickListener getInstallListener() {
        return v -> GoogleAppsUtils.downGoogle(installState == GoogleAppsUtils.UPDATE ? GoogleAppsUtils.GOOGLEUPDATE
                : GoogleAppsUtils.GOOGLEINSTALL, appInfo, context, googleAppInfos);
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return appInfo.getApp() == null ? null : appInfo.getApp().getName();
    }

    @Override
    public boolean canDelete() {
        // Deletion is offered only when the framework is installed or updatable, and never while a
        // download is running.
        return installState != GoogleAppsUtils.UNINSTALL && !loading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isCanInstall() {
        return true;
    }

    @Override
    public String getInstallText() {
        if (loading) {
            return progress + "%";
        }
        return installState == GoogleAppsUtils.UNINSTALL ? "安装" : installState == GoogleAppsUtils.UPDATE ? "更新" : "已安装";
    }
}
