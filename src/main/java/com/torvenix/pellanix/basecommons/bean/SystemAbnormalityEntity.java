/*
 * Holds a system notice as a title and body text, both null until set.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A system notice.
 */
public class SystemAbnormalityEntity implements Serializable {
    private String title;
    /**
     * Stored as given, with no length or format check.
     */
    private String content;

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
}
