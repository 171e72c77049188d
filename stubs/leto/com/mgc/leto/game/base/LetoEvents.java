// Stand-in for the mini-game SDK (not served): event hub; no game runs, so no one listens and no withdraw handler is set.
package com.mgc.leto.game.base;

import com.mgc.leto.game.base.mgc.thirdparty.IWithdraw;

public class LetoEvents {
    public static void dispatchMGCMessage(String msg, Object data) {
    }

    public static IWithdraw getThirdpartyWithdraw() {
        return null;
    }
}
