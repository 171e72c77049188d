package com.torvenix.braroria.bean;

/**
 * A tag that users often give videos.
 */
public class CommonlyTags {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
