// Stand-in for the mini-game SDK (not served): what a coin dialog tells when it closes.
package com.mgc.leto.game.base.mgc.dialog;

public interface IMGCCoinDialogListener {
    void onExit(boolean clickGetCoin, int adType);
}
