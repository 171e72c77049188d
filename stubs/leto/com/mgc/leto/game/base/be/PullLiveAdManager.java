// Stand-in for the mini-game SDK (not served): wake-up ads; they come from the ad server, so none is held.
package com.mgc.leto.game.base.be;

import android.content.Context;

import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.be.bean.mgc.VideoBean;
import com.mgc.leto.game.base.be.bean.pulllive.PullAdBean;

public class PullLiveAdManager {
    private static PullLiveAdManager instance;

    public static synchronized PullLiveAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new PullLiveAdManager();
        }
        return instance;
    }

    public PullAdBean getValidePullLifeAd(Context context) {
        return null;
    }

    public static MgcAdBean convertMgcAdBean(PullAdBean pullAd) {
        MgcAdBean ad = new MgcAdBean();
        ad.video = new VideoBean();
        ad.video.videourl = pullAd.getAwaken_ad_video();
        return ad;
    }
}
