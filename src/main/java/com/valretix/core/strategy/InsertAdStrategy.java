package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixInterstitialAd;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;

/**
 * Stand-in for the aggregation SDK's ad networks (ad services, not rebuilt here): no network is
 * reached, so every load fails on the main thread with "no ad" and nothing is ever ready.
 */
public class InsertAdStrategy {
    private static final InsertAdStrategy INSTANCE = new InsertAdStrategy();

    public static InsertAdStrategy get() {
        return INSTANCE;
    }

    public boolean isReady(String blockId, boolean checkOnly) {
        return false;
    }

    public void init(Activity activity, final String blockId, final ValretixInterstitialAd.AdLoadListener listener) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(blockId, BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG);
            }
        });
    }

    public void showAd(Activity activity, String blockId, final ValretixInterstitialAd.AdInteractionListener listener) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG);
            }
        });
    }
}
