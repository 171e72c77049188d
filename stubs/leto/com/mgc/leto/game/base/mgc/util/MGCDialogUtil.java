// Stand-in for the mini-game SDK (not served): the SDK's red-pack dialogs; their rewards need the coin server, so none is shown and none is returned.
package com.mgc.leto.game.base.mgc.util;

import android.app.Dialog;
import android.content.Context;

import com.mgc.leto.game.base.api.mgc.RedPackRequest;

public class MGCDialogUtil {
    public static Dialog showRedPackDialogForWorkflow1(Context context, RedPackRequest request) {
        return null;
    }

    public static Dialog showRedPackDialogForWorkflow2(Context context, RedPackRequest request) {
        return null;
    }
}
