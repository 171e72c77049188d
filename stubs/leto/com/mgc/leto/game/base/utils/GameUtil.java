// Stand-in for the mini-game SDK (not served): game helpers; no host user was handed to the SDK, so there is none.
package com.mgc.leto.game.base.utils;

import android.content.Context;

import com.mgc.leto.game.base.bean.ThirdUser;

public class GameUtil {
    public static ThirdUser getThirdUserInfo(Context context) {
        return null;
    }
}
