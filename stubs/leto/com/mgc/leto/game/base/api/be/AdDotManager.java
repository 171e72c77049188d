// Stand-in for the mini-game SDK (not served): ad reports; they go to the ad servers, which no run reaches, so they are dropped and a given callback hears of the failure.
package com.mgc.leto.game.base.api.be;

import android.content.Context;

import com.mgc.leto.game.base.api.be.bean.AdReportBean;
import com.mgc.leto.game.base.sdk.LetoAdInfo;
import com.mgc.leto.game.base.utils.MainHandler;

public class AdDotManager {
    public interface DotCallback {
        void onResult(boolean success);
    }

    public static void sendAdDot(AdReportBean report, DotCallback callback) {
        fail(callback);
    }

    public static void showDot(String url, DotCallback callback) {
        fail(callback);
    }

    public static void reportAdTrace(Context context, LetoAdInfo adInfo, int action, int adType, String gameId) {
    }

    public static void reportAdFailTrace(Context context, LetoAdInfo adInfo, int action, int adType, String gameId) {
    }

    private static void fail(final DotCallback callback) {
        if (callback != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(false);
                }
            });
        }
    }
}
