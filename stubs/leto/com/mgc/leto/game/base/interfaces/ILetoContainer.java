// Stand-in for the mini-game SDK (not served): a game container as the modules see it.
package com.mgc.leto.game.base.interfaces;

import android.content.Context;

import com.mgc.leto.game.base.config.AppConfig;

public interface ILetoContainer {
    Context getLetoContext();

    AppConfig getAppConfig();

    void notifyServiceSubscribeHandler(String event, String params, int pageId);
}
