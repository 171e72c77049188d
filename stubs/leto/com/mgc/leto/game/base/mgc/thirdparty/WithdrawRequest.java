// Stand-in for the mini-game SDK (not served): a withdraw request handed to the host.
package com.mgc.leto.game.base.mgc.thirdparty;

import android.content.Context;

public class WithdrawRequest {
    public final Context context;

    public WithdrawRequest(Context context) {
        this.context = context;
    }
}
