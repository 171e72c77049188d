/*
 * Holds a name, an ID-card string and a real-name state as plain fields with no validation; the
 * state is an int kept apart from the same-named field in BmNewUserInfo, and setting one never
 * updates the other.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The user's real-name information.
 */
public class BmUserIDInfo implements Serializable {
    private String name;
    private String idCard;
    private int realNameAuthentication;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(int realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }
}
