package com.torvenix.forum.find.ui.baen;

/**
 * ForumPermissionBean of the forum, as its endpoint answers it.
 */
public class ForumPermissionBean {
    public String msg;
    public String state;
}
