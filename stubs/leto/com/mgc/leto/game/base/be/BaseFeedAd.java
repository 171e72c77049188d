// Stand-in for the mini-game SDK (not served): base of a feed ad.
package com.mgc.leto.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.mgc.leto.game.base.be.bean.AdConfig;

public abstract class BaseFeedAd extends BaseAd {
    public BaseFeedAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IAdListener listener) {
        super(context, container, adConfig, orientation, listener);
    }
}
