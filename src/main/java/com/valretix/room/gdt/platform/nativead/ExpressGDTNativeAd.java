package com.valretix.room.gdt.platform.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the aggregation SDK's adapter of an ad network (an ad service, not rebuilt here): the
 * network is never reached, so no ad of it is ever made; it keeps who hears each ad view.
 */
public class ExpressGDTNativeAd extends AbstractExpressNativePlatform {
    public static final int PLATFORM_TYPE = 2;
    private final Map<NativeExpressADView, MGExpressAd.ExpressAdInteractCallback> listeners = new HashMap<>();

    public ExpressGDTNativeAd(Activity context) {
        super(context);
    }

    @Override
    public int getPlatformType() {
        return PLATFORM_TYPE;
    }

    public void registerInteractionListener(NativeExpressADView view, MGExpressAd.ExpressAdInteractCallback callback) {
        listeners.put(view, callback);
    }

    public void unregisterInteractionListener(NativeExpressADView view) {
        listeners.remove(view);
    }
}
