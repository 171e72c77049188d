// Stand-in for the mini-game SDK (not served): what a video ad tells its user.
package com.mgc.leto.game.base.be;

import com.mgc.leto.game.base.sdk.LetoAdInfo;

public interface IVideoAdListener extends IAdListener {
    void onVideoStart(LetoAdInfo adInfo);

    void onVideoPause(LetoAdInfo adInfo);

    void onVideoSkip(LetoAdInfo adInfo);

    void onVideoComplete(LetoAdInfo adInfo);

    void onVideoCache(LetoAdInfo adInfo);
}
