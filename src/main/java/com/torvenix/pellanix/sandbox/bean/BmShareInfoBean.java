/*
 * Three strings with getters and setters, each null until set; Serializable lets the bean travel
 * in an Intent or Bundle.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * The content to share: the link and its text.
 */
public class BmShareInfoBean implements Serializable {
    private String title;
    private String content;
    /**
     * Kept as text, and nothing here checks that it is a valid link.
     */
    private String linkUrl;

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
}
