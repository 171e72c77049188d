// Stand-in for the mini-game SDK (not served): what the ad preloader tells its listener.
package com.mgc.leto.game.base.be;

import ad.preload.BaseAdPreloader;

public interface IAdPreloaderListener {
    void onAdCacheFailed(BaseAdPreloader cache);

    void onAdCacheFetched(BaseAdPreloader cache);

    void onAdCacheLoaded(BaseAdPreloader cache);

    void onVideoAdCacheStarted(BaseAdPreloader cache);

    void onVideoAdCacheProgress(BaseAdPreloader cache, int percent);

    void onVideoAdCacheFailed(BaseAdPreloader cache);

    void onVideoAdCacheCompleted(BaseAdPreloader cache);
}
