package com.torvenix.forum.bean;

/**
 * PostVideoBrowseBean of the forum, as its endpoint answers it.
 */
public class PostVideoBrowseBean {
    private String state;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
