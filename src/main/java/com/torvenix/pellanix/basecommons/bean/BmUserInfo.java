package com.torvenix.pellanix.basecommons.bean;

import com.pellanix.greendaolib.bean.BmUserToken;

/**
 * A signed-in user: the token of the session and the user's details, which it also holds flat.
 */
public class BmUserInfo extends BmNewUserInfo {
    private BmUserToken userToken;
    private BmNewUserInfo userDetail;

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }
}
