package com.pellanix.forum.http.bean.forum;

/**
 * The user's titles and head frames (data).
 */
public class DressUpBean {
    public String state;
    public String msg;
    public DressUpData data;
}
