/*
 * Carries a task's state as plain fields: a receive flag, the title, reward, icon and link it
 * shows, a countdown with its own link, and a sign-in rebate card. The first nine fields have
 * getters and setters, while the card fields have only getters.
 */
package com.torvenix.pellanix.basecommons.bean.task;

import java.io.Serializable;
import java.util.List;

/**
 * The red-packet task: whether it was received, the floating ball it shows and its countdown.
 */
public class TaskReceiveInfo implements Serializable {
    /**
     * An int flag whose values are not checked here; it reads 0 when never set.
     */
    private int isReceive;
    private String code;
    private String taskReward;
    private String title;
    private String introduction;
    private String icon;
    private String linkUrl;
    /**
     * A long whose unit is not given here; it reads 0 when unset.
     */
    private long countdown;
    private String countdownUrl;
    // The sign-in rebate card: the user's card id, its values still to claim and tomorrow's value.
    private int userGoodsId;
    /**
     * Holds boxed Integers, so a null element throws NullPointerException when unboxed to int. The
     * getter returns the list itself, or null if it is absent.
     */
    private List<Integer> unclaimedValues;
    private int tomorrowValue;

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCountdownUrl() {
        return countdownUrl;
    }

    public void setCountdownUrl(String countdownUrl) {
        this.countdownUrl = countdownUrl;
    }

    public int getUserGoodsId() {
        return userGoodsId;
    }

    public List<Integer> getUnclaimedValues() {
        return unclaimedValues;
    }

    /**
     * Reads 0 when absent, and that cannot be told apart from a real value of zero.
     */
    public int getTomorrowValue() {
        return tomorrowValue;
    }
}
