package com.torvenix.pellanix.forum.bean;

/**
 * An answer of the forum's BoardInfosBean endpoint: its state and message.
 */
public class BoardInfosBean {
    public String state;
    public String msg;
}
