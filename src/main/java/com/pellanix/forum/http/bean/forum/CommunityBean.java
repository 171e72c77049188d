package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's CommunityBean endpoint: its state and message.
 */
public class CommunityBean {
    public String state;
    public String msg;
}
