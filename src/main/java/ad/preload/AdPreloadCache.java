/*
 * Keeps pools of preloaded ads keyed by platform: portrait and landscape feed ads, interstitials
 * (plus a list of recycled ones), and portrait and landscape videos. The preload methods read ad
 * configs held by the base class, create one preloader per allowed platform, register this object
 * as its listener and start loading. Each find method first prunes dead entries, then removes one
 * ready, matching preloader from its pool so it is handed out once, reports the hit, and for feeds
 * and interstitials refills the pool. Load outcomes come back through the listener callbacks,
 * which notify the base class and send a load or failure trace.
 */
package ad.preload;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;

import com.mgc.leto.game.base.api.be.AdDotManager;
import com.mgc.leto.game.base.api.be.bean.AdReportEvent;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.AdPreloader;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.BaseFeedAd;
import com.mgc.leto.game.base.be.IPreloadEventListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.config.AppConfig;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.trace.LetoTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every map below is keyed by the string from AdConfig.getPlatform(), so a second config for a
 * platform that already has an entry is skipped, not added.
 */
public class AdPreloadCache extends AdPreloaderBase implements IPreloadEventListener {
    /**
     * Each platform's list is filled up to feedCachePerPlatform preloaders, counting ones still
     * loading. Entries leave the list when matchFeed hands them out or pruneFeeds drops them.
     */
    public Map<String, List<FeedAdPreloader>> portraitFeeds = new ConcurrentHashMap<>();
    /**
     * Holds one landscape feed preloader per platform; these are the only feed preloaders created
     * with keepAlive set to true.
     */
    public Map<String, FeedAdPreloader> landscapeFeeds = new ConcurrentHashMap<>();
    /**
     * Holds one interstitial preloader per platform, filled by preloadVideo and pruned by
     * getLandscapeFeedSize.
     */
    public Map<String, InterstitialAdPreloader> interstitialCache = new ConcurrentHashMap<>();
    /**
     * Filled by preloadHorizontalVideo, which loads with loadVideo(false). It is the only video
     * pool matchVideo searches.
     */
    public Map<String, VideoAdPreloader> portraitVideos = new ConcurrentHashMap<>();
    /**
     * Filled by refreshFeed, which loads with loadVideo(true). It is counted, pruned and reported,
     * but no find method takes entries from it.
     */
    public Map<String, VideoAdPreloader> landscapeVideos = new ConcurrentHashMap<>();
    /**
     * Only shrinks here: addRecycledFeed destroys and removes entries, and nothing in this class
     * adds to it or counts it.
     */
    public List<FeedAdPreloader> recycledFeeds = new ArrayList<>();
    /**
     * Wraps ads handed back through recycleInterstitialAd. matchInterstitial uses it as a fallback
     * after interstitialCache.
     */
    public List<InterstitialAdPreloader> recycledInterstitials = new ArrayList<>();
    /**
     * Static and public, so one value is shared by every instance and can be changed from outside.
     * It caps how many portrait feed preloaders preloadInterstitial keeps per platform.
     */
    public static int feedCachePerPlatform = 1;

    public AdPreloadCache(Context ctx) {
        super(ctx);
        // On API levels below 24 the cap is forced back to one, overriding any larger value set on
        // the static field before this constructor runs.
        if (Build.VERSION.SDK_INT < 24) {
            feedCachePerPlatform = 1;
        }
        // Called last so the maps above already exist when the inherited preload step starts
        // filling them.
        preloadIfNeeded();
    }

    // Only destroys a matching recycled feed; the returned ad itself is not cached.
    private void addRecycledFeed(AdConfig adConfig, BaseFeedAd feedAd, Point feedSize) {
        int target = -1;
        // Walks from the newest end and stops at the first recycled feed whose slot, size and
        // config all match the incoming ad.
        for (int i = recycledFeeds.size() - 1; i > 0; i--) {
            FeedAdPreloader cache = recycledFeeds.get(i);
            if (cache.matchesSlot(adConfig) && cache.matchesSize(feedSize) && cache.matchesConfig(adConfig)) {
                target = i;
                break;
            }
        }
        // A hit is destroyed before it is removed, so the dropped preloader is not left holding
        // its ad.
        if (target != -1) {
            recycledFeeds.get(target).destroy();
            recycledFeeds.remove(target);
        }
    }

    /**
     * Through this method each new recycled ad replaces the newest earlier entry with the same
     * slot and config. Repeated recycling for one slot therefore keeps the list at one entry per
     * slot and config instead of growing it.
     */
    private void addRecycledInterstitial(AdConfig adConfig, BaseAd bannerAd) {
        int target = -1;
        // The backward index loop lets the match be removed by index after the loop without
        // shifting any element still to be visited.
        for (int i = recycledInterstitials.size() - 1; i >= 0; i--) {
            InterstitialAdPreloader cache = recycledInterstitials.get(i);
            if (cache.matchesSlot(adConfig) && cache.matchesConfig(adConfig)) {
                target = i;
                break;
            }
        }
        if (target != -1) {
            recycledInterstitials.get(target).destroy();
            recycledInterstitials.remove(target);
        }

        // The returned ad is wrapped in a fresh preloader through recycleAd and appended, so the
        // newest recycled ad sits at the end, where matchInterstitial looks first.
        InterstitialAdPreloader cache = new InterstitialAdPreloader(context, adConfig);
        cache.recycleAd(bannerAd);
        recycledInterstitials.add(cache);
    }

