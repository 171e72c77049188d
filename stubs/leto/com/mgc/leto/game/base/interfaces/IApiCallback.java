// Stand-in for the mini-game SDK (not served): the answer path of a JS API call.
package com.mgc.leto.game.base.interfaces;

public interface IApiCallback {
    void onResult(String result);
}
