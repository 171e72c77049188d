package com.torvenix.pellanix.forum.bean;

/**
 * An answer of the forum's RewardBean endpoint: its state and message.
 */
public class RewardBean {
    public String state;
    public String msg;
}
