package com.torvenix.pellanix.forum.bean;

/**
 * The answer to a post video's view report: its state ("1" is success) and message.
 */
public class VideoBrowseInfos {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
