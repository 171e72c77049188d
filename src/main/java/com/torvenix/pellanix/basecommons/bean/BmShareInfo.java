/*
 * Carries the four strings a share needs, title, text, link and icon, as plain fields; none is
 * checked or defaulted, so each reads null until its setter runs.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * What a share shows.
 */
public class BmShareInfo implements Serializable {
    private String title;
    private String content;
    private String linkUrl;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
