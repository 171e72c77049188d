/*
 * Summarises the shared cloud saves of a game: whether a share exists, how many there are, a user
 * name and a title.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Shared cloud saves of a game.
 */
public class UserArchiveShareVoEntity implements Serializable {
    /**
     * An int rather than a boolean; shareNum is kept apart, and nothing checks that the two agree.
     */
    private int shareExist;
    private int shareNum;
    private String userName;
    private String title;

    public int getShareExist() {
        return shareExist;
    }

    public void setShareExist(int shareExist) {
        this.shareExist = shareExist;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
