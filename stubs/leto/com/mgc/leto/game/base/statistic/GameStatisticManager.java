// Stand-in for the mini-game SDK (not served): game statistics; they go to the SDK's server, which no run reaches, so they are dropped.
package com.mgc.leto.game.base.statistic;

import android.content.Context;

public class GameStatisticManager {
    public interface StatisticCallback {
        void onResult(boolean success);
    }

    public static void statisticGameLog(Context context, String appId, int event, int scene, String clientKey,
                                        long duration, int progress, String extra, int packageType, String gameVersion,
                                        String adInfo, int compact, int count, StatisticCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
