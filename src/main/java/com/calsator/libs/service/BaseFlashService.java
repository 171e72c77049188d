/*
 * Base for the ad-dispatching services: onCreate keeps the service as context and obtains the
 * AppLauncher, and showAd routes an AdvertModel to one of three outcomes. Subclasses call showAd
 * from onStartCommand, which Android runs only after onCreate.
 */
package com.calsator.libs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.ui.dialog.DialogActivity;

import ad.sdk.core.SdkContext;
import ad.sdk.core.popup.PopupManager;
import ad.sdk.core.report.AdReporter;
import sdk.ad.core.util.AppLauncher;
import ad.sdk.core.util.AppStateUtils;
import ad.sdk.core.util.PackageUtils;

public class BaseFlashService extends Service {
    public AppLauncher adManager;
    public Context context;


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        adManager = AppLauncher.getInstance(SdkContext.getContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Ignores a null model. If the model's package is reported installed, it sends an app-open
     * report and launches that package. Otherwise it opens DialogActivity when the app is not in
     * the foreground, or uses PopupManager when it is.
     */
    public void showAd(AdvertModel bean) {
        if (null == bean) {
            return;
        }
        if (PackageUtils.isInstalled(context, bean.packageName)) {
            AdReporter.reportAppOpen(bean);
            adManager.launch(bean.packageName);
            return;
        }
        if (!AppStateUtils.isForeground(context)) {
            Intent intent = new Intent(context, DialogActivity.class);
            intent.putExtra("bean", bean);
            // NEW_TASK is needed because the activity is started from a Service context rather
            // than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            PopupManager.getInstance().show(bean);
        }
    }
}
