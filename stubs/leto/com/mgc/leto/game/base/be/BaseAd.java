// Stand-in for the mini-game SDK (not served): base of an ad; the platform ads load nothing and report no fill.
package com.mgc.leto.game.base.be;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.sdk.LetoAdInfo;

public abstract class BaseAd {
    public Context mContext;
    public ViewGroup mContainer;
    public AdConfig mAdCfg;
    public String mPlatform;
    public int mOrientation;
    public IAdListener mAdListener;
    public LetoAdInfo mAdInfo;
    public String mPosId;
    public boolean mFailed;

    public BaseAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IAdListener listener) {
        mContext = context;
        mContainer = container;
        mAdCfg = adConfig;
        mOrientation = orientation;
        mAdListener = listener;
        mAdInfo = new LetoAdInfo();
        if (adConfig != null) {
            mPlatform = adConfig.getPlatform();
            mAdInfo.setAdPlatform(adConfig.getPlatform());
            mAdInfo.setAdPlatformId(adConfig.id);
            mAdInfo.setAdAppId(adConfig.getApp_id());
            mAdInfo.setDefault(adConfig.isDefault());
            mAdInfo.setRequestTag(adConfig.getRequestTag());
        }
        onInit();
    }

    public abstract void onInit();

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    public abstract void handlerTimeOut();

    public void hide() {
    }

    public int getActionType() {
        return 0;
    }

    public void setAdListener(IAdListener listener) {
        mAdListener = listener;
    }

    public void setAdContainer(ViewGroup container) {
        mContainer = container;
    }

    public boolean isNeedAdContainer() {
        return false;
    }

    public View getNativeView() {
        return null;
    }

    public boolean isFailed() {
        return mFailed;
    }
}
