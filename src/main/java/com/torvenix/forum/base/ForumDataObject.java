package com.torvenix.forum.base;

/**
 * An answer of the forum's bbs_four endpoints: its state ("1" is success, see ForumConstants),
 * a message and the data it holds.
 */
public class ForumDataObject<T> {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
