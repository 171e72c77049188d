/*
 * Wraps one server-provided AppInfoEntity as a grid cell. The installed flag starts from whether
 * the virtual core reports the package as installed, and installed() and unInstalled() later flip
 * it; it drives both canDelete and the install label. The icon starts null and Glide fills it
 * asynchronously through loadIcon, which then redraws the whole adapter. loadIcon is
 * package-visible and takes an IconSink, so another cell class can reuse it with its own setter.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bamen.bean.AppData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter;
import com.torvenix.shahe.client.core.VirtualCore;

/**
 * A recommended cloud-phone app in the sandbox's app grid (from the server's list): shows the
 * app and whether it is installed in the sandbox; a tap opens its detail page.
 */
public class CloudPhoneButton implements AppData {

    private final AppInfoEntity appInfo;
    private Drawable icon;
    private boolean installed;

    public CloudPhoneButton(AppInfoEntity appInfo, Context context, MODAppAdapter adapter) {
        this.appInfo = appInfo;
        String packageName = getPackageName();
        // A missing package name counts as not installed, and the virtual core is not queried.
        installed = packageName != null && VirtualCore.get().getInstalledAppInfo(packageName, 0) != null;
        loadIcon(context, appInfo.getApp() == null ? null : appInfo.getApp().getIcon(), adapter, this::setIcon);
    }

    /** Loads an icon URL and redraws the grid once it is there. */
    static void loadIcon(Context context, String url, MODAppAdapter adapter, IconSink sink) {
        // With no context or no URL nothing is requested and the icon stays null.
        if (context == null || url == null) {
            return;
        }
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The sink stores the drawable, and notifyDataSetChanged rebinds every cell, since
                // the cell does not know its own position in the adapter.
                sink.setIcon(resource);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            // When the request is cleared the last icon is kept; the placeholder is ignored.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    interface IconSink {
        void setIcon(Drawable icon);
    }

    private void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return appInfo.getAndroidPackage() == null ? null : appInfo.getAndroidPackage().getPackageName();
    }

    public int getAppId() {
        // Uses the nested app's id, and falls back to the entity's own id when there is no nested
        // app.
        return appInfo.getApp() == null ? appInfo.getId() : appInfo.getApp().getId();
    }

    public void installed() {
        installed = true;
    }

    public void unInstalled() {
        installed = false;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return appInfo.getApp() == null ? null : appInfo.getApp().getName();
    }

    /** Only an installed one can be removed from the sandbox. */
    @Override
    public boolean canDelete() {
        return installed;
    }

    @Override
    public boolean isCanInstall() {
        return true;
    }

    @Override
    public String getInstallText() {
        return installed ? "已安装" : "安装";
    }
}
