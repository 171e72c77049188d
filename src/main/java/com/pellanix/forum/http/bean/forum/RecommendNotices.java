package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's RecommendNotices endpoint: its state and message.
 */
public class RecommendNotices {
    public String state;
    public String msg;
}
