// Stand-in for the mini-game SDK (not served): calls to the SDK's coin server; it can't be had, so every callback hears of the failure on the main thread.
package com.mgc.leto.game.base.mgc.util;

import android.content.Context;

import com.mgc.leto.game.base.http.HttpCallbackDecode;
import com.mgc.leto.game.base.mgc.bean.AddCoinResultBean;
import com.mgc.leto.game.base.mgc.bean.GameLevelResultBean;
import com.mgc.leto.game.base.mgc.bean.GetUserCoinResultBean;
import com.mgc.leto.game.base.mgc.bean.PassLevelGift;
import com.mgc.leto.game.base.mgc.bean.PreAddCoinResultBean;
import com.mgc.leto.game.base.mgc.bean.WithdrawListResultBean;
import com.mgc.leto.game.base.utils.MainHandler;

import java.util.List;

/**
 * Every method here posts onFailure("-1", "network unavailable") to the main thread and sends no
 * request, unlike the SDK's calls, which go to its coin server; none of the arguments but the
 * callback are read.
 */
public class MGCApiUtil {
    public static void getWithdrawList(Context context, HttpCallbackDecode<WithdrawListResultBean> callback) {
        fail(callback);
    }

    public static void addCoin(Context context, String appId, int coin, String extra, int reason,
                               HttpCallbackDecode<AddCoinResultBean> callback) {
        fail(callback);
    }

    public static void getUserCoin(Context context, HttpCallbackDecode<GetUserCoinResultBean> callback) {
        fail(callback);
    }

    public static void getPassLevelSettings(Context context, String appId, HttpCallbackDecode<List<PassLevelGift>> callback) {
        fail(callback);
    }

    public static void getGameUpgradeSettings(Context context, String appId,
                                              HttpCallbackDecode<List<GameLevelResultBean>> callback) {
        fail(callback);
    }

    public static void preAddCoin(Context context, String appId, int credit, int reason,
                                  HttpCallbackDecode<PreAddCoinResultBean> callback) {
        fail(callback);
    }

    private static void fail(final HttpCallbackDecode<?> callback) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "network unavailable");
            }
        });
    }
}
