// Stand-in for the mini-game SDK (not served): the SDK's login; no one has logged in to the SDK.
package com.mgc.leto.game.base.login;

import android.content.Context;

import com.mgc.leto.game.base.bean.LoginResultBean;

public class LoginManager {
    public static String getUserId(Context context) {
        return "";
    }

    public static String getMobile(Context context) {
        return "";
    }

    public static LoginResultBean getUserLoginInfo(Context context) {
        return null;
    }
}
