/*
 * Keeps at most one loaded ad ready in each of five slots (portrait feed, landscape feed, portrait
 * video, landscape video and interstitial) and hands it out through the findCached methods. Each
 * slot has a pending loader, a ready loader and an index into its config list. A load walks the
 * list from that index and starts the first config whose show count is not 0 and whose platform is
 * allowed. The preload callbacks then promote the pending loader to ready, or move on to the next
 * config, waiting 300000 ms (five minutes) once a round ends without success. The AdConfig objects
 * are shared and mutated: both feed slots draw on the same feed list, so a show count or request
 * tag written through one slot is seen by the other. loadConfigs must fill the lists before any
 * load method does work, since each returns at once on a null or empty list.
 */
package ad.preload;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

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
import com.mgc.leto.game.base.utils.MainHandler;

import java.util.List;

/**
 * Registers itself as the listener of every loader it creates, so all load results come back
 * through onPreloadSuccess and onPreloadFailed.
 */
public class BiddingAdPreloader extends AdPreloaderBase implements IPreloadEventListener {
    private static final String TAG = "BiddingAdPreloader";

    /**
     * A non-null pending loader blocks any further load for its slot until a callback clears it;
     * landscape feed loaders are the ones marked keep-alive.
     */
    public FeedAdPreloader pendingPortraitFeed;
    public FeedAdPreloader pendingLandscapeFeed;
    /**
     * A ready loader waits here until findCachedFeed takes it and nulls the field, or until its
     * config's show count reaches 0 and it is purged.
     */
    public FeedAdPreloader readyPortraitFeed;
    public FeedAdPreloader readyLandscapeFeed;

    /**
     * Which video slot a loader belongs to is decided in the callbacks by its isLandscape() flag.
     */
    public VideoAdPreloader pendingPortraitVideo;
    public VideoAdPreloader pendingLandscapeVideo;
    public VideoAdPreloader readyPortraitVideo;
    public VideoAdPreloader readyLandscapeVideo;

    /**
     * Only one interstitial slot exists; it has no orientation split.
     */
    public InterstitialAdPreloader pendingInterstitial;
    public InterstitialAdPreloader readyInterstitial;

    /**
     * Next position to try in each slot's config list; after a load it is in 0..size-1, and it
     * goes back to 0 when an ad loads or is taken, so the next walk starts at the head.
     */
    public int landscapeFeedIndex = 0;
    public int portraitFeedIndex = 0;
    public int landscapeVideoIndex = 0;
    public int portraitVideoIndex = 0;
    public int interstitialIndex = 0;

    public BiddingAdPreloader(Context context) {
        super(context);
        preloadIfNeeded();
    }

    // Drops cached ads whose show quota is used up and starts loading replacements
    private void getLandscapeFeedSize() {
        // Each slot is refilled through a different preload method: preloadHorizontalVideo loads
        // portrait video, refreshFeed loads landscape video, preloadVideo loads the interstitial,
        // preloadInterstitial loads the portrait feed and preloadFeed loads the landscape feed.
        // The refill walk skips the emptied config, because its count is 0.
        if(readyPortraitVideo != null && readyPortraitVideo.getConfig().getShow_times() == 0){
            readyPortraitVideo = null;
            preloadHorizontalVideo();
        }
        if(readyLandscapeVideo != null && readyLandscapeVideo.getConfig().getShow_times() == 0){
            readyLandscapeVideo = null;
            refreshFeed();
        }
        if(readyInterstitial != null && readyInterstitial.getConfig().getShow_times() == 0){
            readyInterstitial = null;
            preloadVideo();
        }
        if(readyPortraitFeed != null && readyPortraitFeed.getConfig().getShow_times() == 0){
            readyPortraitFeed = null;
            preloadInterstitial();
        }
        if(readyLandscapeFeed != null && readyLandscapeFeed.getConfig().getShow_times() == 0){
            readyLandscapeFeed = null;
            preloadFeed();
        }
    }

