// Stand-in for the mini-game SDK (not served): the ad preloader as callers see it; the preloader classes themselves are the project's (ad.preload).
package com.mgc.leto.game.base.be;

import android.graphics.Point;

import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.config.AppConfig;

import ad.preload.FeedAdPreloader;
import ad.preload.InterstitialAdPreloader;
import ad.preload.VideoAdPreloader;

public interface IAdPreloader {
    void setListener(IAdPreloaderListener listener);

    boolean isFeedConfigured();

    boolean isVideoPreloaded(boolean landscape);

    boolean isInterstitialPreloaded();

    boolean isFeedPreloaded(boolean landscape);

    VideoAdPreloader findCachedVideo(AdConfig adConfig, AppConfig appConfig);

    InterstitialAdPreloader findCachedInterstitial(AdConfig adConfig);

    FeedAdPreloader findCachedFeed(AdConfig adConfig, Point expectedSize);

    void recycleFeedAd(AdConfig adConfig, BaseFeedAd ad, Point expectedSize);

    void recycleInterstitialAd(AdConfig adConfig, BaseAd ad);

    void preloadIfNeeded();

    void preloadInterstitialIfNeeded();

    void preloadVideoIfNeeded();

    void preloadVideoIfNeeded(boolean landscape);

    Point getDefaultFeedSize();

    Point getDefaultFeedSizeDp();

    String debugStateInspect(int adType);

    int getCachedFeedCount(boolean landscape);

    int getCachedInterstitialCount();

    int getCachedVideoCount(boolean landscape);
}