    /**
     * Counts only ready preloaders, both in the per-platform cache and in the recycled list;
     * loading, failed or expired ones add nothing. For example, one ready cached and two ready
     * recycled entries give 3.
     */
    @Override
    public int getCachedInterstitialCount() {
        int cachedOfPositionConfig = 0;
        if (interstitialCache != null && !interstitialCache.isEmpty()) {
            for (InterstitialAdPreloader cache : interstitialCache.values()) {
                if (cache.isReady()) {
                    cachedOfPositionConfig++;
                } // end of 'if'
            } // end of 'for' loop
        }

        // Recycled interstitials count toward the total because matchInterstitial can hand them
        // out as a fallback.
        if (recycledInterstitials != null) {
            for (InterstitialAdPreloader cache : recycledInterstitials) {
                if (cache.isReady()) {
                    cachedOfPositionConfig++;
                } // end of 'if'
            }
        }
        return cachedOfPositionConfig;
    }

    /**
     * Counts ready feed preloaders in one orientation only. Landscape counts entries of the
     * single-per-platform map; portrait sums ready entries across every platform's list, so two
     * platforms with two ready feeds each give 4.
     */
    @Override
    public int getCachedFeedCount(boolean landscape) {
        int cachedOfPositionConfig = 0;

        if (landscape) {
            for (Map.Entry<String, FeedAdPreloader> entry : landscapeFeeds.entrySet()) {
                FeedAdPreloader adPreloader = entry.getValue();
                if (adPreloader.isReady()) {
                    cachedOfPositionConfig++;
                } // end of 'if'
            } // end of 'for' loop
        } else {
            if (portraitFeeds != null) {
                for (List<FeedAdPreloader> feeds : portraitFeeds.values()) {
                    for (int i = feeds.size() - 1; i >= 0; i--) {
                        FeedAdPreloader cache = feeds.get(i);
                        if (cache.isReady()) {
                            cachedOfPositionConfig++;
                        } // end of 'if'
                    }
                } // end of 'for' loop
            }
        }
        return cachedOfPositionConfig;
    }

    /**
     * Counts ready video preloaders in the pool picked by the flag: true reads landscapeVideos,
     * false reads portraitVideos.
     */
    @Override
    public int getCachedVideoCount(boolean landscape) {
        int cachedOfPositionConfig = 0;
        Map<String, VideoAdPreloader> videoMap = landscape ? landscapeVideos : portraitVideos;
        if (videoMap != null) {
            for (Map.Entry<String, VideoAdPreloader> entry : videoMap.entrySet()) {
                VideoAdPreloader videoCache = entry.getValue();
                if (videoCache.isReady()) {
                    cachedOfPositionConfig++;
                } // end of 'if'
            }
        }
        return cachedOfPositionConfig;
    }

    /**
     * Searches portrait lists first and landscape entries second, returning the first ready
     * preloader that matches slot and size, and config unless ignoreConfig is set. The match is
     * removed from its pool so it cannot be handed out twice; null means nothing qualified.
     * Callers in this class pass ignoreConfig as false.
     */
    private FeedAdPreloader matchFeed(AdConfig adConfig, Point desiredSize, boolean ignoreConfig) {
        FeedAdPreloader target = null;
        for (List<FeedAdPreloader> feeds : portraitFeeds.values()) {
            // Scanning each list from its end prefers the most recently added preloader and allows
            // removal by index inside the loop.
            for (int i = feeds.size() - 1; i >= 0; i--) {
                FeedAdPreloader cache = feeds.get(i);
                // Failed preloaders are skipped but left in place; pruneFeeds, run before this by
                // findCachedFeed, is what removes them.
                if (cache.isFailed()) {
                    continue;
                }
                // A preloader that is merely loading never qualifies, even when slot, size and
                // config match.
                if (cache.isReady() && (ignoreConfig || cache.matchesConfig(adConfig))
                        && cache.matchesSlot(adConfig) && cache.matchesSize(desiredSize)) {
                    target = cache;
                    // Removing from the list here is what later lets preloadInterstitial see the
                    // list below its cap and start a replacement.
                    feeds.remove(i);
                    // 输出调试信息
                    Log.d(AdPreloader.a, "match portrait cache feed ad, use it");
                    break;
                }
            } // end of 'for' loop

            if (target != null) {
                break;
            }
        } // end of 'for' loop

        // Landscape entries are tried only when no portrait feed matched, so a portrait hit always
        // wins.
        if (target == null) {
            for (Map.Entry<String, FeedAdPreloader> entry : landscapeFeeds.entrySet()) {
                FeedAdPreloader adPreloader = entry.getValue();
                if (adPreloader == null) {
                    continue;
                }
                if (adPreloader.isFailed()) {
                    continue;
                }
                if (adPreloader.isReady() && (ignoreConfig || adPreloader.matchesConfig(adConfig))
                        && adPreloader.matchesSlot(adConfig) && adPreloader.matchesSize(desiredSize)) {
                    target = adPreloader;
                    // ConcurrentHashMap iterators tolerate removal during the loop, and the loop
                    // breaks right after, so this does not throw ConcurrentModificationException.
                    landscapeFeeds.remove(entry.getKey());
                    // 输出调试信息
                    Log.d(AdPreloader.a, "match landscape cache feed ad, use it");
                    break;
                }
            } // end of 'for' loop
        }
        return target;
    }

