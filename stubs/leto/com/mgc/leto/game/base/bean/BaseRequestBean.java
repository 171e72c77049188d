// Stand-in for the mini-game SDK (not served): the common part of a request to the SDK's server, a plain holder.
package com.mgc.leto.game.base.bean;

public class BaseRequestBean {
    private String app_id;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
