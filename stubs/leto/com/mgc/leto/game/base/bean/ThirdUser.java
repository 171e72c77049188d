// Stand-in for the mini-game SDK (not served): the host's user as the SDK knows it, a plain holder.
package com.mgc.leto.game.base.bean;

public class ThirdUser {
    private String guid;
    private String token;
    private String mobile;

    public String getGuid() {
        return guid;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
