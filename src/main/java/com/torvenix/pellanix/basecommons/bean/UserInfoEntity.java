/*
 * Holds a user shown as an app's sharer: a numeric id, user name, nickname and avatar.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A user as an app's sharer.
 */
public class UserInfoEntity implements Serializable {
    private int userId;
    /**
     * username and nickname are separate fields; the class does not fall back from one to the
     * other when one is null.
     */
    private String username;
    private String nickname;
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
