package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's BoradBean endpoint: its state and message.
 */
public class BoradBean {
    public String state;
    public String msg;
}
