/*
 * A serializable bean for one announcement: an int id and four strings. All fields have getters,
 * and all except tagTypeStr have setters.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An announcement of a game's detail page.
 */
public class AnnouncementsEntity implements Serializable {
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int id;
    private String title;
    private String content;
    private String jumpUrl;
    /**
     * There is no setter here, so code that fills the bean through setters leaves this null.
     */
    private String tagTypeStr;

    public String getTagTypeStr() {
        return tagTypeStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
