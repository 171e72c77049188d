package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A promotion image of an app.
 */
public class AppPromoteImagesEntity implements Serializable {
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

    /** The image's address, as the home rows show it. */
    private String promoteImage;

    public String getPromoteImage() {
        return promoteImage;
    }

    public void setPromoteImage(String promoteImage) {
        this.promoteImage = promoteImage;
    }
}
