/*
 * Holds a user's profile as plain fields with getters and setters, and is the parent of
 * BmUserInfo, which inherits every field. Nothing is checked or derived: the status ints, sex and
 * birthday are stored exactly as given, and unset fields read 0 or null.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A user's details as the user server gives them.
 */
public class BmNewUserInfo implements Serializable {
    /**
     * id and userId are two separate ints; neither setter touches the other, so they can differ.
     */
    private int id;
    private int userId;
    private String username;
    private int usernameStatus;
    private int passwordStatus;
    private String nickname;
    private String avatar;
    private int sex;
    /**
     * Kept as text; no date parsing or range check happens in this bean.
     */
    private String birthday;
    /**
     * A String, so a leading plus sign or zero is kept.
     */
    private String phone;
    private int wechatStatus;
    private int qqStatus;
    private int weiboStatus;
    /**
     * Separate from the same-named field in BmUserIDInfo; setting one never updates the other.
     */
    private int realNameAuthentication;
    private int discountPlan;
    /** The user's type (UserManager.type): AppConstants.vipUserType buys cards in the coin mall. */
    private int userType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getUsernameStatus() {
        return usernameStatus;
    }

    public void setUsernameStatus(int usernameStatus) {
        this.usernameStatus = usernameStatus;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(int wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public int getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }

    public int getWeiboStatus() {
        return weiboStatus;
    }

    public void setWeiboStatus(int weiboStatus) {
        this.weiboStatus = weiboStatus;
    }

    public int getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(int realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public int getDiscountPlan() {
        return discountPlan;
    }

    public void setDiscountPlan(int discountPlan) {
        this.discountPlan = discountPlan;
    }

    /**
     * No setter exists, so a value arrives only by writing the private field directly, as
     * reflection-based deserializers do; otherwise it reads 0.
     */
    public int getUserType() {
        return userType;
    }
}
