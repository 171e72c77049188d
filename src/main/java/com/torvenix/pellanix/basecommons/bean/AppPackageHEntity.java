/*
 * Holds an id and two address strings, downloadUrl and playSwitchDownloadUrl, which are set and
 * read independently; either may be null.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The H5 package of an app.
 */
public class AppPackageHEntity implements Serializable {
    private int id;
    private String downloadUrl;
    /**
     * Separate from downloadUrl; setting one never fills the other.
     */
    private String playSwitchDownloadUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPlaySwitchDownloadUrl() {
        return playSwitchDownloadUrl;
    }

    public void setPlaySwitchDownloadUrl(String playSwitchDownloadUrl) {
        this.playSwitchDownloadUrl = playSwitchDownloadUrl;
    }
}
