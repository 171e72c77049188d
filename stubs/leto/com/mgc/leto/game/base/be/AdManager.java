// Stand-in for the mini-game SDK (not served): ad manager; with no ad server it holds no configs, and every ad it makes reports no fill.
package com.mgc.leto.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.utils.MainHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    private static AdManager instance;
    private final Map<String, IVideoAdListener> videoListeners = new HashMap<>();

    public static void init(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    /** The ad config comes from the ad server, which no run reaches. */
    public void checkConfig(Context context) {
    }

    public boolean isInitSuccess() {
        return false;
    }

    public boolean enablePreload() {
        return false;
    }

    public List<AdConfig> findPreloadableAdConfigs(int adType) {
        return new ArrayList<>();
    }

    public List<AdConfig> findDefaultPreloadableAdConfigs(int adType) {
        return null;
    }

    public AdConfig getDefaultAdConfig(int adType) {
        return null;
    }

    public AdConfig getActiveBannerAdConfig(int width, int height) {
        return null;
    }

    public AdConfig getActiveInterstitialAdConfig(boolean preferCache) {
        return null;
    }

    public boolean nextBannerAdConfig() {
        return false;
    }

    public boolean nextInterstitialAdConfig() {
        return false;
    }

    public void setBannerAdLoad(boolean loaded, AdConfig adConfig) {
    }

    public void setInterstitialAdLoad(boolean loaded, AdConfig adConfig) {
    }

    public void resetBanner() {
    }

    public void resetInterstitial() {
    }

    public void addVideoListener(String posId, IVideoAdListener listener) {
        videoListeners.put(posId, listener);
    }

    public void removeVideoListener(String posId) {
        videoListeners.remove(posId);
    }

    public BaseAd getBannerAd(Context context, AdConfig adConfig, ViewGroup container, int orientation, IAdListener listener) {
        return new NoFillAd(context, container, adConfig, orientation, listener);
    }

    public BaseAd getApiBannerAd(Context context, AdConfig adConfig, ViewGroup container, int orientation, IAdListener listener) {
        return new NoFillAd(context, container, adConfig, orientation, listener);
    }

    public BaseAd getInterstitialAD(Context context, AdConfig adConfig, ViewGroup container, int orientation, IAdListener listener) {
        return new NoFillAd(context, container, adConfig, orientation, listener);
    }

    public BaseFeedAd getFeedAd(Context context, AdConfig adConfig, ViewGroup container, int orientation, IAdListener listener) {
        return new NoFillAd(context, container, adConfig, orientation, listener);
    }

    public BaseVideoAd getRewardedVideoAd(Context context, AdConfig adConfig, ViewGroup container, int orientation, IVideoAdListener listener) {
        return new NoFillVideoAd(context, container, adConfig, orientation, listener);
    }

    public BaseVideoAd getApiVideoAd(Context context, AdConfig adConfig, ViewGroup container, int orientation, IVideoAdListener listener) {
        return new NoFillVideoAd(context, container, adConfig, orientation, listener);
    }

    static void reportNoFill(final BaseAd ad) {
        ad.mFailed = true;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (ad.mAdListener != null) {
                    ad.mAdListener.onFailed(ad.mAdInfo, "no fill");
                }
            }
        });
    }

    static class NoFillAd extends BaseFeedAd {
        NoFillAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IAdListener listener) {
            super(context, container, adConfig, orientation, listener);
        }

        @Override
        public void onInit() {
        }

        @Override
        public void load() {
            reportNoFill(this);
        }

        @Override
        public void show() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public void handlerTimeOut() {
        }
    }

    static class NoFillVideoAd extends BaseVideoAd {
        NoFillVideoAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IVideoAdListener listener) {
            super(context, container, adConfig, orientation, listener);
        }

        @Override
        public void onInit() {
        }

        @Override
        public void load() {
            reportNoFill(this);
        }

        @Override
        public void show() {
            reportNoFill(this);
        }

        @Override
        public void destroy() {
        }

        @Override
        public void handlerTimeOut() {
        }
    }
}
