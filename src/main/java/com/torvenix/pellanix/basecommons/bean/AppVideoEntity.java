/*
 * Holds a video's id, its address, a thumbnail address and a displayWay string, each returned
 * exactly as set.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The video of an app.
 */
public class AppVideoEntity implements Serializable {
    private int id;
    private String url;
    private String thumbnail;
    /**
     * A String, not an enum, so any value is accepted and a reader must handle values it does not
     * expect.
     */
    private String displayWay;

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDisplayWay() {
        return displayWay;
    }

    public void setDisplayWay(String displayWay) {
        this.displayWay = displayWay;
    }
}
