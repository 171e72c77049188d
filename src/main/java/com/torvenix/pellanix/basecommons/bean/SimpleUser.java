/*
 * Keeps an account saved on this device: its name and password, when it was saved, its token and
 * its details.
 */
package com.torvenix.pellanix.basecommons.bean;

import com.pellanix.greendaolib.bean.BmUserToken;
import java.io.Serializable;

/**
 * An account kept on this device for switching between accounts.
 */
public class SimpleUser implements Serializable {
    private String username;
    private String password;
    /** When the account was saved, in milliseconds, as text. */
    private String timeSort;
    /**
     * BmUserToken comes from the greendaolib bean package; null until set.
     */
    private BmUserToken userToken;
    private BmNewUserInfo userDetail;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTimeSort() {
        return timeSort;
    }

    public void setTimeSort(String timeSort) {
        this.timeSort = timeSort;
    }

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Leaves every field null.
     */
    public SimpleUser() {
    }

    /**
     * Sets only username and password; timeSort, userToken and userDetail stay null until their
     * setters run, so a user built here has no saved time to sort by.
     */
    public SimpleUser(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
