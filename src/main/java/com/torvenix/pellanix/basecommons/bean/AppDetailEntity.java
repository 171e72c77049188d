/*
 * A serializable bean of an app's detail with six String and six int fields. Only introduction,
 * features and the four need/support fields have setters. The other six are read-only here, so
 * code that fills the bean through setters leaves those strings null and those ints 0.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Texts of an app's detail.
 */
public class AppDetailEntity implements Serializable {
    private String introduction;
    private String features;
    /**
     * The need and support fields are ints rather than booleans; each reads 0 when unset.
     */
    private int needSixtyFourSign;
    private int needGoogleFramework;
    private int needRoleId;
    private int supportCloudArchive;
    /**
     * Getter only, like content, rechargeRebate and highestRebate.
     */
    private String recommend;
    /**
     * An int with a getter only; it stays 0 unless set by direct field access.
     */
    private int existRechargeRebated;
    private int existAutoRebated;
    /**
     * Held as a String rather than a number, so any arithmetic needs the caller to parse it.
     */
    private String highestRebate;
    /**
     * Separate from introduction and features, and read-only here.
     */
    private String content;
    private String rechargeRebate;

    public String getContent() {
        return content;
    }

    public String getRechargeRebate() {
        return rechargeRebate;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getExistRechargeRebated() {
        return existRechargeRebated;
    }

    public int getExistAutoRebated() {
        return existAutoRebated;
    }

    public String getHighestRebate() {
        return highestRebate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public int getNeedSixtyFourSign() {
        return needSixtyFourSign;
    }

    public void setNeedSixtyFourSign(int needSixtyFourSign) {
        this.needSixtyFourSign = needSixtyFourSign;
    }

    public int getNeedGoogleFramework() {
        return needGoogleFramework;
    }

    public void setNeedGoogleFramework(int needGoogleFramework) {
        this.needGoogleFramework = needGoogleFramework;
    }

    public int getNeedRoleId() {
        return needRoleId;
    }

    public void setNeedRoleId(int needRoleId) {
        this.needRoleId = needRoleId;
    }

    public int getSupportCloudArchive() {
        return supportCloudArchive;
    }

    public void setSupportCloudArchive(int supportCloudArchive) {
        this.supportCloudArchive = supportCloudArchive;
    }
}
