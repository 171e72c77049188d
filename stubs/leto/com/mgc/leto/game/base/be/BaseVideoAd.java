// Stand-in for the mini-game SDK (not served): base of a rewarded video ad.
package com.mgc.leto.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.mgc.leto.game.base.be.bean.AdConfig;

public abstract class BaseVideoAd extends BaseAd {
    public IVideoAdListener mVideoAdListener;

    public BaseVideoAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IVideoAdListener listener) {
        super(context, container, adConfig, orientation, listener);
        mVideoAdListener = listener;
    }
}
