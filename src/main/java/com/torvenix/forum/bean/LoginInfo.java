package com.torvenix.forum.bean;

/**
 * LoginInfo of the forum, as its endpoint answers it.
 */
public class LoginInfo {
    public String msg;
}
