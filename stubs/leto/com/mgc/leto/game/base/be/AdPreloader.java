// Stand-in for the mini-game SDK (not served): hands out the ad preloader: the project's bidding or cache preloader, as the policy says.
package com.mgc.leto.game.base.be;

import android.content.Context;

import com.mgc.leto.game.base.mgc.model.MGCSharedModel;

import ad.preload.AdPreloadCache;
import ad.preload.BiddingAdPreloader;

public class AdPreloader {
    public static final String a = "AdPreloader";

    private static IAdPreloader instance;

    public static synchronized IAdPreloader getInstance(Context context) {
        if (instance == null) {
            instance = LetoAd.isUseBidding() || MGCSharedModel.isBiddingAdPolicy
                    ? new BiddingAdPreloader(context) : new AdPreloadCache(context);
        }
        return instance;
    }
}
