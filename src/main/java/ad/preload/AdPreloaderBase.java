/*
 * Serves as the shared base for ad preloaders. It fetches preloadable ad configs for feed,
 * interstitial, portrait video and landscape video from AdManager, and it schedules the abstract
 * preload methods on the main handler. It also works out default feed ad sizes from the screen and
 * passes cache events to a single listener on the UI thread. Subclasses supply the preload and
 * refresh steps and the cached counts. The config lists stay null until loadConfigs fills them,
 * and both isFeedConfigured and preloadIfNeeded test that null state.
 */
package ad.preload;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.mgc.leto.game.base.be.AdConst;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.AdPreloader;
import com.mgc.leto.game.base.be.IAdPreloader;
import com.mgc.leto.game.base.be.IAdPreloaderListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.DensityUtil;
import com.mgc.leto.game.base.utils.MainHandler;

import java.util.List;

public abstract class AdPreloaderBase implements IAdPreloader {
    /**
     * Holds the application context taken in the constructor, so the preloader does not keep an
     * Activity alive; every size method reads display metrics from it.
     */
    public Context context;
    public IAdPreloaderListener listener;
    /**
     * Each config list is null until loadConfigs assigns it; null means not yet looked up, and
     * preloadIfNeeded uses that as its trigger.
     */
    public  List<AdConfig> feedConfigs;
    public List<AdConfig> interstitialConfigs;
    public List<AdConfig> videoConfigs;
    public List<AdConfig> horizontalVideoConfigs;
    /**
     * Set to true after the first delayed preload run, so any later run also preloads and
     * refreshes the feed.
     */
    public boolean preloadDone;
    /**
     * Throws NullPointerException if context is null, because getApplicationContext is called on
     * it directly.
     */
    public AdPreloaderBase(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract void preloadFeed();

    public abstract void preloadVideo();

    public abstract void preloadHorizontalVideo();

    public abstract void preloadInterstitial();

    public abstract void refreshFeed();

    /**
     * Rejects certain platform names per ad type, and ad types not listed fall through to true. A
     * null platform is allowed, because equalsIgnoreCase(null) returns false for each excluded
     * name and so every negated test is true. Matching ignores case, so an uppercase form of an
     * excluded name is still rejected.
     */
    public boolean isPlatformAllowed(int adType, String platform) {
        switch (adType) {
            case 12:
                return (!"shandianhezisdk".equalsIgnoreCase(platform))&&(!"hongyisdk".equalsIgnoreCase(platform))
                        && (!"zhihe".equalsIgnoreCase(platform))&&(!"huiju".equalsIgnoreCase(platform))
                        && !"fusion".equalsIgnoreCase(platform);
            case 1:
                return (!"shandianhezisdk".equalsIgnoreCase(platform))&&(!"hongyisdk".equalsIgnoreCase(platform))
                        && (!"zhihe".equalsIgnoreCase(platform))&&(!"huiju".equalsIgnoreCase(platform))
                        && !"fusion".equalsIgnoreCase(platform);
            // Types 5, 11, 13 and 14 exclude the same five names as types 12 and 1 plus one more,
            // so a platform can be allowed for feed and interstitial yet refused for video.
            case 5:
                return (!"shandianhezisdk".equalsIgnoreCase(platform))&&(!"hongyisdk".equalsIgnoreCase(platform))
                        && (!"zhihe".equalsIgnoreCase(platform))&&(!"huiju".equalsIgnoreCase(platform))
                        && !"fusion".equalsIgnoreCase(platform)&&!"sigmob".equalsIgnoreCase(platform);
            case 11:
                return (!"shandianhezisdk".equalsIgnoreCase(platform))&&(!"hongyisdk".equalsIgnoreCase(platform))
                        && (!"zhihe".equalsIgnoreCase(platform))&&(!"huiju".equalsIgnoreCase(platform))
                        && !"fusion".equalsIgnoreCase(platform)&&!"sigmob".equalsIgnoreCase(platform);
            case 13:
            case 14:
                return (!"shandianhezisdk".equalsIgnoreCase(platform))&&(!"hongyisdk".equalsIgnoreCase(platform))
                        && (!"zhihe".equalsIgnoreCase(platform))&&(!"huiju".equalsIgnoreCase(platform))
                        && !"fusion".equalsIgnoreCase(platform)&&!"sigmob".equalsIgnoreCase(platform);
        }
        return true;
    }

    /**
     * Fills only the lists that are still null, so repeated calls keep earlier results and do not
     * fetch again. Types 12, 1, 5 and 11 go to the feed, interstitial, portrait video and
     * landscape video lists. Types 13 and 14, which isPlatformAllowed handles, are not loaded
     * here.
     */
    public void loadConfigs() {
        if (feedConfigs == null) {
            feedConfigs = AdManager.getInstance().findPreloadableAdConfigs(12);
        }
        if (interstitialConfigs == null) {
            interstitialConfigs = AdManager.getInstance().findPreloadableAdConfigs(1);
        }
        if (videoConfigs == null) {
            videoConfigs = AdManager.getInstance().findPreloadableAdConfigs(5);
        }
        if (horizontalVideoConfigs == null) {
            horizontalVideoConfigs = AdManager.getInstance().findPreloadableAdConfigs(11);
        }


    }

    @Override
    public void preloadIfNeeded() {
        try {
            // Does nothing until AdManager reports a successful init, so a call made too early is
            // dropped and the caller must call again later.
            if (AdManager.getInstance() == null || !AdManager.getInstance().isInitSuccess()) {
                return;
            }
            // Once all four lists are non-null the method returns without posting, so another
            // delayed run happens only if some list is still null on a later call.
            if (feedConfigs == null
                    || interstitialConfigs == null
                    || videoConfigs == null
                    || horizontalVideoConfigs == null) {
                // Configs are loaded even when preloading is disabled, so isFeedConfigured can
                // still report true.
                loadConfigs();
                if (!AdManager.getInstance().enablePreload()) {
                    return;
                }
                // Preload after 5 seconds; the feed is only preloaded from the second run on
                int time = 5000;
                // The runnable runs on the main handler, and preloadDone is read and written
                // there. The first posted run therefore skips the feed, and any later posted run
                // includes it.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!preloadDone) {
                            preloadInterstitial();
                            preloadVideo();
                            preloadHorizontalVideo();
                        }else {
                            preloadInterstitial();
                            preloadFeed();
                            preloadVideo();
                            preloadHorizontalVideo();
                            refreshFeed();
                        }
                        preloadDone = true;
                    }
                }, time);
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Starts from the longer screen side, subtracts 40dp of margin, halves it, and caps the result
     * at NATIVE_RENDER_FEED_SIZE.y converted to pixels. Height keeps the NATIVE_RENDER_FEED_SIZE
     * y:x ratio, multiplying before dividing so integer division truncates only once. Then 6dp is
     * taken off both sides.
     */
    private Point getLandscapeFeedSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = Math.max(dm.widthPixels, dm.heightPixels);
        width -= DensityUtil.dip2px(context, 10 * 4); //列表距离屏幕距离
        width = Math.min(width / 2, DensityUtil.dip2px(context, AdConst.NATIVE_RENDER_FEED_SIZE.y));
        int height = AdConst.NATIVE_RENDER_FEED_SIZE.y * width / AdConst.NATIVE_RENDER_FEED_SIZE.x;
        int pad = DensityUtil.dip2px(context, 3 * 2);
        return new Point(width - pad, height - pad);
    }

    /**
     * Starts from the shorter screen side minus 32dp, so the result is the same in either
     * rotation. For a 1080x2400 screen the width is 1080 minus the pixel value of 32dp, and the
     * height is NATIVE_RENDER_FEED_SIZE.y times that width divided by NATIVE_RENDER_FEED_SIZE.x.
     * Both then lose 6dp.
     */
    public Point getPortraitFeedSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        width -= DensityUtil.dip2px(context, 16 * 2); //列表距离屏幕距离
        int height = AdConst.NATIVE_RENDER_FEED_SIZE.y * width / AdConst.NATIVE_RENDER_FEED_SIZE.x;
        int pad = DensityUtil.dip2px(context, 3 * 2);
        return new Point(width - pad, height - pad);
    }


    @Override
    public Point getDefaultFeedSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A square screen counts as portrait, because only a strictly greater width selects
        // landscape.
        boolean landscape = dm.widthPixels > dm.heightPixels;
        if (landscape) {
            return getLandscapeFeedSize();
        }
        return getPortraitFeedSize();
    }

    @Override
    public Point getDefaultFeedSizeDp() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Point sizePx = getDefaultFeedSize();
        // Divides pixels by density and casts to int, which truncates: 979px at density 3.0 gives
        // 326dp, not 326.33.
        return new Point((int) (sizePx.x / dm.density), (int) (sizePx.y / dm.density));
    }

    public Point getPortraitFeedSizeDp(){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Point sizePx = getPortraitFeedSize();
        return new Point((int) (sizePx.x / dm.density), (int) (sizePx.y / dm.density));
    }

    public Point getLandscapeFeedSizeDp(){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Point sizePx = getLandscapeFeedSize();
        return new Point((int) (sizePx.x / dm.density), (int) (sizePx.y / dm.density));
    }


    /**
     * Each notify method posts to the UI thread and reads listener only when the runnable runs.
     * Whatever listener setListener holds at that moment receives the event, and a null listener
     * drops it.
     */
    public void notifyCacheFailed(final BaseAdPreloader cache) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdCacheFailed(cache);
            }
        });
    }

    public void notifyCacheFetched(final BaseAdPreloader cache) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdCacheFetched(cache);
            }
        });
    }

    public void notifyCacheLoaded(final BaseAdPreloader cache) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdCacheLoaded(cache);
            }
        });
    }

    public void notifyVideoCacheStarted(final BaseAdPreloader cache) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onVideoAdCacheStarted(cache);
            }
        });
    }

    /**
     * percent is captured as a final value, so the listener sees the progress from the time of the
     * call even if the callback runs later.
     */
    public void notifyVideoCacheProgress(final BaseAdPreloader cache, final int percent) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onVideoAdCacheProgress(cache, percent);
            }
        });
    }

    public void notifyVideoCacheFailed(final BaseAdPreloader cache) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onVideoAdCacheFailed(cache);
            }
        });
    }

    public void notifyVideoCacheCompleted(final BaseAdPreloader cache) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onVideoAdCacheCompleted(cache);
            }
        });
    }

    /**
     * True once loadConfigs has assigned feedConfigs, even when the list is empty; it says nothing
     * about whether any feed ad is cached.
     */
    @Override
    public boolean isFeedConfigured() {
        LetoTrace.d(AdPreloader.a , "isFeedConfigured = " + (feedConfigs != null));
        return feedConfigs != null;
    }

    /**
     * The three preloaded checks are true only when the matching cached count, supplied by a
     * subclass through the interface, is above zero.
     */
    @Override
    public boolean isFeedPreloaded(boolean portrait) {
        return getCachedFeedCount(portrait) > 0;
    }

    @Override
    public boolean isInterstitialPreloaded() {
        return getCachedInterstitialCount() > 0;
    }

    @Override
    public boolean isVideoPreloaded(boolean portrait) {
        return getCachedVideoCount(portrait) > 0;
    }

    /**
     * Replaces any earlier listener; passing null silences all later notifications, including ones
     * already posted but not yet run.
     */
    @Override
    public void setListener(IAdPreloaderListener listener) {
        this.listener = listener;
    }
}
