// Stand-in for the mini-game SDK (not served): game details come from the SDK's server, which no run reaches: the listener hears of the failure.
package com.mgc.leto.game.base.interact;

import android.content.Context;

import com.mgc.leto.game.base.bean.GameModel;
import com.mgc.leto.game.base.utils.MainHandler;

public class GetGameInfoInteract {
    public interface GetGameInfoListener {
        void onSuccess(GameModel gameModel);

        void onFail(String errorNo, String errorMsg);
    }

    public static void getGameInfo(Context context, String gameId, final GetGameInfoListener listener) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onFail("-1", "network unavailable");
            }
        });
    }
}
