// Stand-in for the mini-game SDK (not served): what one preloader (the project's ad.preload classes) tells its owner.
package com.mgc.leto.game.base.be;

import ad.preload.BaseAdPreloader;

public interface IPreloadEventListener {
    void onPreloadSuccess(BaseAdPreloader preloader);

    void onPreloadFailed(BaseAdPreloader preloader);

    void onPreloadVideoCacheStarted(BaseAdPreloader preloader);

    void onPreloadVideoCacheProgress(BaseAdPreloader preloader, int progress);

    void onPreloadVideoCacheCompleted(BaseAdPreloader preloader);

    void onPreloadVideoCacheFailed(BaseAdPreloader preloader);
}
