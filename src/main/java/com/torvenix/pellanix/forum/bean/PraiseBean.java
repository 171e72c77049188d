package com.torvenix.pellanix.forum.bean;

/**
 * The answer to a like, a browse or a play-time report: its state ("1" is success) and message.
 */
public class PraiseBean {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
