package com.torvenix.pellanix.forum.bean;

/**
 * AddUserBean of the forum, as its endpoint answers it.
 */
public class AddUserBean {
    private String userName;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
