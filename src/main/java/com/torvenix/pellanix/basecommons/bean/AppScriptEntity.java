/*
 * Pairs an id with one address string; both stay 0 and null until their setters are called.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The speed-up script of an app.
 */
public class AppScriptEntity implements Serializable {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
