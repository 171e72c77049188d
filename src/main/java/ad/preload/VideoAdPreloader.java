/*
 * Preloads one rewarded video ad for a chosen orientation and, for ads of type RewardedVideoAd,
 * downloads the video file ahead of play. loadVideo stores the orientation and picks a loader by
 * config type: type 1 goes through getRewardedVideoAd and type 2 through getApiVideoAd. Both
 * loaders release the previous ad, report the request and start loading. The listener settles the
 * inherited loading, loaded and loadFailed flags and, on an accepted RewardedVideoAd, asks
 * UrlFileCache for its video URL with this object as the download listener. The download callbacks
 * keep cached, failed, progress and downloading in step. Failures retry after one second unless a
 * bidding switch is on.
 */
package ad.preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.storage.DownloadListener2;
import app.storage.UrlFileCache;

import com.mgc.leto.game.base.api.be.AdDotManager;
import com.mgc.leto.game.base.api.be.bean.AdReportBean;
import com.mgc.leto.game.base.api.be.bean.AdReportEvent;
import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.AdPreloader;
import com.mgc.leto.game.base.be.BaseVideoAd;
import com.mgc.leto.game.base.be.IVideoAdListener;
import com.mgc.leto.game.base.be.LetoAd;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.MainHandler;

import java.io.File;

public class VideoAdPreloader extends BaseAdPreloader implements DownloadListener2 {

    /**
     * The ad being loaded or held; it is replaced on each load and set to null after a rejected or
     * failed load.
     */
    public BaseVideoAd videoAd;
    /**
     * Orientation from the last loadVideo; retries reuse it, and it selects both the ad
     * orientation and the reported position id.
     */
    public boolean landscape;
    /**
     * Failure budget decremented before the check: from 3, failures one and two retry and the
     * third is reported.
     */
    public int retryCount = 3;
    /**
     * Download state of the video file, written only by the DownloadListener2 callbacks at the end
     * of this class.
     */
    public boolean cached = false;
    public boolean failed = false;
    /**
     * Ranges from 0 to 100 as reported by the download; it is set to 100 on completion and reset
     * to 0 on start or error.
     */
    public int progress = 0;
    public boolean downloading = false;

