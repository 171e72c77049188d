package com.torvenix.forum.bean;

/**
 * StickyNotesBean of the forum, as its endpoint answers it.
 */
public class StickyNotesBean {
    private String post_name;
    private String id;

    public String getId() {
        return id;
    }

    public String getPost_name() {
        return post_name;
    }
}
