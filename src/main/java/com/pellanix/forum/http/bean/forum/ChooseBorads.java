package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's ChooseBorads endpoint: its state and message.
 */
public class ChooseBorads {
    public String state;
    public String msg;
}
