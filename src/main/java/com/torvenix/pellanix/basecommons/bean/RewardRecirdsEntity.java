/*
 * Records one reward given to a comment: who gave it, how much, the comment, when, and the giver's
 * picture. All values are strings, so amounts and times are carried as text without parsing.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * One reward to a comment.
 */
public class RewardRecirdsEntity implements Serializable {
    private String nickname;
    /**
     * Text, not a number; summing amounts needs parsing first.
     */
    private String amount;
    private String comment;
    private String rewardDateStr;
    /**
     * headUrl and avatar are two separate picture fields; neither falls back to the other.
     */
    private String headUrl;
    private String avatar;
    /**
     * Separate from rewardDateStr; the class keeps both as set.
     */
    private String receiveTime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRewardDateStr() {
        return rewardDateStr;
    }

    public void setRewardDateStr(String rewardDateStr) {
        this.rewardDateStr = rewardDateStr;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }
}
