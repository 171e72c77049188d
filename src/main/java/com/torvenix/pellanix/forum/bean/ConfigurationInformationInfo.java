package com.torvenix.pellanix.forum.bean;

/**
 * The settings of a third-party sign-in (the WeChat authorization request): its scope and the
 * state that comes back with the answer.
 */
public class ConfigurationInformationInfo {
    private String scope;
    private String state;

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
