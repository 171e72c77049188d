package ad.preload;

import android.content.Context;

import com.mgc.leto.game.base.be.IPreloadEventListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.config.AppConfig;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;

/**
 * Base of one preloaded ad (feed, interstitial or video): the config it loads, its load state
 * (loading, then loaded or loadFailed) and the owner that hears about it.
 */
public abstract class BaseAdPreloader {
    /** A loaded ad older than this is stale: ad networks keep a fill about half an hour. */
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    public Context mContext;
    public AdConfig adConfig;
    public AppConfig appConfig;
    public boolean loading;
    public boolean loaded;
    public boolean loadFailed;
    public int actionType;
    public long requestTime;
    public IPreloadEventListener listener;

    public BaseAdPreloader(Context context, AdConfig adConfig) {
        this.mContext = context;
        this.adConfig = adConfig;
    }

    public void setListener(IPreloadEventListener listener) {
        this.listener = listener;
    }

    public AdConfig getConfig() {
        return adConfig;
    }

    public boolean isLoading() {
        return loading;
    }

    /** The same config of the ad server. */
    public boolean matchesConfig(AdConfig config) {
        return config != null && adConfig != null && config.id == adConfig.id;
    }

    /** The same ad network and app, so the ad fits the place the config asks for. */
    public boolean matchesSlot(AdConfig config) {
        return config != null && adConfig != null
                && String.valueOf(config.getPlatform()).equalsIgnoreCase(String.valueOf(adConfig.getPlatform()))
                && String.valueOf(config.getApp_id()).equals(String.valueOf(adConfig.getApp_id()));
    }

    /** Requested so long ago that a fill would no longer be shown. */
    public boolean isExpired() {
        return requestTime > 0 && System.currentTimeMillis() - requestTime > EXPIRE_MILLIS;
    }

    public void markRequested() {
        requestTime = System.currentTimeMillis();
    }

    /** Forgets the last load before a new one starts. */
    public void releaseAd() {
        loaded = false;
        loadFailed = false;
        requestTime = 0;
    }

    public void recordActionType(int actionType) {
        this.actionType = actionType;
    }

    /** An action type that the settings disable (MGCSharedModel.disableActionType). */
    public boolean isActionRejected(int actionType) {
        if (MGCSharedModel.disableActionType != null) {
            for (int type : MGCSharedModel.disableActionType) {
                if (type == actionType) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The ad is loaded: the owner hears of it. */
    public void refreshFeed() {
        if (listener != null) {
            listener.onPreloadSuccess(this);
        }
    }

    public void onLoadFailed() {
        if (listener != null) {
            listener.onPreloadFailed(this);
        }
    }

    public void onVideoStarted() {
        if (listener != null) {
            listener.onPreloadVideoCacheStarted(this);
        }
    }

    public void updateProgress(int progress) {
        if (listener != null) {
            listener.onPreloadVideoCacheProgress(this, progress);
        }
    }

    public void onVideoFinished() {
        if (listener != null) {
            listener.onPreloadVideoCacheCompleted(this);
        }
    }

    public void onVideoError() {
        if (listener != null) {
            listener.onPreloadVideoCacheFailed(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
