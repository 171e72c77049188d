package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;

/**
 * Stand-in for the aggregation SDK's ad networks (ad services, not rebuilt here): no network is
 * reached, so every load fails on the main thread with "no ad" and nothing is ever ready.
 */
public class FeedAdStrategy {
    private static final FeedAdStrategy INSTANCE = new FeedAdStrategy();

    public static FeedAdStrategy getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity) {
    }

    public void loadAd(FeedAdParams params, final FeedAdLoadListener listener) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG);
            }
        });
    }
}
