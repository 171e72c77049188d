package com.torvenix.braroria.bean;

/**
 * An author's avatar frame: its image.
 */
public class BraroRiaHeadframeBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
