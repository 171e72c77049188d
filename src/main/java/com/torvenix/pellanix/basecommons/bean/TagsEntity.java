/*
 * Holds a tag of an app as two id and name pairs.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A tag of an app.
 */
public class TagsEntity implements Serializable {
    /**
     * id and name are independent of tagId and tagName; nothing copies between the pairs, so
     * readers must use the pair that was filled.
     */
    private int id;
    private String name;
    private int tagId;
    private String tagName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
