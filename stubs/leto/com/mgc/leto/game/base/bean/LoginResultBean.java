// Stand-in for the mini-game SDK (not served): the SDK's user, a plain holder.
package com.mgc.leto.game.base.bean;

public class LoginResultBean {
    private String mem_id;
    private String gender;
    private String nickname;
    private String portrait;

    public String getMem_id() {
        return mem_id;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }
}
