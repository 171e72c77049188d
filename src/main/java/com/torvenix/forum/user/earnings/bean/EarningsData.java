package com.torvenix.forum.user.earnings.bean;

/**
 * The user's earnings total (state "1" is success).
 */
public class EarningsData {
    private String state;
    private String data;

    public String getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
