/*
 * A serializable bean for one icon corner mark: an int id, an image URL and an int position.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A corner mark of an app icon: the image shown at one corner.
 */
public class AppCornerMarkEntity implements Serializable {
    private int id;
    /**
     * Null unless set, so there may be no image to load.
     */
    private String cornerMarkUrl;
    /**
     * A plain int with no range check here; it reads 0 when unset.
     */
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCornerMarkUrl() {
        return cornerMarkUrl;
    }

    public void setCornerMarkUrl(String cornerMarkUrl) {
        this.cornerMarkUrl = cornerMarkUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
