/*
 * Preloads one feed ad of a given pixel size so it can be handed out later. preload stores the
 * size and checks the config type, then loadFeedAd releases the previous ad, creates a new one
 * through AdManager with the shared listener, reports the request and starts loading. The listener
 * settles the inherited loading, loaded and loadFailed flags and ignores callbacks once a load has
 * ended. Rejected or failed loads retry after loadTimeout milliseconds until retryCount runs out,
 * unless bidding is on, and destroy stops pending retries through the destroyed flag.
 */
package ad.preload;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.mgc.leto.game.base.api.be.AdDotManager;
import com.mgc.leto.game.base.api.be.bean.AdReportBean;
import com.mgc.leto.game.base.api.be.bean.AdReportEvent;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.AdPreloader;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.BaseFeedAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.LetoAd;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.utils.MainHandler;

public class FeedAdPreloader extends BaseAdPreloader {

    /**
     * The ad being loaded or held; it is null after a rejected or failed load and after destroy.
     */
    public BaseFeedAd feedAd;
    /**
     * Size passed to the last preload; retries reuse it and matchesSize compares against it.
     */
    public Point size;
    /**
     * Failure budget shared by all attempts and decremented before the check: from 3, the first
     * and second failures retry and the third is reported, so there are at most three loads.
     */
    public int retryCount = 3;
    /**
     * Delay in milliseconds before a retry starts, not a limit on how long a load may take.
     */
    public int loadTimeout = 5000;
    public boolean keepAlive = false;
    /**
     * Set by destroy and cleared by preload; a retry posted before destroy checks it and then does
     * nothing.
     */
    private boolean destroyed = false;

    public IAdListener listener = new IAdListener() {
        @Override
        public void onAdLoaded(LetoAdInfo adInfo, int loadTime) {
            // A callback that arrives when no load is in progress, such as a late second callback,
            // is dropped so it cannot overwrite the settled state.
            if (!loading) {
                return;
            }
            // The action type is recorded for every loaded ad, accepted or not, before the
            // rejection check runs.
            if (feedAd != null) {
                recordActionType(feedAd.getActionType());
            }
            if (feedAd != null && !isActionRejected(feedAd.getActionType())) {
                loadFailed = false;
                loaded = true;
                loading = false;
                Log.d(AdPreloader.a, "feed loaded");
                refreshFeed();
                return;
            }
            // Action type not accepted — discard and retry
            if (feedAd != null) {
                feedAd.destroy();
                feedAd = null;
            }
            loadFailed = true;
            loaded = false;
            loading = false;
            Log.d(AdPreloader.a, "feed action type not accepted, abandon and reload");
            // With bidding on, the failure is reported at once with no retry, and retryCount is
            // left unchanged.
            if (LetoAd.isUseBidding()) {
                onLoadFailed();
            } else {
                retryCount--;
                if (retryCount > 0) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the retry if destroy ran during the delay.
                            if (!destroyed) {
                                preload(size);
                            }
                        }
                    }, loadTimeout);
                } else {
                    onLoadFailed();
                }
            }
        }

        @Override
        public void onFailed(LetoAdInfo adInfo, String msg) {
            if (!loading) {
                return;
            }
            // The failure path matches the rejected-ad path above: destroy the ad, reset the
            // flags, then retry or report.
            if (feedAd != null) {
                feedAd.destroy();
                feedAd = null;
            }
            loadFailed = true;
            loaded = false;
            loading = false;
            Log.d(AdPreloader.a, adInfo.getAdPlatform()
                    + " load failed, adSourceIndex=" + adInfo.getAdSourceIndex());
            if (LetoAd.isUseBidding()) {
                onLoadFailed();
            } else {
                retryCount--;
                if (retryCount > 0) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                preload(size);
                            }
                        }
                    }, loadTimeout);
                } else {
                    onLoadFailed();
                }
            }
        }

        @Override
        public void onDismissed(LetoAdInfo adInfo) {
        }

        @Override
        public void onPresent(LetoAdInfo adInfo) {
        }

        @Override
        public void onClick(LetoAdInfo adInfo) {
        }

        @Override
        public void onStimulateSuccess(LetoAdInfo adInfo) {
        }

    };

    public FeedAdPreloader(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    private void loadFeedAd(AdConfig adConfig) {
        try {
            loading = true;
            releaseAd();
            // Needs size set by preload; a null size throws here, and the catch below turns that
            // into a failure.
            adConfig.setMgcWidth(size.x);
            adConfig.setMgcHeight(size.y);
            feedAd = AdManager.getInstance().getFeedAd(mContext, adConfig, null, 1,
                    listener);
            if (feedAd != null) {
                AdReportBean reportBean = new AdReportBean(mContext);
                reportBean.setAction(AdReportEvent.LETO_AD_REQUEST.getValue());
                reportBean.setAdPosId(adConfig.getFeed_pos_id());
                reportBean.setAdType(12);
                reportBean.setOrigin(adConfig.id);
                reportBean.setGameId(appConfig == null ? "" : appConfig.getAppId());
                // The ckey is the request tag, or the current time in milliseconds when the tag is
                // empty, so every report carries a value.
                reportBean.setCkey(TextUtils.isEmpty(adConfig.getRequestTag()) ? String.valueOf(
                        System.currentTimeMillis()) : adConfig.getRequestTag());
                reportBean.setPreload(true);
                AdDotManager.sendAdDot(reportBean, null);
                markRequested();
                // Loading starts only after the request report is sent; the outcome arrives
                // through the listener.
                feedAd.load();
            } else {
                loading = false;
                loadFailed = true;
                onLoadFailed();
            }
        } catch (Throwable e) {
            loading = false;
            loadFailed = true;
            onLoadFailed();
        }
    }

    public void preload(Point size) {
        Log.d(AdPreloader.a, "start to load feed");
        // Clearing destroyed lets a preloader that was destroyed be loaded and retried again.
        destroyed = false;
        this.size = size;
        AdConfig adConfig = this.adConfig;
        if (adConfig != null) {
            // Only config type 1 is loaded; any other type, or a missing config, fails at once
            // without a retry.
            if (adConfig.type == 1) {
                loadFeedAd(adConfig);
            } else {
                Log.d(AdPreloader.a, "no available config, failed to load");
                loadFailed = true;
                onLoadFailed();
            }
        } else {
            Log.d(AdPreloader.a, "no config, failed to load");
            loadFailed = true;
            onLoadFailed();
        }
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isFailed() {
        return loadFailed;
    }

    public boolean isReady() {
        // Being ready needs both an ad object and an accepted, finished load; an ad that is still
        // loading is not ready.
        return feedAd != null && loaded;
    }

    public BaseFeedAd getCachedAd() {
        // Returns the ad whatever its state, so callers check isReady first.
        return feedAd;
    }

    @Override
    public void destroy() {
        // Sets destroyed before releasing the ad so that any retry already posted sees it.
        destroyed = true;
        BaseAd feedAd = this.feedAd;
        if (feedAd != null) {
            feedAd.destroy();
            this.feedAd = null;
        }
    }

    public boolean matchesSize(Point size) {
        // Compares with the size from the last preload, so preload must have run first; for
        // example 300x200 and 300x201 do not match.
        return this.size.x == size.x && this.size.y == size.y;
    }

}