    /**
     * Takes the first ready matching preloader from interstitialCache; if none qualifies, falls
     * back to the recycled list, scanned from the newest end. The chosen preloader is removed from
     * whichever pool held it; null means neither pool had a match.
     */
    private InterstitialAdPreloader matchInterstitial(AdConfig adConfig, boolean ignoreConfig) {
        InterstitialAdPreloader target = null;
        for (Map.Entry<String, InterstitialAdPreloader> entry : interstitialCache.entrySet()) {
            InterstitialAdPreloader videoPreloader = entry.getValue();
            if (videoPreloader == null) {
                continue;
            }
            if (videoPreloader.isFailed()) {
                continue;
            }
            if (videoPreloader.isReady() && (ignoreConfig || videoPreloader.matchesConfig(adConfig)) && videoPreloader.matchesSlot(adConfig)) {
                target = videoPreloader;
                // Freeing the platform key lets the next preloadVideo call create a new
                // interstitial preloader for that platform.
                interstitialCache.remove(entry.getKey());
                // 写入调试信息
                Log.d(AdPreloader.a, "match cache interstitial ad, use it");
                break;
            }
        } // end of 'for' loop

        // The recycled list is consulted only after the main cache misses, so freshly preloaded
        // ads are used before recycled ones.
        if (target == null) {
            for (int i = recycledInterstitials.size() - 1; i >= 0; i--) {
                InterstitialAdPreloader adPreloader = recycledInterstitials.get(i);
                if (adPreloader == null) {
                    continue;
                }
                if (adPreloader.isFailed()) {
                    continue;
                }
                if (adPreloader.isReady() && (ignoreConfig || adPreloader.matchesConfig(adConfig)) && adPreloader.matchesSlot(adConfig)) {
                    target = adPreloader;
                    recycledInterstitials.remove(i);
                    Log.d(AdPreloader.a, "match fallback interstitial ad, use it");
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Only portraitVideos is searched, and a preloader qualifies only when the app's requested
     * orientation equals "portrait", ignoring case. For any other orientation every entry fails
     * the test and null is returned.
     */
    private VideoAdPreloader matchVideo(AdConfig adConfig, AppConfig appConfig, boolean ignoreConfig) {
        VideoAdPreloader target = null;
        for (Map.Entry<String, VideoAdPreloader> entry : portraitVideos.entrySet()) {
            VideoAdPreloader videoPreloader = entry.getValue();
            if (videoPreloader == null) {
                continue;
            }
            if (videoPreloader.isFailed()) {
                continue;
            }
            // The orientation string is compared on every entry; a non-null value from
            // getRequestedOrientation is needed for the comparison.
            if (videoPreloader.isReady() && (ignoreConfig || videoPreloader.matchesConfig(adConfig))
                    && videoPreloader.matchesSlot(adConfig) && appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
                target = videoPreloader;
                portraitVideos.remove(entry.getKey());
                // 写入调试信息
                Log.d(AdPreloader.a, "match cache video ad, use it");
                break;
            }
        } // end of 'for' loop
        return target;
    }

    /**
     * Runs prune, match, notify and refill in that order. The refill depends on where the hit came
     * from: keepAlive is true only on landscape feeds, so a landscape hit refills the landscape
     * map and a portrait hit refills the portrait lists. A miss refills both.
     */
    @Override
    public FeedAdPreloader findCachedFeed(AdConfig adConfig, Point desiredFeedSize) {
        // Pruning first keeps failed or expired non-ready entries out of the match and frees their
        // slots for the refill below.
        pruneFeeds();
        // 首先匹配容器
        FeedAdPreloader cached = matchFeed(adConfig, desiredFeedSize, false);

        // 预加载
        if (cached != null) {
            notifyCacheFetched(cached);
            // The keepAlive flag set at creation shows which pool the hit came from.
            if (cached.isKeepAlive()) {
                // 重新预加载
                preloadFeed();
            } else {
                // 预加载信息流
                preloadInterstitial();
            }
        } else {
            // This order matters: preloadInterstitial refreshes feedConfigs, which preloadFeed
            // then reads.
            preloadInterstitial();
            preloadFeed();
        }
        return cached;
    }

    /**
     * Prunes interstitials through getLandscapeFeedSize, takes a match, then calls preloadVideo,
     * which recreates interstitial preloaders for platforms whose key is now free. The refill runs
     * on both a hit and a miss, before the hit is reported.
     */
    @Override
    public InterstitialAdPreloader findCachedInterstitial(AdConfig mixConfig) {
        getLandscapeFeedSize();
        // 首先匹配容器
        InterstitialAdPreloader cached = matchInterstitial(mixConfig, false);

        // 预加载
        preloadVideo();

        // Only a hit is reported to the base class; a miss returns null without notification.
        if (cached != null) {
            notifyCacheFetched(cached);
        }
        return cached;
    }

    /**
     * Unlike the feed and interstitial lookups, this does not start any new preloads after taking
     * a video; refilling is left to the preloadVideoIfNeeded methods.
     */
    @Override
    public VideoAdPreloader findCachedVideo(AdConfig adConfig, AppConfig appConfig) {
        // Pruning removes failed or expired non-ready videos from both orientation pools, though
        // only the portrait one is searched next.
        pruneVideos();
        // 首先匹配容器
        VideoAdPreloader cached = matchVideo(adConfig, appConfig, false);

        if (cached != null) {
            notifyCacheFetched(cached);
        }
        return cached;
    }

    // Drops failed or expired interstitials from the cache and failed ones from the recycled list.
    private void getLandscapeFeedSize() {
        for (Map.Entry<String, InterstitialAdPreloader> entry : interstitialCache.entrySet()) {
            InterstitialAdPreloader adPreloader = entry.getValue();
            if (adPreloader == null) {
                continue;
            }
            // Ready entries are kept even if they would report as expired; only non-ready entries
            // that failed or expired are dropped.
            if (adPreloader.isReady()) {
                continue;
            }
            if (adPreloader.isFailed() || adPreloader.isExpired()) {
                interstitialCache.remove(entry.getKey());
            }
        } // end of 'for' loop

        // In the recycled list, failed non-ready entries are removed, while expired ones stay.
        for (int i = recycledInterstitials.size() - 1; i >= 0; i--) {
            InterstitialAdPreloader adPreloader = recycledInterstitials.get(i);
            if (adPreloader == null) {
                continue;
            }
            if (adPreloader.isReady()) {
                continue;
            }
            if (adPreloader.isFailed()) {
                recycledInterstitials.remove(i);
            }
        }
    }

    /**
     * Uses the same rule for both orientation maps: keep anything ready, and drop non-ready
     * entries that failed or expired, which frees their platform key for the next video preload.
     */
    private void pruneVideos() {
        for (Map.Entry<String, VideoAdPreloader> entry : portraitVideos.entrySet()) {
            VideoAdPreloader adPreloader = entry.getValue();
            if (adPreloader == null) {
                continue;
            }
            if (adPreloader.isReady()) {
                continue;
            }
            if (adPreloader.isFailed() || adPreloader.isExpired()) {
                portraitVideos.remove(entry.getKey());
            }
        } // end of 'for' loop

        for (Map.Entry<String, VideoAdPreloader> entry : landscapeVideos.entrySet()) {
            VideoAdPreloader adPreloader = entry.getValue();
            if (adPreloader == null) {
                continue;
            }
            if (adPreloader.isReady()) {
                continue;
            }
            if (adPreloader.isFailed() || adPreloader.isExpired()) {
                landscapeVideos.remove(entry.getKey());
            }
        } // end of 'for' loop
    }

    /**
     * Trims portrait lists by index from the end and landscape entries by key, with the same
     * ready-first rule. Shrinking a portrait list below its cap is what lets preloadInterstitial
     * add replacements.
     */
    private void pruneFeeds() {
        for (List<FeedAdPreloader> feeds : portraitFeeds.values()) {
            // A backward index loop keeps removals from shifting elements not yet visited.
            for (int i = feeds.size() - 1; i >= 0; i--) {
                FeedAdPreloader adLoader = feeds.get(i);
                if (adLoader == null) {
                    continue;
                }
                if (adLoader.isReady()) {
                    continue;
                }
                if (adLoader.isFailed() || adLoader.isExpired()) {
                    feeds.remove(i);
                }
            } // end of 'for' loop
        } // end of 'for' loop

        for (Map.Entry<String, FeedAdPreloader> entry : landscapeFeeds.entrySet()) {
            FeedAdPreloader adPreloader = entry.getValue();
            if (adPreloader == null) {
                continue;
            }
            if (adPreloader.isReady()) {
                continue;
            }

            if (adPreloader.isFailed() || adPreloader.isExpired()) {
                landscapeFeeds.remove(entry.getKey());
            }
        } // end of 'for' loop
    }

    /**
     * Returns early when an AdManager instance exists and reports preloading disabled. Otherwise
     * it prunes interstitials, reloads configs and refills interstitials only when the cache is
     * empty. Any Throwable is printed and swallowed, so callers never see a failure.
     */
    @Override
    public void preloadInterstitialIfNeeded() {
        try {
            if (AdManager.getInstance() != null && !AdManager.getInstance().enablePreload()) {
                return;
            }
            getLandscapeFeedSize();
            loadConfigs();
            // A cache with even one entry, ready or loading, blocks the refill here, whereas
            // findCachedInterstitial refills unconditionally.
            if (interstitialCache == null || interstitialCache.isEmpty()) {
                preloadVideo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Tops up both video pools: one new portrait video and one new landscape video at most, since
     * each preload method stops after creating one preloader.
     */
    @Override
    public void preloadVideoIfNeeded() {
        try {
            if (AdManager.getInstance() != null && !AdManager.getInstance().enablePreload()) {
                return;
            }

            pruneVideos();
            loadConfigs();
            preloadHorizontalVideo();
            refreshFeed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills only the pool for the given orientation: true runs refreshFeed for landscape videos,
     * false runs preloadHorizontalVideo for portrait ones.
     */
    @Override
    public void preloadVideoIfNeeded(boolean landscape) {
        try {
            if (AdManager.getInstance() != null && !AdManager.getInstance().enablePreload()) {
                return;
            }

            pruneVideos();
            loadConfigs();
            if (landscape) {
                refreshFeed();
            } else {
                preloadHorizontalVideo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces feedConfigs with the configs AdManager reports as preloadable for type code 12, the
     * same code debugStateInspect uses for its feed report. It then tops up each allowed
     * platform's portrait feed list to feedCachePerPlatform preloaders, created with keepAlive
     * false.
     */
    @Override
    public void preloadInterstitial() {
        if (feedConfigs != null) {
            // The old list is emptied before the field is reassigned, so anything still holding
            // that list sees it empty.
            feedConfigs.clear();
        }
        // AdManager.getInstance() is dereferenced here without the null check used in the IfNeeded
        // methods.
        feedConfigs = AdManager.getInstance().findPreloadableAdConfigs(12);
        if (feedConfigs != null) {
            for (AdConfig adConfig : feedConfigs) {
                // A show_times of zero marks a config that must not be preloaded, so it gets no
                // feed preloader.
                if (adConfig.getShow_times() == 0) {
                    LetoTrace.d(AdPreloader.a, "skip, show number is max");
                    continue;
                }
                // 判断是否允许在该平台预加载
                if (!isPlatformAllowed(12, adConfig.getPlatform())) {
                    continue;
                }
                // Lists are created lazily per platform; configs sharing a platform share one
                // list, so a second config finds it already full.
                List<FeedAdPreloader> feeds = portraitFeeds.get(adConfig.getPlatform());
                if (feeds == null) {
                    feeds = new ArrayList<>();
                    portraitFeeds.put(adConfig.getPlatform(), feeds);
                }

                // Loading preloaders count toward the cap. For example, with a cap of 1 and one
                // preloader still loading, no new one is created.
                while (feeds.size() < feedCachePerPlatform) {
                    FeedAdPreloader feed = new FeedAdPreloader(context, adConfig);
                    feed.setKeepAlive(false);
                    feed.preload(getPortraitFeedSizeDp());
                    feed.setListener(this);
                    feeds.add(feed);
                } // end of 'while' loop
            }
        }
    }

    /**
     * Reads feedConfigs as last set by preloadInterstitial, so it does nothing until that has run
     * with a non-null result. It keeps one landscape feed per allowed platform, marked keepAlive
     * so findCachedFeed can tell where a hit came from.
     */
    @Override
    public void preloadFeed() {
        // Copies the reference once so the loop keeps a single list even if feedConfigs is
        // reassigned meanwhile.
        List<AdConfig> configs = feedConfigs;
        if (configs != null) {
            for (AdConfig adConfig : configs) {
                // 判断是否允许预加载, 检查是否已经有缓存
                if (!isPlatformAllowed(12, adConfig.getPlatform()) || landscapeFeeds.containsKey(adConfig.getPlatform())) {
                    continue;
                }
                FeedAdPreloader feed = new FeedAdPreloader(context, adConfig);
                // The entry is stored before loading starts, so a second config for the same
                // platform in this loop is skipped by containsKey.
                landscapeFeeds.put(adConfig.getPlatform(), feed);
                feed.preload(getLandscapeFeedSizeDp());
                feed.setKeepAlive(true);
                feed.setListener(this);
            }
        }
    }

    /**
     * Creates one interstitial preloader per allowed platform from interstitialConfigs, skipping
     * platforms already cached and configs with show_times of zero. The preloader is stored and
     * given this listener before preload() starts.
     */
    @Override
    public void preloadVideo() {
        List<AdConfig> configs = interstitialConfigs;
        if (configs != null) {
            for (AdConfig adConfig : configs) {
                if (adConfig.getShow_times() == 0) {
                    LetoTrace.d(AdPreloader.a, "skip, show number is max");
                    continue;
                }
                // 判断是否允许预加载, 检查是否已经有缓存
                if (!isPlatformAllowed(1, adConfig.getPlatform()) || interstitialCache.containsKey(adConfig.getPlatform())) {
                    continue;
                }
                InterstitialAdPreloader interstitial = new InterstitialAdPreloader(context, adConfig);
                interstitialCache.put(adConfig.getPlatform(), interstitial);
                interstitial.setListener(this);
                interstitial.preload();
            }
        }
    }

    /**
     * Creates at most one portrait video preloader per call. It takes the first config that has
     * show times left, is allowed for type code 5 and has no cached entry for its platform.
     */
    @Override
    public void preloadHorizontalVideo() {
        if (videoConfigs != null) {
            for (AdConfig adConfig : videoConfigs) {
                if (adConfig.getShow_times() == 0) {
                    LetoTrace.d(AdPreloader.a, "skip, show number is max");
                    continue;
                }
                // 判断是否允许预加载
                if (!isPlatformAllowed(5, adConfig.getPlatform())) {
                    continue;
                }
                // 检查是否已经有缓存
                if (portraitVideos.containsKey(adConfig.getPlatform())) {
                    continue;
                }
                VideoAdPreloader videoAdPreloader = new VideoAdPreloader(context, adConfig);
                portraitVideos.put(adConfig.getPlatform(), videoAdPreloader);
                videoAdPreloader.setListener(this);
                videoAdPreloader.loadVideo(false);
                // The break limits each call to one new video load, even when several platforms
                // qualify.
                break;
            }
        }
    }

    /**
     * Mirrors preloadHorizontalVideo for landscape videos: type code 11, landscapeVideos and
     * loadVideo(true), again stopping after the first new preloader.
     */
    @Override
    public void refreshFeed() {
        if (videoConfigs != null) {
            for (AdConfig adConfig : videoConfigs) {
                if (adConfig.getShow_times() == 0) {
                    LetoTrace.d(AdPreloader.a, "skip, show number is max");
                    continue;
                }
                // 判断是否允许预加载
                if (!isPlatformAllowed(11, adConfig.getPlatform())) {
                    continue;
                }
                // 检查是否已经有缓存
                if (landscapeVideos.containsKey(adConfig.getPlatform())) {
                    continue;
                }
                VideoAdPreloader videoAdPreloader = new VideoAdPreloader(context, adConfig);
                landscapeVideos.put(adConfig.getPlatform(), videoAdPreloader);
                videoAdPreloader.setListener(this);
                videoAdPreloader.loadVideo(true);
                break;
            }
        }
    }

    /**
     * Passes the ad to addRecycledInterstitial, which wraps it for reuse by later interstitial
     * lookups.
     */
    @Override
    public void recycleInterstitialAd(AdConfig adConfig, BaseAd bannerAd) {
        addRecycledInterstitial(adConfig, bannerAd);
    }

    /**
     * Passes the ad to addRecycledFeed, which only destroys a matching older recycled feed.
     */
    @Override
    public void recycleFeedAd(AdConfig adConfig, BaseFeedAd feedAd, Point feedSize) {
        addRecycledFeed(adConfig, feedAd, feedSize);
    }

    /**
     * Notifies the base class first, then builds an ad info object from the preloader's config and
     * sends a loaded trace. The source and place ids are chosen by preloader type, with videos of
     * ad type 11 using the horizontal video position id.
     */
    @Override
    public void onPreloadSuccess(BaseAdPreloader preloader) {
        // The config is read with no null check in this callback.
        notifyCacheLoaded(preloader);
        AdConfig config = preloader.getConfig();
        LetoAdInfo adInfo = new LetoAdInfo();
        adInfo.setAdPlatform(config.getPlatform());
        adInfo.setAdPlatformId(config.id);
        adInfo.setAdAppId(config.getApp_id());
        adInfo.setDefault(config.isDefault());
        adInfo.setRequestTag(config.getRequestTag());
        int adType = config.getAdType();
        // Only one branch can apply, since the position id depends on the preloader's subclass;
        // other types leave both ids unset.
        if (preloader instanceof VideoAdPreloader) {
            if (adType == 11) {
                adInfo.setAdsourceId(config.getVideo_horizontal_pos_id());
                adInfo.setAdPlaceId(config.getVideo_horizontal_pos_id());
            } else {
                adInfo.setAdsourceId(config.getVideo_pos_id());
                adInfo.setAdPlaceId(config.getVideo_pos_id());
            }
        } else if (preloader instanceof InterstitialAdPreloader) {
            adInfo.setAdsourceId(config.getInterstitial_pos_id());
            adInfo.setAdPlaceId(config.getInterstitial_pos_id());
        } else if (preloader instanceof FeedAdPreloader) {
            adInfo.setAdsourceId(config.getFeed_pos_id());
            adInfo.setAdPlaceId(config.getFeed_pos_id());
        }
        // The trace carries the config's ad type and an empty trailing string.
        AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), adType, "");
    }

    /**
     * Notifies the base class even for a null preloader, then sends a failure trace only when both
     * preloader and config are present. It picks ids the same way as onPreloadSuccess.
     */
    @Override
    public void onPreloadFailed(BaseAdPreloader preloader) {
        notifyCacheFailed(preloader);
        if(preloader == null || preloader.getConfig() == null){
            return;
        }else{
            AdConfig config = preloader.getConfig();
            LetoAdInfo adInfo = new LetoAdInfo();
            adInfo.setAdPlatform(config.getPlatform());
            adInfo.setAdPlatformId(config.id);
            adInfo.setAdAppId(config.getApp_id());
            adInfo.setDefault(config.isDefault());
            adInfo.setRequestTag(config.getRequestTag());
            int adType = config.getAdType();
            if (preloader instanceof VideoAdPreloader) {
                if (adType == 11) {
                    adInfo.setAdsourceId(config.getVideo_horizontal_pos_id());
                    adInfo.setAdPlaceId(config.getVideo_horizontal_pos_id());
                }else{
                    adInfo.setAdsourceId(config.getVideo_pos_id());
                    adInfo.setAdPlaceId(config.getVideo_pos_id());
                }
            } else if (preloader instanceof InterstitialAdPreloader) {
                adInfo.setAdsourceId(config.getInterstitial_pos_id());
                adInfo.setAdPlaceId(config.getInterstitial_pos_id());
            } else if (preloader instanceof FeedAdPreloader) {
                adInfo.setAdsourceId(config.getFeed_pos_id());
                adInfo.setAdPlaceId(config.getFeed_pos_id());
            }
            // The failure trace uses the same event value as the success path but goes through
            // reportAdFailTrace.
            AdDotManager.reportAdFailTrace(context, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), adType, "");
        }

    }

    /**
     * The four video cache callbacks have empty bodies, so cache start, progress, completion and
     * failure events do not change these pools.
     */
    @Override
    public void onPreloadVideoCacheCompleted(BaseAdPreloader preloader) {
    }

    @Override
    public void onPreloadVideoCacheProgress(BaseAdPreloader preloader, int progress) {
    }

    @Override
    public void onPreloadVideoCacheStarted(BaseAdPreloader preloader) {
    }

    @Override
    public void onPreloadVideoCacheFailed(BaseAdPreloader preloader) {
    }

    /**
     * Builds a text report of ready and loading preloader counts per platform for type code 12
     * (feeds), 1 (interstitials) or 5 (videos); any other code returns an empty string. Ready
     * takes precedence over loading, and other states are not counted. For example, two ready
     * portrait feeds for platform p give "p(2) " after the loaded label.
     */
    @Override
    public String debugStateInspect(int adType) {
        StringBuilder builder = new StringBuilder();
        if (adType == 12) {
            // Map order is unspecified, so platforms may appear in any order within each section.
            Map<String, Integer> ready = new HashMap<>();
            Map<String, Integer> loading = new HashMap<>();
            if (portraitFeeds != null) {
                for (List<FeedAdPreloader> preloaders : portraitFeeds.values()) {
                    for (int i = preloaders.size() - 1; i >= 0; i--) {
                        FeedAdPreloader preloader = preloaders.get(i);
                        // getConfig().getPlatform() is read only for ready or loading entries, so
                        // other entries are never dereferenced.
                        if (preloader.isReady()) {
                            String platform = preloader.getConfig().getPlatform();
                            if (ready.containsKey(platform)) {
                                ready.put(platform, ready.get(platform) + 1);
                            } else {
                                ready.put(platform, 1);
                            }
                        } else if (preloader.isLoading()) {
                            String platform = preloader.getConfig().getPlatform();
                            if (loading.containsKey(platform)) {
                                loading.put(platform, loading.get(platform) + 1);
                            } else {
                                loading.put(platform, 1);
                            }
                        }
                    }
                }
            }
            // A section prints its label even when both counts are empty; the loading and loaded
            // parts are added only when non-empty.
            builder.append("信息流缓存(竖屏):");
            if (!loading.isEmpty()) {
                builder.append(" 加载中: ");
                for (Map.Entry<String, Integer> entry : loading.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            if (!ready.isEmpty()) {
                builder.append(" 已加载: ");
                for (Map.Entry<String, Integer> entry : ready.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            // The same two maps are cleared and reused so the landscape section starts from zero.
            ready.clear();
            loading.clear();
            for (Map.Entry<String, FeedAdPreloader> entry : landscapeFeeds.entrySet()) {
                FeedAdPreloader preloader = entry.getValue();
                if (preloader.isReady()) {
                    String platform = preloader.getConfig().getPlatform();
                    if (ready.containsKey(platform)) {
                        ready.put(platform, ready.get(platform) + 1);
                    } else {
                        ready.put(platform, 1);
                    }
                } else if (preloader.isLoading()) {
                    String platform = preloader.getConfig().getPlatform();
                    if (loading.containsKey(platform)) {
                        loading.put(platform, loading.get(platform) + 1);
                    } else {
                        loading.put(platform, 1);
                    }
                }
            }
            builder.append("\n");
            builder.append("信息流缓存(横屏):");
            if (!loading.isEmpty()) {
                builder.append(" 加载中: ");
                for (Map.Entry<String, Integer> entry : loading.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            if (!ready.isEmpty()) {
                builder.append(" 已加载: ");
                for (Map.Entry<String, Integer> entry : ready.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }
        } else if (adType == 1) {
            Map<String, Integer> ready = new HashMap<>();
            Map<String, Integer> loading = new HashMap<>();
            if (interstitialCache != null && !interstitialCache.isEmpty()) {
                for (InterstitialAdPreloader banner : interstitialCache.values()) {
                    if (banner.isReady()) {
                        String platform = banner.getConfig().getPlatform();
                        if (ready.containsKey(platform)) {
                            ready.put(platform, ready.get(platform) + 1);
                        } else {
                            ready.put(platform, 1);
                        }
                    } else if (banner.isLoading()) {
                        String platform = banner.getConfig().getPlatform();
                        if (loading.containsKey(platform)) {
                            loading.put(platform, loading.get(platform) + 1);
                        } else {
                            loading.put(platform, 1);
                        }
                    }
                }
            }

            // Recycled interstitials are merged into the same counts, so one platform's total
            // mixes both pools.
            if (recycledInterstitials != null) {
                for (InterstitialAdPreloader banner : recycledInterstitials) {
                    if (banner.isReady()) {
                        String platform = banner.getConfig().getPlatform();
                        if (ready.containsKey(platform)) {
                            ready.put(platform, ready.get(platform) + 1);
                        } else {
                            ready.put(platform, 1);
                        }
                    } else if (banner.isLoading()) {
                        String platform = banner.getConfig().getPlatform();
                        if (loading.containsKey(platform)) {
                            loading.put(platform, loading.get(platform) + 1);
                        } else {
                            loading.put(platform, 1);
                        }
                    }
                }
            }
            builder.append("插屏缓存:");
            if (!loading.isEmpty()) {
                builder.append(" 加载中: ");
                for (Map.Entry<String, Integer> entry : loading.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            if (!ready.isEmpty()) {
                builder.append(" 已加载: ");
                for (Map.Entry<String, Integer> entry : ready.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }
        } else if (adType == 5) {
            // Portrait and landscape videos are reported in separate sections, each on its own
            // line.
            Map<String, Integer> ready = new HashMap<>();
            Map<String, Integer> loading = new HashMap<>();

            for (Map.Entry<String, VideoAdPreloader> entry : portraitVideos.entrySet()) {
                VideoAdPreloader preloader = entry.getValue();
                if (preloader.isReady()) {
                    String platform = preloader.getConfig().getPlatform();
                    if (ready.containsKey(platform)) {
                        ready.put(platform, ready.get(platform) + 1);
                    } else {
                        ready.put(platform, 1);
                    }
                } else if (preloader.isLoading()) {
                    String platform = preloader.getConfig().getPlatform();
                    if (loading.containsKey(platform)) {
                        loading.put(platform, loading.get(platform) + 1);
                    } else {
                        loading.put(platform, 1);
                    }
                }
            }
            builder.append("视频缓存(竖屏):");
            if (!loading.isEmpty()) {
                builder.append(" 加载中: ");
                for (Map.Entry<String, Integer> entry : loading.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            if (!ready.isEmpty()) {
                builder.append(" 已加载: ");
                for (Map.Entry<String, Integer> entry : ready.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            // Clearing here keeps portrait counts out of the landscape video section.
            ready.clear();
            loading.clear();

            for (Map.Entry<String, VideoAdPreloader> entry : landscapeVideos.entrySet()) {
                VideoAdPreloader preloader = entry.getValue();
                if (preloader.isReady()) {
                    String platform = preloader.getConfig().getPlatform();
                    if (ready.containsKey(platform)) {
                        ready.put(platform, ready.get(platform) + 1);
                    } else {
                        ready.put(platform, 1);
                    }
                } else if (preloader.isLoading()) {
                    String platform = preloader.getConfig().getPlatform();
                    if (loading.containsKey(platform)) {
                        loading.put(platform, loading.get(platform) + 1);
                    } else {
                        loading.put(platform, 1);
                    }
                }
            }
            builder.append("\n");
            builder.append("视频缓存(横屏):");
            if (!loading.isEmpty()) {
                builder.append(" 加载中: ");
                for (Map.Entry<String, Integer> entry : loading.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }

            if (!ready.isEmpty()) {
                builder.append(" 已加载: ");
                for (Map.Entry<String, Integer> entry : ready.entrySet()) {
                    builder.append(String.format("%s(%d) ", entry.getKey(), entry.getValue()));
                }
            }
        }
        // An empty builder is returned for an unrecognized type code.
        return builder.toString();
    }
}
