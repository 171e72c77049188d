package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A permission state: msg holds the permissions by name (the readers turn it into a map).
 */
public class UserPermissionInfo implements Serializable {
    private String state;
    private Object msg;
    private String scope;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
