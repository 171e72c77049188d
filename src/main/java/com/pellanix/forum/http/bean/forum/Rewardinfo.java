package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's Rewardinfo endpoint: its state and message.
 */
public class Rewardinfo {
    public String state;
    public String msg;
}
