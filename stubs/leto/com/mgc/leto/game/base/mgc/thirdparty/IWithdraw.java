// Stand-in for the mini-game SDK (not served): the host's own withdraw flow.
package com.mgc.leto.game.base.mgc.thirdparty;

import android.content.Context;

public interface IWithdraw {
    void requestWithdraw(Context context, WithdrawRequest request);
}
