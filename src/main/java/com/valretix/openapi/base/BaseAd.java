package com.valretix.openapi.base;

import android.app.Activity;

import com.valretix.commom.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Base of the aggregation SDK's ads: the activity (weakly held), the block id, the user's
 * callback and whether load() was called. The media reports (request, cache, show) would go to
 * the ad server's statistics, an ad service that no run reaches: they are logged.
 */
public abstract class BaseAd<T> {
    public static final String TAG = "ValretixAds_BaseAd";

    public WeakReference<Activity> mActivity;
    public String mMediaBlockId;
    public T mCallback;
    public boolean alreadyCallLoad;

    public BaseAd(Activity activity, String blockId, T callback) {
        mActivity = new WeakReference<>(activity);
        mMediaBlockId = blockId;
        mCallback = callback;
    }

    /** The ad's type (1 video, 4 splash, 7 banner, ...). */
    public abstract int getAdType();

    public abstract void load();

    public void reportMediaRequest() {
        LogUtil.d(TAG, "request " + getAdType() + " " + mMediaBlockId);
    }

    public void reportMediaCache() {
        LogUtil.d(TAG, "cache " + getAdType() + " " + mMediaBlockId);
    }

    public void reportMediaShow() {
        LogUtil.d(TAG, "show " + getAdType() + " " + mMediaBlockId);
    }
}
