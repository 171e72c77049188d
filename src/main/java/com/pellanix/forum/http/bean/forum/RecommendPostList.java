package com.pellanix.forum.http.bean.forum;

/**
 * An answer of the forum's RecommendPostList endpoint: its state and message.
 */
public class RecommendPostList {
    public String state;
    public String msg;
}
