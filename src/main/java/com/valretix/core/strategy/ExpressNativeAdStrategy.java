package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;

/**
 * Stand-in for the aggregation SDK's ad networks (ad services, not rebuilt here): no network is
 * reached, so every load fails on the main thread with "no ad" and nothing is ever ready. The failure is the event 2 with its AdError.
 */
public class ExpressNativeAdStrategy {
    private static final ExpressNativeAdStrategy INSTANCE = new ExpressNativeAdStrategy();

    public static ExpressNativeAdStrategy getInstance() {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void loadAd(Activity activity, AdSlot slot, final AdEventListener listener) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                AdEvent event = new AdEvent(2);
                event.setExtras(new AdError(BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG));
                listener.onEvent(event);
            }
        });
    }
}