    @Override
    public void preloadInterstitial() {
        // Loads the portrait feed slot, tagging the request with the current time in milliseconds.
        loadPortraitFeed(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void preloadFeed() {
        // Loads the landscape feed slot with a time-based tag.
        loadLandscapeFeed(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void preloadVideo() {
        // Loads the interstitial slot with a time-based tag.
        loadInterstitial(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void preloadHorizontalVideo() {
        // Loads the portrait video slot with a time-based tag.
        loadPortraitVideo(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void refreshFeed() {
        // Loads the landscape video slot with a time-based tag.
        loadLandscapeVideo(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String debugStateInspect(int adType) {
        // Type 12 reports both feed slots, type 5 reports both video slots and type 1 reports the
        // interstitial; any other type gives an empty string.
        StringBuilder result = new StringBuilder();
        String statePending;
        String statePendingH;
        String statePendingV;

        if (12 == adType) {
            if (readyPortraitFeed != null) {
                // A ready slot reports its ecpm truncated to int and its platform.
                result.append(String.format("信息流缓存(竖屏): 已加载(1), ecpm: %d, 平台: %s\n", (int) readyPortraitFeed.getConfig().getEcpmPrice(), readyPortraitFeed.getConfig().getPlatform()));
            } else {
                // An empty slot shows as initialising while preloadDone is false. After that it
                // shows as loading if a pending loader exists, and as failed otherwise, because
                // onPreloadFailed clears the pending field, including during the five-minute wait.
                result.append(String.format("信息流缓存(竖屏): %s(0), ecpm: 0, 平台: unknown\n", preloadDone ? (pendingPortraitFeed == null?"失败":"加载中") : "初始化中"));
            }
            if (readyLandscapeFeed != null) {
                result.append(String.format("信息流缓存(横屏): 已加载(1), ecpm: %d, 平台: %s\n", (int) readyLandscapeFeed.getConfig().getEcpmPrice(), readyLandscapeFeed.getConfig().getPlatform()));
            } else {
                statePending = preloadDone ? (pendingLandscapeFeed == null ? "失败" : "加载中") : "初始化中";
                result.append(String.format("信息流缓存(横屏): %s(0), ecpm: 0, 平台: unknown", statePending));
            }
        } else if (5 == adType) {
            if (readyPortraitVideo != null) {
                // API videos also report the cached share of the video file, as the percentage
                // from getProgress.
                if (readyPortraitVideo.isApiVideo()) {
                    result.append(String.format("视频缓存(竖屏): 已加载(1), ecpm: %d, 平台: %s, 文件缓存: %d%%\n", (int) readyPortraitVideo.getConfig().getEcpmPrice(), readyPortraitVideo.getConfig().getPlatform(),
                            readyPortraitVideo.getProgress()));
                } else {
                    result.append(String.format("视频缓存(竖屏): 已加载(1), ecpm: %d, 平台: %s\n", (int) readyPortraitVideo.getConfig().getEcpmPrice(), readyPortraitVideo.getConfig().getPlatform()));
                }
            } else {
                statePendingV = preloadDone ? (pendingPortraitVideo == null ? "失败" : "加载中") : "初始化中";
                result.append(String.format("视频缓存(竖屏): %s(0), ecpm: 0, 平台: unknown\n", statePendingV));
            }
            if (readyLandscapeVideo != null) {
                if (readyLandscapeVideo.isApiVideo()) {
                    result.append(String.format("视频缓存(横屏): 已加载(1), ecpm: %d, 平台: %s, 文件缓存: %d%%", (int) readyLandscapeVideo.getConfig().getEcpmPrice(), readyLandscapeVideo.getConfig().getPlatform(),
                            readyLandscapeVideo.getProgress()));
                } else {
                    result.append(String.format("视频缓存(横屏): 已加载(1), ecpm: %d, 平台: %s", (int) readyLandscapeVideo.getConfig().getEcpmPrice(), readyLandscapeVideo.getConfig().getPlatform()));
                }
            } else {
                statePendingH = preloadDone ? (pendingLandscapeVideo == null ? "失败" : "加载中") : "初始化中";
                result.append(String.format("视频缓存(横屏): %s(0), ecpm: 0, 平台: unknown", statePendingH));
            }
        }
        else if (1 == adType) {
            if (readyInterstitial != null) {
                result.append(String.format("插屏缓存(横屏): 已加载(1), ecpm: %d, 平台: %s", (int) readyInterstitial.getConfig().getEcpmPrice(), readyInterstitial.getConfig().getPlatform()));
            } else {
                statePending = preloadDone ? (pendingInterstitial == null ? "失败" : "加载中") : "初始化中";
                result.append(String.format("插屏缓存(横屏): %s(0), ecpm: 0, 平台: unknown", statePending));
            }
        }
        return result.toString();
    }

    @Override
    public void loadConfigs() {
        // Each list is fetched only while it is null, so later calls keep the first lists and
        // their mutated show counts. Default configs are appended after the preloadable ones, so a
        // walk from index 0 reaches them last.
        if (feedConfigs == null) {
            feedConfigs = AdManager.getInstance().findPreloadableAdConfigs(12);
            List<AdConfig> localAdConfigs = AdManager.getInstance().findDefaultPreloadableAdConfigs(12);
            if (null != localAdConfigs) {
                feedConfigs.addAll(localAdConfigs);
            }
        }
        if (interstitialConfigs == null) {
            // The same fetch-once rule applies to interstitial configs (type 1).
            interstitialConfigs = AdManager.getInstance().findPreloadableAdConfigs(1);
            List<AdConfig> localAdConfigs = AdManager.getInstance().findDefaultPreloadableAdConfigs(1);
            if (null != localAdConfigs) {
                interstitialConfigs.addAll(localAdConfigs);
            }
        }
        if (videoConfigs == null) {
            // Portrait video configs are type 5.
            videoConfigs = AdManager.getInstance().findPreloadableAdConfigs(5);
            List<AdConfig> localAdConfigs = AdManager.getInstance().findDefaultPreloadableAdConfigs(5);
            if (null != localAdConfigs) {
                videoConfigs.addAll(localAdConfigs);
            }
        }
        if(horizontalVideoConfigs == null){
            // Landscape video configs are type 11 and feed only loadLandscapeVideo.
            horizontalVideoConfigs = AdManager.getInstance().findPreloadableAdConfigs(11);
            List<AdConfig> localAdConfigs = AdManager.getInstance().findDefaultPreloadableAdConfigs(11);
            if (null != localAdConfigs) {
                horizontalVideoConfigs.addAll(localAdConfigs);
            }
        }
    }

    @Override
    public FeedAdPreloader findCachedFeed(AdConfig adCfg, Point size) {
        // Purging first means a cached ad whose config count is 0 is never returned.
        getLandscapeFeedSize();
        FeedAdPreloader feedPreloader = null;
        // The portrait slot is checked first. The landscape slot is tried only when the portrait
        // slot is empty or fails the config or size match, not when it passes those checks but
        // fails the platform check below.
        if (readyPortraitFeed != null && readyPortraitFeed.matchesConfig(adCfg) && readyPortraitFeed.matchesSize(size)) {
            // The cached ad's platform (compared ignoring case) and strategy index must equal the
            // request's. Otherwise the ad stays cached and null is returned.
            if(!adCfg.getPlatform().equalsIgnoreCase(readyPortraitFeed.getCachedAd().mPlatform) || adCfg.getStrategyIndex() != readyPortraitFeed.getCachedAd().mAdCfg.getStrategyIndex()) {
                LetoTrace.d(TAG, "feed ad platform is not match");
            }else{
                feedPreloader = this.readyPortraitFeed;
                readyPortraitFeed = null;
                // Resetting the index makes the refill walk start from the head of the config
                // list.
                portraitFeedIndex = 0;
            }
        } else if (readyLandscapeFeed != null && readyLandscapeFeed.matchesConfig(adCfg) && readyLandscapeFeed.matchesSize(size)) {
            if(!adCfg.getPlatform().equalsIgnoreCase(readyLandscapeFeed.getCachedAd().mPlatform) || adCfg.getStrategyIndex() != readyLandscapeFeed.getCachedAd().mAdCfg.getStrategyIndex()) {
                LetoTrace.d(TAG, "feed ad platform is not match");
            }else{
                feedPreloader = this.readyLandscapeFeed;
                readyLandscapeFeed = null;
                landscapeFeedIndex = 0;
            }
        }
        if (feedPreloader != null) {
            AdConfig adConfig = feedPreloader.getConfig ();
            // Only positive counts are decremented, so a negative count never reaches 0 and is
            // never purged or skipped. A count of 2 becomes 1 here; after a second show it is 0,
            // and the next purge drops the ad.
            if(adConfig.getShow_times () > 0 ){
                adConfig.setShow_times (adConfig.getShow_times ()-1);
            }
            notifyCacheFetched(feedPreloader);
            // Both slots are checked because either could have been taken. A load returns at once
            // for a slot that is already ready or pending.
            if(readyPortraitFeed == null){
                preloadInterstitial();
            }
            if(readyLandscapeFeed == null){
                preloadFeed();
            }
        }
        return feedPreloader;
    }

    @Override
    public InterstitialAdPreloader findCachedInterstitial(AdConfig adCfg) {
        getLandscapeFeedSize();
        // The interstitial is handed out without comparing adCfg with the cached config.
        InterstitialAdPreloader preloader = readyInterstitial;
        readyInterstitial = null;
        if (preloader != null) {
            interstitialIndex = 0;
            AdConfig adConfig = preloader.getConfig();
            if(adConfig.getShow_times () > 0){
                adConfig.setShow_times (adConfig.getShow_times ()-1);
            }
            notifyCacheFetched(preloader);
            // preloadVideo refills the interstitial slot right away.
            preloadVideo();
        }
        return preloader;
    }

    @Override
    public VideoAdPreloader findCachedVideo(AdConfig adCfg, AppConfig appConfig) {
        getLandscapeFeedSize();
        VideoAdPreloader preloader= null;
        // Only appConfig decides the orientation: "portrait" in any case picks the portrait slot,
        // and every other value picks the landscape slot. A slot is used only if its loader
        // already holds a cached video.
        if (appConfig.getRequestedOrientation().equalsIgnoreCase ("portrait")) {
            if (this.readyPortraitVideo != null && this.readyPortraitVideo.getCachedVideo () != null) {
                if(!adCfg.getPlatform().equalsIgnoreCase(readyPortraitVideo.getCachedVideo().mPlatform) || adCfg.getStrategyIndex() != this.readyPortraitVideo.getCachedVideo().mAdCfg.getStrategyIndex()) {
                    LetoTrace.d(TAG, "ad platform is not match");
                }else {
                    preloader = this.readyPortraitVideo ;
                    this.readyPortraitVideo = null;
                    portraitVideoIndex = 0;
                }
            }else {
                LetoTrace.d(TAG, "no cache on reward video portrait");
            }
        } else {
            if (this.readyLandscapeVideo != null && this.readyLandscapeVideo.getCachedVideo () != null) {
                // A landscape mismatch keeps the ad cached and returns null without a log line.
                if(!adCfg.getPlatform().equalsIgnoreCase(readyLandscapeVideo.getCachedVideo().mPlatform) || adCfg.getStrategyIndex() != this.readyLandscapeVideo.getCachedVideo().mAdCfg.getStrategyIndex()) {

                }else {
                    preloader = this.readyLandscapeVideo;
                    this.readyLandscapeVideo = null;
                    landscapeVideoIndex = 0;
                }
            } else{
                LetoTrace.d(TAG, "cache is not hit");
            }
        }
        // Unlike feed and interstitial, no refill starts here; the slot stays empty until one of
        // its load methods runs again.
        if (preloader != null) {
            AdConfig config = preloader.getConfig();
            if(config.getShow_times () > 0){
                config.setShow_times (config.getShow_times ()-1);
            }
            notifyCacheFetched(preloader);
        }
        return preloader;
    }

    @Override
    public int getCachedFeedCount(boolean landscape) {
        if (landscape) {
            // Each slot holds at most one ad, so the count is 0 or 1.
            return readyLandscapeFeed == null ? 0 : 1;
        } else {
            return readyPortraitFeed == null ? 0 : 1;
        }
    }

    @Override
    public int getCachedInterstitialCount() {
        return readyInterstitial == null ? 0 : 1;
    }

    @Override
    public int getCachedVideoCount(boolean landscape) {
        if (landscape) {
            return readyLandscapeVideo == null ? 0 : 1;
        } else {
            return readyPortraitVideo == null ? 0 : 1;
        }
    }

    @Override
    public void recycleFeedAd(AdConfig adCfg, BaseFeedAd ad, Point size) {

    }

    @Override
    public void recycleInterstitialAd(AdConfig adCfg, BaseAd ad) {

    }

    @Override
    public void onPreloadFailed(BaseAdPreloader preloader) {
        String reqTag;
        // With no config there is nothing to report, and the tag for the next attempt falls back
        // to the current time. A null loader matches none of the type branches below, so only the
        // listeners are told.
        if (preloader == null || preloader.getConfig () == null) {
            reqTag = String.valueOf(System.currentTimeMillis());
        } else {
            AdConfig config = preloader.getConfig ();
            reqTag = config.getRequestTag();
            LetoAdInfo adInfo = new LetoAdInfo ();
            adInfo.setAdPlatform (config.getPlatform ());
            adInfo.setAdPlatformId (config.id);
            adInfo.setAdAppId (config.getApp_id ());
            adInfo.setDefault(config.isDefault ());
            adInfo.setRequestTag(reqTag);
            // The report reuses the failed config's request tag, and the retry below passes the
            // same tag on.
            LetoTrace.d(TAG, "onPreloadFailed: " + config.getPlatform() + " adSouorceIndex = " + config.getStrategyIndex());

            int adType = config.getAdType();
            // Video configs of type 11 report the horizontal position id, and other videos report
            // the portrait one. Each id fills both the source and place fields.
            if (preloader instanceof VideoAdPreloader) {
                if(adType == 11){
                    adInfo.setAdsourceId (config.getVideo_horizontal_pos_id ());
                    adInfo.setAdPlaceId (config.getVideo_horizontal_pos_id ());
                }else{
                    adInfo.setAdsourceId (config.getVideo_pos_id ());
                    adInfo.setAdPlaceId (config.getVideo_pos_id ());
                }
            } else if (preloader instanceof InterstitialAdPreloader) {
                adInfo.setAdsourceId (config.getInterstitial_pos_id ());
                adInfo.setAdPlaceId (config.getInterstitial_pos_id ());
            } else if (preloader instanceof FeedAdPreloader) {
                adInfo.setAdsourceId (config.getFeed_pos_id ());
                adInfo.setAdPlaceId (config.getFeed_pos_id ());
            }
            AdDotManager.reportAdFailTrace(this.context, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), adType,"");
        }

        // Retry with the next config; after a full round without success, wait before retrying
        if (preloader instanceof VideoAdPreloader) {
            VideoAdPreloader videoAd = (VideoAdPreloader) preloader;
            if (videoAd.isLandscape()) {
                // Only the slot's current pending loader triggers a retry; a callback from any
                // other loader is reported but changes no slot.
                if (this.pendingLandscapeVideo == videoAd) {
                    pendingLandscapeVideo = null;

                    // A nonzero index means the failed config was not the end of the walk, so the
                    // next config starts at once. With three configs: config 0 fails with index 1,
                    // so config 1 starts; it fails with index 2, so config 2 starts and leaves 3,
                    // which wraps to 0. Its failure then falls through to the delayed retry.
                    if (landscapeVideoIndex != 0) {
                        loadLandscapeVideo(reqTag);
                    }
                    // Still null means the round ended at index 0, or the walk found no usable
                    // config and wrapped to 0. The delayed call then starts again from the head;
                    // if the slot has been filled meanwhile, that load returns at once.
                    if (pendingLandscapeVideo == null) {
                        LetoTrace.d(AdPreloader.a, "landscape feed cfg all fail, delay to next retry");
                        final String tag = reqTag;
                        MainHandler.getInstance ().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadLandscapeVideo(tag);
                            }
                        }, 300000L);
                    }
                }
            } else {
                if (this.pendingPortraitVideo == videoAd) {
                    pendingPortraitVideo = null;

                    if (portraitVideoIndex != 0) {
                        // The portrait video slot follows the same continue-or-delay rule.
                        loadPortraitVideo(reqTag);
                    }
                    if (pendingPortraitVideo == null) {
                        LetoTrace.d(AdPreloader.a, "portrait video cfg all fail, delay to next retry");
                        final String tag = reqTag;
                        MainHandler.getInstance ().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadPortraitVideo(tag);
                            }
                        }, 300000L);
                    }
                }
            }
        } else if (preloader instanceof InterstitialAdPreloader) {
            if (pendingInterstitial == preloader) {
                pendingInterstitial = null;

                if (interstitialIndex != 0) {
                    // The interstitial slot follows the same continue-or-delay rule.
                    loadInterstitial(reqTag);
                }
                if (pendingInterstitial == null) {
                    LetoTrace.d(AdPreloader.a, "interstitial cfg all fail, delay to next retry");
                    final String tag = reqTag;
                    MainHandler.getInstance ().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadInterstitial(tag);
                        }
                    }, 300000L);
                }
            }
        } else if (preloader instanceof FeedAdPreloader) {
            FeedAdPreloader feedAd = (FeedAdPreloader) preloader;
            // Keep-alive loaders are the ones loadLandscapeFeed creates, so this flag separates
            // the two feed slots.
            if (feedAd.isKeepAlive()) {
                if (pendingLandscapeFeed == feedAd) {
                    pendingLandscapeFeed = null;

                    if (landscapeFeedIndex != 0) {
                        loadLandscapeFeed(reqTag);
                    }
                    if (pendingLandscapeFeed == null) {
                        LetoTrace.d(AdPreloader.a, "landscape feed cfg all fail, delay to next retry");
                        final String tag = reqTag;
                        MainHandler.getInstance ().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadLandscapeFeed(tag);
                            }
                        }, 300000L);
                    }
                }
            } else {
                if (pendingPortraitFeed == feedAd) {
                    pendingPortraitFeed = null;

                    if (portraitFeedIndex != 0) {
                        // The portrait feed slot follows the same continue-or-delay rule.
                        loadPortraitFeed(reqTag);
                    }
                    if (pendingPortraitFeed == null) {
                        LetoTrace.d(AdPreloader.a, "portrait feed cfg all fail, delay to next retry");
                        final String tag = reqTag;
                        MainHandler.getInstance ().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadPortraitFeed(tag);
                            }
                        }, 300000L);
                    }
                }
            }
        }
        // Listeners hear of every failure, including those from null or replaced loaders.
        notifyCacheFailed(preloader);
    }

    @Override
    public void onPreloadSuccess(BaseAdPreloader preloader) {
        // An ad whose config count reached 0 while it loaded counts as a failure, so the slot
        // moves on to the next config instead of caching it. This can happen, for example, when
        // the other feed slot sharing the config used up its shows.
        if(preloader.getConfig().getShow_times() == 0){
            onPreloadFailed(preloader);
            return;
        }
        LetoTrace.d(TAG, "onPreloadSuccess: " + preloader.getConfig().getPlatform() + ", ad type: " + preloader.getConfig().getAdType() + ", adSouorceIndex = " + preloader.getConfig().getStrategyIndex());
        if (preloader != null &&  preloader.getConfig() != null) {
            AdConfig config = preloader.getConfig();
            String reqTag = config.getRequestTag();
            LetoAdInfo adInfo = new LetoAdInfo ();
            adInfo.setAdPlatform (config.getPlatform ());
            adInfo.setAdPlatformId (config.id);
            adInfo.setAdAppId (config.getApp_id ());
            adInfo.setDefault(config.isDefault ());
            adInfo.setRequestTag(reqTag);
            LetoTrace.d(TAG, "onPreloadSuccess: " + config.getPlatform() + " adSouorceIndex = " + config.getStrategyIndex());

            int adType = config.getAdType();
            if (preloader instanceof VideoAdPreloader) {
                if(adType == 11){
                    adInfo.setAdsourceId (config.getVideo_horizontal_pos_id ());
                    adInfo.setAdPlaceId (config.getVideo_horizontal_pos_id ());
                }else{
                    adInfo.setAdsourceId (config.getVideo_pos_id ());
                    adInfo.setAdPlaceId (config.getVideo_pos_id ());
                }
            } else if (preloader instanceof InterstitialAdPreloader) {
                adInfo.setAdsourceId (config.getInterstitial_pos_id ());
                adInfo.setAdPlaceId (config.getInterstitial_pos_id ());
            } else if (preloader instanceof FeedAdPreloader) {
                adInfo.setAdsourceId (config.getFeed_pos_id ());
                adInfo.setAdPlaceId (config.getFeed_pos_id ());
            }
            // Success is reported with the same fields as the failure report.
            AdDotManager.reportAdTrace(this.context, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), adType, "");
        }

        if (preloader instanceof VideoAdPreloader) {
            VideoAdPreloader videoAd = (VideoAdPreloader) preloader;
            if (videoAd.isLandscape()) {
                // Promotion happens only for the slot's current pending loader. Resetting the
                // index makes the next load for this slot start at the head of the list.
                if (pendingLandscapeVideo == videoAd) {
                    landscapeVideoIndex = 0;
                    readyLandscapeVideo = videoAd;
                    pendingLandscapeVideo = null;
                }
            } else {
                if (pendingPortraitVideo == videoAd) {
                    portraitVideoIndex = 0;
                    readyPortraitVideo = videoAd;
                    pendingPortraitVideo = null;
                }
            }
        } else if (preloader instanceof InterstitialAdPreloader) {
            if (pendingInterstitial == preloader) {
                readyInterstitial = (InterstitialAdPreloader) preloader;
                interstitialIndex = 0;
                pendingInterstitial = null;
            }
        } else if (preloader instanceof FeedAdPreloader) {
            FeedAdPreloader feedAd = (FeedAdPreloader) preloader;
            if (feedAd.isKeepAlive()) {
                if (pendingLandscapeFeed == feedAd) {
                    landscapeFeedIndex = 0;
                    readyLandscapeFeed = feedAd;
                    pendingLandscapeFeed = null;
                }
            } else {
                if (pendingPortraitFeed == feedAd) {
                    portraitFeedIndex = 0;
                    readyPortraitFeed = feedAd;
                    pendingPortraitFeed = null;
                }
            }
        }
        // Listeners hear of every load, even one that was not promoted to a slot.
        notifyCacheLoaded(preloader);
    }

    @Override
    public void onPreloadVideoCacheCompleted(BaseAdPreloader preloader) {
        // The video file cache callbacks are passed straight to the listeners without touching any
        // slot.
        notifyVideoCacheCompleted(preloader);
    }

    @Override
    public void onPreloadVideoCacheFailed(BaseAdPreloader preloader) {
        notifyVideoCacheFailed(preloader);
    }

    @Override
    public void onPreloadVideoCacheProgress(BaseAdPreloader preloader, int progressInPercent) {
        notifyVideoCacheProgress(preloader, progressInPercent);
    }

    @Override
    public void onPreloadVideoCacheStarted(BaseAdPreloader preloader) {
        notifyVideoCacheStarted(preloader);
    }

    @Override
    public void preloadInterstitialIfNeeded() {
        // Preloading is skipped only when an AdManager instance exists and reports preloading off.
        if (AdManager.getInstance() != null && !AdManager.getInstance().enablePreload()) {
            return;
        }

        loadConfigs();

        // preloadVideo loads the interstitial slot.
        preloadVideo();
    }

    @Override
    public void preloadVideoIfNeeded() {
        if (AdManager.getInstance() != null && !AdManager.getInstance().enablePreload()) {
            return;
        }

        loadConfigs();

        // Both video slots are loaded: preloadHorizontalVideo fills portrait and refreshFeed fills
        // landscape.
        preloadHorizontalVideo();
        refreshFeed();
    }

    // Tries the configs from the saved index on; the index then points after the one started, or wraps to 0
    public void loadPortraitFeed(String reqTag) {
        // Nothing starts while the slot holds a ready or pending loader, so repeated calls start
        // at most one load.
        if(feedConfigs == null || feedConfigs.isEmpty() || readyPortraitFeed != null || pendingPortraitFeed != null) return;

        int maxIndex = feedConfigs.size();
        int index = portraitFeedIndex;

        // The walk does not wrap within one call; configs before the saved index wait for the next
        // round.
        while (index < maxIndex) {
            AdConfig bestCfg = feedConfigs.get(index);
            // A count of 0 means the config's shows are used up.
            if(bestCfg.getShow_times() == 0){
                LetoTrace.d(AdPreloader.a, "skip, show number is max");
                ++index;
                continue;
            }

            // Platforms are checked per ad type, here type 12 for feed.
            boolean platformEnabled = isPlatformAllowed(12, bestCfg.getPlatform());

            if (platformEnabled) {
                // The tag is written into the shared AdConfig; an empty tag becomes the current
                // time in milliseconds.
                bestCfg.setRequestTag(TextUtils.isEmpty(reqTag)?String.valueOf(System.currentTimeMillis()):reqTag);
                pendingPortraitFeed = new FeedAdPreloader(context, bestCfg);
                pendingPortraitFeed.setListener(this);
                // Portrait feed loads use the portrait size, and the keep-alive flag stays unset.
                pendingPortraitFeed.preload(this.getPortraitFeedSizeDp());
                // Stepping past the started config lets a failure continue with the next one.
                ++index;
                break;
            }
            ++index;
        }

        // The index never exceeds maxIndex, and the isEmpty check keeps maxIndex above 0. The
        // modulo therefore only turns an end-of-list index into 0: with 4 configs, starting config
        // 3 leaves 4, which is stored as 0.
        portraitFeedIndex = Math.min(maxIndex, index);
        portraitFeedIndex = portraitFeedIndex % maxIndex;
    }

    public void loadLandscapeFeed(String reqTag) {
        // Shares feedConfigs with the portrait feed but keeps its own index, so both slots can
        // hold loaders built from the same config.
        if(feedConfigs == null || feedConfigs.isEmpty() || readyLandscapeFeed != null || pendingLandscapeFeed != null) return;

        int maxIndex = feedConfigs.size();

        int index = landscapeFeedIndex;

        while (index < maxIndex) {
            AdConfig bestCfg = feedConfigs.get(index);
            if(bestCfg.getShow_times() == 0){
                LetoTrace.d(AdPreloader.a, "skip, show number is max");
                ++index;
                continue;
            }

            boolean platformEnabled = isPlatformAllowed(12, bestCfg.getPlatform());
            if (platformEnabled) {
                bestCfg.setRequestTag(TextUtils.isEmpty(reqTag)?String.valueOf(System.currentTimeMillis()):reqTag);
                pendingLandscapeFeed = new FeedAdPreloader(context, bestCfg);
                pendingLandscapeFeed.setListener(this);
                // The keep-alive mark is what tells the callbacks this loader belongs to the
                // landscape feed slot.
                pendingLandscapeFeed.setKeepAlive(true);
                pendingLandscapeFeed.preload(this.getLandscapeFeedSizeDp());
                ++index;
                break;
            }
            ++index;
        }

        landscapeFeedIndex = Math.min(maxIndex, index);
        landscapeFeedIndex = landscapeFeedIndex % maxIndex;
    }

    public void loadInterstitial(String reqTag) {
        // The interstitial walk uses the same rules over the type 1 configs and preloads without a
        // size.
        if(interstitialConfigs == null || interstitialConfigs.isEmpty() || readyInterstitial != null || pendingInterstitial != null) return;

        int maxIndex = interstitialConfigs.size();
        int index = interstitialIndex;

        while (index < maxIndex) {
            AdConfig bestCfg = interstitialConfigs.get(index);

            if(bestCfg.getShow_times() == 0){
                LetoTrace.d(AdPreloader.a, "skip, show number is max");
                ++index;
                continue;
            }

            // Interstitial platforms are checked as type 1.
            boolean platformEnabled = isPlatformAllowed(1, bestCfg.getPlatform());
            if (platformEnabled) {
                bestCfg.setRequestTag(TextUtils.isEmpty(reqTag)?String.valueOf(System.currentTimeMillis()):reqTag);
                pendingInterstitial = new InterstitialAdPreloader(context, bestCfg);
                pendingInterstitial.setListener(this);
                pendingInterstitial.preload();
                ++index;
                break;
            }
            ++index;
        }

        interstitialIndex = Math.min(maxIndex, index);
        interstitialIndex = interstitialIndex % maxIndex;
    }

    public void loadPortraitVideo(String reqTag) {
        // The portrait video walk uses the type 5 list and passes false to loadVideo.
        if(videoConfigs == null || videoConfigs.isEmpty() || readyPortraitVideo != null || pendingPortraitVideo != null) return;

        int maxIndex = videoConfigs.size();
        int index = portraitVideoIndex;

        while (index < maxIndex) {
            AdConfig bestCfg = videoConfigs.get(index);
            if(bestCfg.getShow_times() == 0){
                LetoTrace.d(AdPreloader.a, "skip, show number is max");
                ++index;
                continue;
            }

            // Portrait video platforms are checked as type 5.
            boolean platformEnabled = isPlatformAllowed(5, bestCfg.getPlatform());
            if (platformEnabled) {
                bestCfg.setRequestTag(TextUtils.isEmpty(reqTag)?String.valueOf(System.currentTimeMillis()):reqTag);
                pendingPortraitVideo = new VideoAdPreloader(context, bestCfg);
                pendingPortraitVideo.setListener(this);
                pendingPortraitVideo.loadVideo(false);
                ++index;
                break;
            }
            ++index;
        }

        portraitVideoIndex = Math.min(maxIndex, index);
        portraitVideoIndex = portraitVideoIndex % maxIndex;
    }

    public void loadLandscapeVideo(String reqTag) {
        // The landscape video walk uses the type 11 list and passes true to loadVideo.
        if(horizontalVideoConfigs == null || horizontalVideoConfigs.isEmpty() || readyLandscapeVideo != null || pendingLandscapeVideo != null) return;

        int maxIndex = horizontalVideoConfigs.size();

        int index = landscapeVideoIndex;

        while (index < maxIndex) {
            AdConfig bestCfg = horizontalVideoConfigs.get(index);
            if(bestCfg.getShow_times() == 0){
                LetoTrace.d(AdPreloader.a, "skip, show number is max");
                ++index;
                continue;
            }
            // Landscape video platforms are checked as type 11.
            boolean platformEnabled = isPlatformAllowed(11, bestCfg.getPlatform());
            if (platformEnabled) {
                bestCfg.setRequestTag(TextUtils.isEmpty(reqTag)?String.valueOf(System.currentTimeMillis()):reqTag);
                pendingLandscapeVideo = new VideoAdPreloader(context, bestCfg);
                pendingLandscapeVideo.setListener(this);
                pendingLandscapeVideo.loadVideo(true);
                ++index;
                break;
            }
            ++index;
        }

        landscapeVideoIndex = Math.min(maxIndex, index);
        landscapeVideoIndex = landscapeVideoIndex % maxIndex;
    }

    @Override
    public void preloadVideoIfNeeded(boolean isLandscape) {
        if (AdManager.getInstance() != null && !AdManager.getInstance().enablePreload()) {
            return;
        }

        loadConfigs();

        // true fills the landscape video slot through refreshFeed, and false fills the portrait
        // slot through preloadHorizontalVideo.
        if (isLandscape) {
            refreshFeed();
        } else {
            preloadHorizontalVideo();
        }
    }
}
