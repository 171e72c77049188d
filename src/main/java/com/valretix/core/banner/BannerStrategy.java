package com.valretix.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.helper.MainThreadScheduler;

/**
 * Stand-in for the aggregation SDK's ad networks (ad services, not rebuilt here): no network is
 * reached, so every load fails on the main thread with "no ad" and nothing is ever ready.
 */
public class BannerStrategy {
    public static final int NO_AD = 2000;
    public static final String NO_AD_MSG = "no ad network reachable";
    private static final BannerStrategy INSTANCE = new BannerStrategy();

    public static BannerStrategy getInstance() {
        return INSTANCE;
    }

    public boolean isLoadSuccessful(String blockId) {
        return false;
    }

    public void release(String blockId) {
    }

    public void load(final AdSlot slot, Activity activity, final ValretixBannerAd.AdLoadListener listener) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(slot.getBlockId(), NO_AD, NO_AD_MSG);
            }
        });
    }

    public void chooseAndShow(final String blockId, ViewGroup container, Activity activity, final ValretixBannerAd.AdInteractionListener listener) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(blockId, NO_AD, NO_AD_MSG);
            }
        });
    }
}
