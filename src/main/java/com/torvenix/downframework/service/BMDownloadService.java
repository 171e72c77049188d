package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.downframework.data.entity.CloseServiceNotice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.common.utils.DownloadHelper;

/**
 * The download service: runs while downloads go, and hands out the download engine
 * (DownloadHelper) under the names its callers use. It stops itself on a CloseServiceNotice,
 * posted when no task is running any more.
 */
public class BMDownloadService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, BMDownloadService.class));
    }

    public static DownloadHelper getDownloadManager(Context context) {
        return DownloadHelper.getInstance(context);
    }

    public static DownloadHelper getDownloadHelper(Context context) {
        return getDownloadManager(context);
    }

    public static DownloadHelper getInstance(Context context) {
        return getDownloadManager(context);
    }

    public static DownloadHelper getTaskManager(Context context) {
        return getDownloadManager(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadHelper.getInstance(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /** Only a notice posted while the service runs stops it, not an older sticky one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseServiceNotice(CloseServiceNotice notice) {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
