package com.torvenix.pellanix.forum.bean;

/**
 * A search suggestion for what was typed so far: the app's name and id.
 */
public class FuzzySearchInfo {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
