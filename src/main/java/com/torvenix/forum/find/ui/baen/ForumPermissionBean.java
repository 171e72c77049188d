package com.torvenix.forum.find.ui.baen;

/**
 * ForumPermissionBean of the forum, as its endpoint answers it: msg holds the user's permissions,
 * by name (state "0": nothing to change).
 */
public class ForumPermissionBean {
    public Object msg;
    public String state;
}
