/*
 * Holds a screenshot's id, its image address and an attribute string, each stored exactly as
 * given.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A screenshot of an app.
 */
public class AppScreenshotsEntity implements Serializable {
    private int id;
    private String url;
    /**
     * Kept as text; no format is parsed or checked here.
     */
    private String attribute;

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

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
