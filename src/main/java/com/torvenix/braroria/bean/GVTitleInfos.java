package com.torvenix.braroria.bean;

/**
 * A user's title badge: its image.
 */
public class GVTitleInfos {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