    public IVideoAdListener listener = new IVideoAdListener() {

        @Override
        public void onVideoStart(LetoAdInfo adInfo) {
        }

        @Override
        public void onVideoPause(LetoAdInfo adInfo) {
        }

        @Override
        public void onVideoSkip(LetoAdInfo adInfo) {
        }

        @Override
        public void onVideoComplete(LetoAdInfo adInfo) {
        }

        @Override
        public void onVideoCache(LetoAdInfo adInfo) {
        }

        @Override
        public void onDismissed(LetoAdInfo adInfo) {
            // Display events are only traced; they do not change the load state.
            LetoTrace.d(AdPreloader.a, adInfo.getAdPlatform() + " onDismissed: " + adInfo.getAdSourceIndex());
        }

        @Override
        public void onPresent(LetoAdInfo adInfo) {
            LetoTrace.d(AdPreloader.a, adInfo.getAdPlatform() + " onPresent: " + adInfo.getAdSourceIndex());
        }

        @Override
        public void onClick(LetoAdInfo adInfo) {
            LetoTrace.d(AdPreloader.a, adInfo.getAdPlatform() + " onClick: " + adInfo.getAdSourceIndex());
        }

        @Override
        public void onAdLoaded(LetoAdInfo adInfo, int loadTime) {
            // Callbacks that arrive after the load has ended are dropped.
            if (!loading) {
                return;
            }
            if (videoAd != null) {
                recordActionType(videoAd.getActionType());
            }
            if (videoAd != null && !isActionRejected(videoAd.getActionType())) {
                loadFailed = false;
                loaded = true;
                loading = false;
                LetoTrace.d(AdPreloader.a, adInfo.getAdPlatform() + " onAdLoaded: " + adInfo.getAdSourceIndex());
                // Start caching the video file of API video ads
                if (videoAd instanceof RewardedVideoAd) {
                    MgcAdBean adBean = ((RewardedVideoAd) videoAd).getAdBean();
                    if (adBean != null && adBean.video != null
                            && !TextUtils.isEmpty(adBean.video.videourl)) {
                        // Download results come back through onStart, onProgress, onComplete and
                        // onError below.
                        UrlFileCache.getInstance(mContext).requestFile(adBean.video.videourl,
                                VideoAdPreloader.this);
                    }
                }
                // refreshFeed runs whether or not a download was requested.
                refreshFeed();
                return;
            }
            if (videoAd != null) {
                videoAd.destroy();
                videoAd = null;
            }
            loadFailed = true;
            loaded = false;
            loading = false;
            LetoTrace.d(AdPreloader.a,
                    adInfo.getAdPlatform() + " onAdLoaded: " + adInfo.getAdSourceIndex()
                            + ", but video action type not accepted, abandon and reload");
            // Either the global bidding switch or the shared bidding policy reports the failure at
            // once, with no retry.
            if (LetoAd.isUseBidding() || MGCSharedModel.isBiddingAdPolicy) {
                onLoadFailed();
            } else {
                retryCount--;
                if (retryCount > 0) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries through loadVideo with the stored orientation, so the config
                            // type is checked again.
                            loadVideo(landscape);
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
            if (videoAd != null) {
                videoAd.destroy();
                videoAd = null;
            }
            loadFailed = true;
            loaded = false;
            loading = false;
            LetoTrace.d(AdPreloader.a, adInfo.getAdPlatform() + " onFailed: " + adInfo.getAdSourceIndex());
            if (LetoAd.isUseBidding() || MGCSharedModel.isBiddingAdPolicy) {
                onLoadFailed();
            } else {
                retryCount--;
                if (retryCount > 0) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadVideo(landscape);
                        }
                    }, 1000);
                } else {
                    onLoadFailed();
                }
            }
        }

        @Override
        public void onStimulateSuccess(LetoAdInfo adInfo) {
        }
    };

    public VideoAdPreloader(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    private void loadRewardedVideo(AdConfig adConfig) {
        try {
            loading = true;
            releaseAd();
            // Orientation is passed as 2 for landscape and 1 for portrait; a null result means no
            // instance could be created, and that fails at once.
            videoAd = AdManager.getInstance().getRewardedVideoAd(mContext, adConfig, null,
                    landscape ? 2 : 1,
                    listener);
            if (videoAd != null) {
                AdReportBean reportBean = new AdReportBean(mContext);
                reportBean.setAction(AdReportEvent.LETO_AD_REQUEST.getValue());
                // The reported position id and ad type follow the orientation: the horizontal id
                // with type 11 for landscape, and the plain video id with type 5 for portrait.
                reportBean.setAdPosId(landscape ? this.adConfig.getVideo_horizontal_pos_id()
                        : this.adConfig.getVideo_pos_id());
                reportBean.setAdType(landscape
                        ? 11
                        : 5);
                reportBean.setOrigin(this.adConfig.id);
                reportBean.setGameId(appConfig == null ? "" : appConfig.getAppId());
                reportBean.setCkey(adConfig.getRequestTag());
                reportBean.setPreload(true);
                AdDotManager.sendAdDot(reportBean, null);
                markRequested();
                videoAd.load();
            } else {
                Log.d(AdPreloader.a, "create ad instance failed, failed to load video");
                loading = false;
                loadFailed = true;
                onLoadFailed();
            }
        } catch (Throwable e) {
            Log.d(AdPreloader.a, "failed to load video: " + e.getLocalizedMessage());
            loading = false;
            loadFailed = true;
            onLoadFailed();
        }
    }

    /**
     * Same steps as loadRewardedVideo, except that the ad comes from getApiVideoAd; the request
     * report is identical.
     */
    private void loadApiVideo(AdConfig adConfig) {
        try {
            loading = true;
            releaseAd();
            videoAd = AdManager.getInstance().getApiVideoAd(mContext, adConfig, null,
                    landscape ? 2 : 1,
                    listener);
            if (videoAd != null) {
                AdReportBean reportBean = new AdReportBean(mContext);
                reportBean.setAction(AdReportEvent.LETO_AD_REQUEST.getValue());
                reportBean.setAdPosId(landscape ? this.adConfig.getVideo_horizontal_pos_id()
                        : this.adConfig.getVideo_pos_id());
                reportBean.setAdType(landscape
                        ? 11
                        : 5);
                reportBean.setOrigin(this.adConfig.id);
                reportBean.setGameId(appConfig == null ? "" : appConfig.getAppId());
                reportBean.setCkey(adConfig.getRequestTag());
                reportBean.setPreload(true);
                AdDotManager.sendAdDot(reportBean, null);
                markRequested();
                videoAd.load();
            } else {
                Log.d(AdPreloader.a, "create ad instance failed, failed to load video");
                loading = false;
                loadFailed = true;
                onLoadFailed();
            }
        } catch (Throwable e) {
            Log.d(AdPreloader.a, "failed to load video: " + e.getLocalizedMessage());
            loading = false;
            loadFailed = true;
            onLoadFailed();
        }
    }

    /**
     * Entry point for the first load and for every retry; the orientation is stored before either
     * loader reads it.
     */
    public void loadVideo(boolean landscape) {
        this.landscape = landscape;
        Log.d(AdPreloader.a, "start to load video");
        AdConfig adConfig = this.adConfig;
        if (adConfig != null) {
            // Type 1 uses the getRewardedVideoAd path and type 2 the getApiVideoAd path; any other
            // type, or a null config, fails without a retry.
            if (adConfig.type == 1) {
                loadRewardedVideo(adConfig);
            } else if (adConfig.type == 2) {
                loadApiVideo(adConfig);
            } else {
                Log.d(AdPreloader.a, "no available config, failed to load video");
                loadFailed = true;
                onLoadFailed();
            }
        } else {
            Log.d(AdPreloader.a, "no config, failed to load video");
            loadFailed = true;
            onLoadFailed();
        }
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isFailed() {
        return loadFailed;
    }

    public boolean isReady() {
        // True after an accepted load even while the video file is still downloading; check cached
        // or getProgress for the state of the file.
        return videoAd != null && loaded;
    }

    public BaseVideoAd getCachedVideo() {
        return videoAd;
    }

    public boolean isApiVideo() {
        // True when the held ad is a RewardedVideoAd, the only kind whose video file is downloaded
        // here.
        return videoAd instanceof RewardedVideoAd;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onStart(String url) {
        // A new download clears the cached and failed flags and restarts progress at 0.
        downloading = true;
        cached = false;
        failed = false;
        progress = 0;
        onVideoStarted();
    }

    @Override
    public void onComplete(String url, File file) {
        // Completion marks the file as cached at progress 100; the file argument is not kept.
        downloading = false;
        cached = true;
        failed = false;
        progress = 100;
        onVideoFinished();
    }

    @Override
    public void onError(String url, String msg) {
        // An error leaves cached false and resets progress to 0, so a later query does not see
        // partial progress.
        downloading = false;
        failed = true;
        cached = false;
        progress = 0;
        onVideoError();
    }

    @Override
    public void onProgress(String url, int progress) {
        // The latest value is stored before it is forwarded, so getProgress matches what
        // updateProgress receives.
        this.progress = progress;
        updateProgress(progress);
    }

}
