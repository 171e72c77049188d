/*
 * Describes one reward of a welfare: an icon, a name, a granted count, a count as text and a
 * validity tip.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * One reward of a welfare.
 */
public class RewardEntity implements Serializable {
    private String icon;
    private String name;
    /**
     * grantNum is an int while num is a string; the class never converts between them, so each
     * holds whatever was set.
     */
    private int grantNum;
    private String num;
    /**
     * Kept as given; null until set.
     */
    private String validTips;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGrantNum() {
        return grantNum;
    }

    public void setGrantNum(int grantNum) {
        this.grantNum = grantNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getValidTips() {
        return validTips;
    }

    public void setValidTips(String validTips) {
        this.validTips = validTips;
    }
}
