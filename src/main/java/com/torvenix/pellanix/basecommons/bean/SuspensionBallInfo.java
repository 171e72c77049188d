/*
 * Describes the floating ball: its icon, title and introduction, two addresses, a countdown with
 * its own address, and a received state.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The floating ball.
 */
public class SuspensionBallInfo implements Serializable {
    private String icon;
    private String title;
    private String introduction;
    /**
     * linkUrl and jumpUrl are separate strings; the class does not choose between them.
     */
    private String linkUrl;
    private String jumpUrl;
    /**
     * A long whose unit the class does not fix; 0 when never set.
     */
    private long countdown;
    /**
     * The address tied to the countdown, separate from linkUrl and jumpUrl.
     */
    private String countdownUrl;
    /**
     * An int, not a boolean, so it can hold more than two states; 0 when never set.
     */
    private int isReceive;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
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

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }
}
