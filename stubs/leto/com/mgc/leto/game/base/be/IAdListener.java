// Stand-in for the mini-game SDK (not served): what an ad tells its user.
package com.mgc.leto.game.base.be;

import com.mgc.leto.game.base.sdk.LetoAdInfo;

public interface IAdListener {
    void onAdLoaded(LetoAdInfo adInfo, int loadTime);

    void onFailed(LetoAdInfo adInfo, String msg);

    void onDismissed(LetoAdInfo adInfo);

    void onPresent(LetoAdInfo adInfo);

    void onClick(LetoAdInfo adInfo);

    void onStimulateSuccess(LetoAdInfo adInfo);
}
