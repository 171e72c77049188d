package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixVideoAd;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the aggregation SDK's ad networks (ad services, not rebuilt here): no network is
 * reached, so every load fails on the main thread with "no ad" and nothing is ever ready. A show tells the block's listener that nothing plays.
 */
public class VideoAdStrategy {
    private static final VideoAdStrategy INSTANCE = new VideoAdStrategy();
    private final Map<String, ValretixVideoAd.AdListener> listeners = new HashMap<>();

    public static VideoAdStrategy get() {
        return INSTANCE;
    }

    public boolean isReady(String blockId) {
        return false;
    }

    public void init(Activity activity, String blockId, final ValretixVideoAd.AdListener listener) {
        listeners.put(blockId, listener);
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG);
            }
        });
    }

    public void release(String blockId) {
        listeners.remove(blockId);
    }

    public void show(Activity activity, final String blockId) {
        final ValretixVideoAd.AdListener listener = listeners.get(blockId);
        if (listener == null) {
            return;
        }
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(blockId, BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG);
            }
        });
    }
}
