package com.valretix.room.toutiao.platform.nativead;

import android.app.Activity;

import com.valretix.platform.nativead.AbstractExpressNativePlatform;

/**
 * Stand-in for the aggregation SDK's adapter of an ad network (an ad service, not rebuilt here): the
 * network is never reached, so no ad of it is ever made; its express ads' events go out as the platform's.
 */
public class ExpressTTNativeAd extends AbstractExpressNativePlatform {
    public static final int PLATFORM_TYPE = 3;

    public ExpressTTNativeAd(Activity context) {
        super(context);
    }

    @Override
    public int getPlatformType() {
        return PLATFORM_TYPE;
    }
}
