package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's ClassListBean endpoint: its state and message.
 */
public class ClassListBean {
    public String state;
    public String msg;
}
