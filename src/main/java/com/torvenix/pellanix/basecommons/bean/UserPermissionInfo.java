package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A permission state.
 */
public class UserPermissionInfo implements Serializable {
    private String state;
    private String msg;
    private String scope;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
