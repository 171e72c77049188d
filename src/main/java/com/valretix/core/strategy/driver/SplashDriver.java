package com.valretix.core.strategy.driver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGSplashAd;

/**
 * Stand-in for the aggregation SDK's ad networks (ad services, not rebuilt here): no network is
 * reached, so every load fails on the main thread with "no ad" and nothing is ever ready.
 */
public class SplashDriver {
    private static final SplashDriver INSTANCE = new SplashDriver();

    public static SplashDriver get() {
        return INSTANCE;
    }

    public void load(Activity activity, ViewGroup container, View skipView, String blockId, final MGSplashAd.SplashCallback callback) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(BannerStrategy.NO_AD, BannerStrategy.NO_AD_MSG);
            }
        });
    }
}
