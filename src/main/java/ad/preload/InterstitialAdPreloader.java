/*
 * Preloads one interstitial ad and lets a shown ad be handed back for reuse. preload checks the
 * config type, then loadInterstitialAd releases the previous ad, creates one through AdManager,
 * reports the request and starts loading. The listener settles the inherited loading, loaded and
 * loadFailed flags. A rejected action type or a failed load destroys the ad and, unless bidding is
 * on, retries after one second until retryCount is spent. recycleAd puts a returned ad back as the
 * ready cached one, and destroy releases it.
 */
package ad.preload;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mgc.leto.game.base.api.be.AdDotManager;
import com.mgc.leto.game.base.api.be.bean.AdReportBean;
import com.mgc.leto.game.base.api.be.bean.AdReportEvent;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.AdPreloader;
import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.LetoAd;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.utils.MainHandler;

public class InterstitialAdPreloader extends BaseAdPreloader {

    /**
     * The ad being loaded, held ready, or put back by recycleAd; it is null after a failure or
     * destroy.
     */
    public BaseAd interstitialAd;
    /**
     * Failure budget decremented before the check: from 3, failures one and two retry and the
     * third is reported, so there are at most three loads.
     */
    public int retryCount = 3;

    public IAdListener listener = new IAdListener() {

        @Override
        public void onDismissed(LetoAdInfo adInfo) {
        }

        @Override
        public void onClick(LetoAdInfo adInfo) {
        }

        @Override
        public void onAdLoaded(LetoAdInfo adInfo, int loadTime) {
            // Callbacks that arrive after the load has ended are ignored, so they cannot change
            // the settled state.
            if (!loading) {
                return;
            }
            if (interstitialAd != null) {
                recordActionType(interstitialAd.getActionType());
            }
            // An ad whose action type is rejected is handled exactly like a failed load.
            if (interstitialAd != null && !isActionRejected(interstitialAd.getActionType())) {
                loadFailed = false;
                loaded = true;
                loading = false;
                Log.d(AdPreloader.a, "interstitial loaded");
                refreshFeed();
                return;
            }
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            loadFailed = true;
            loaded = false;
            loading = false;
            Log.d(AdPreloader.a, "interstitial action type not accepted, abandon and reload");
            // Bidding mode reports the failure at once and leaves retryCount unchanged.
            if (LetoAd.isUseBidding()) {
                onLoadFailed();
            } else {
                retryCount--;
                if (retryCount > 0) {
                    // Retries after a fixed 1000 ms by calling preload again, which rechecks the
                    // config before loading.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preload();
                        }
                    }, 1000);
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
            // The failure path matches the rejected-ad path in onAdLoaded: destroy the ad, reset
            // the flags, then retry or report.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            loadFailed = true;
            loaded = false;
            loading = false;
            Log.d(AdPreloader.a, "interstitial load failed: " + msg);
            if (LetoAd.isUseBidding()) {
                onLoadFailed();
            } else {
                retryCount--;
                if (retryCount > 0) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preload();
                        }
                    }, 1000);
                } else {
                    onLoadFailed();
                }
            }
        }

        @Override
        public void onPresent(LetoAdInfo adInfo) {
        }

        @Override
        public void onStimulateSuccess(LetoAdInfo adInfo) {
        }

    };

    public InterstitialAdPreloader(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    private void loadInterstitialAd(AdConfig adConfig) {
        try {
            loading = true;
            releaseAd();
            // A null result means no ad instance could be created; that case fails at once with no
            // retry.
            interstitialAd = AdManager.getInstance().getInterstitialAD(mContext, adConfig, null,
                    1, listener);
            if (interstitialAd != null) {
                AdReportBean reportBean = new AdReportBean(mContext);
                reportBean.setAction(AdReportEvent.LETO_AD_REQUEST.getValue());
                // The position id and origin come from this.adConfig, the same object that preload
                // passed in.
                reportBean.setAdPosId(this.adConfig.getInterstitial_pos_id());
                reportBean.setAdType(1);
                reportBean.setOrigin(this.adConfig.id);
                reportBean.setGameId(appConfig == null ? "" : appConfig.getAppId());
                // The request tag is used as the ckey as it stands, with no time-based value when
                // it is empty.
                reportBean.setCkey(adConfig.getRequestTag());
                reportBean.setPreload(true);
                AdDotManager.sendAdDot(reportBean, null);
                markRequested();
                interstitialAd.load();
            } else {
                Log.d(AdPreloader.a, "create ad instance failed, failed to load interstitial");
                loading = false;
                loadFailed = true;
                onLoadFailed();
            }
        } catch (Throwable e) {
            Log.d(AdPreloader.a, "failed to load interstitial: " + e.getLocalizedMessage());
            loading = false;
            loadFailed = true;
            onLoadFailed();
        }
    }

    public void preload() {
        Log.d(AdPreloader.a, "start to load interstitial");
        AdConfig adConfig = this.adConfig;
        if (adConfig != null) {
            // Only type 1 configs load; other types and a null config fail immediately.
            if (adConfig.type == 1) {
                loadInterstitialAd(adConfig);
            } else {
                Log.d(AdPreloader.a, "no available config, failed to load interstitial");
                loadFailed = true;
                onLoadFailed();
            }
        } else {
            Log.d(AdPreloader.a, "no config, failed to load interstitial");
            loadFailed = true;
            onLoadFailed();
        }
    }

    public boolean isFailed() {
        return loadFailed;
    }

    public boolean isReady() {
        // True only after an accepted load or after recycleAd has stored an ad.
        return interstitialAd != null && loaded;
    }

    public BaseAd getCachedInterstitial() {
        return interstitialAd;
    }

    /**
     * Takes back an ad that was shown. It hides the ad, drops its listener and detaches its native
     * view so the view can be attached elsewhere, then makes it the cached ready ad.
     */
    public void recycleAd(BaseAd ad) {
        if (ad != null) {
            ad.hide();
            ad.setAdListener(null);
            View view = ad.getNativeView();
            if (view != null && view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            // The flags are set to the ready state without a new load, so isReady returns true as
            // soon as the ad is stored.
            this.loaded = true;
            this.loadFailed = false;
            this.loading = false;
            // A different ad held at that moment is destroyed before it is replaced; recycling the
            // same ad keeps it alive.
            if (this.interstitialAd != null && this.interstitialAd != ad) {
                this.interstitialAd.destroy();
            }
            this.interstitialAd = ad;
        }
    }

    @Override
    public void destroy() {
        // The inherited cleanup runs first, then the held ad is destroyed and cleared.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

}
