/*
 * Lets callers hold an IAdPreloader with no ad loading behind it, so they always see an empty
 * cache and never receive a preloaded ad.
 */
package ad.preload;

import android.content.Context;
import android.graphics.Point;

import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.BaseFeedAd;
import com.mgc.leto.game.base.be.IAdPreloader;
import com.mgc.leto.game.base.be.IAdPreloaderListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.config.AppConfig;

/**
 * No-op implementation of IAdPreloader. All methods do nothing and
 * return empty defaults (null, 0 or false).
 */
public class StubAdPreloader implements IAdPreloader {

    /**
     * The context is not stored.
     */
    public StubAdPreloader(Context context) {
        // no-op
    }

    @Override
    public void setListener(IAdPreloaderListener listener) {
    }

    @Override
    public boolean isFeedConfigured() {
        return false;
    }

    @Override
    public boolean isVideoPreloaded(boolean landscape) {
        return false;
    }

    @Override
    public boolean isInterstitialPreloaded() {
        return false;
    }

    /**
     * Returning false here means callers find no preloaded feed in either orientation.
     */
    @Override
    public boolean isFeedPreloaded(boolean landscape) {
        return false;
    }

    /**
     * Callers must handle null from each find method, because this class never hands out a cached
     * preloader.
     */
    @Override
    public VideoAdPreloader findCachedVideo(AdConfig adConfig, AppConfig appConfig) {
        return null;
    }

    @Override
    public InterstitialAdPreloader findCachedInterstitial(AdConfig adConfig) {
        return null;
    }

    @Override
    public FeedAdPreloader findCachedFeed(AdConfig adConfig, Point expectedSize) {
        return null;
    }

    /**
     * The recycled ad is neither kept nor destroyed here, so releasing it stays with the caller.
     */
    @Override
    public void recycleFeedAd(AdConfig adConfig, BaseFeedAd ad, Point expectedSize) {
        // no-op
    }

    @Override
    public void recycleInterstitialAd(AdConfig adConfig, BaseAd ad) {
        // no-op
    }

    @Override
    public void preloadIfNeeded() {
        // no-op
    }

    @Override
    public void preloadInterstitialIfNeeded() {
        // no-op
    }

    @Override
    public void preloadVideoIfNeeded() {
        // no-op
    }

    @Override
    public void preloadVideoIfNeeded(boolean landscape) {
        // no-op
    }

    /**
     * Both default sizes are null, so callers must not read x or y from them.
     */
    @Override
    public Point getDefaultFeedSize() {
        return null;
    }

    @Override
    public Point getDefaultFeedSizeDp() {
        return null;
    }

    @Override
    public String debugStateInspect(int itemLimit) {
        // No state text is built, and itemLimit is ignored.
        return null;
    }

    @Override
    public int getCachedFeedCount(boolean landscape) {
        // The counts are 0 for every orientation, consistent with the false readiness checks.
        return 0;
    }

    @Override
    public int getCachedInterstitialCount() {
        return 0;
    }

    @Override
    public int getCachedVideoCount(boolean landscape) {
        return 0;
    }
}
