/*
 * Holds one advert's fields as a plain serializable bean: each private field has its own getter
 * and setter, and no method reads or changes any other field, so values pass through as given.
 * Fields never set keep Java's defaults, 0 for the ints and null for the strings, so callers
 * reading the URLs or contact strings must allow for null. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or renaming a field makes older serialized
 * copies unreadable.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * One advert of the splash or exit page.
 */
public class BmHomePeacockData implements Serializable {
    private int id;
    private String position;
    private String name;
    private String imgUrl;
    private String jumpUrl;
    /**
     * An int code rather than a URL; the setter does no range check, so any int given is kept.
     */
    private int jumpType;
    private int source;
    /**
     * A bare int with no unit fixed here; an unset value also reads 0, so zero and absent look the
     * same.
     */
    private int overTime;
    private String enterpriseQQ;
    /**
     * Stored apart from enterpriseQQ; setting either leaves the other unchanged, so they can
     * disagree.
     */
    private String enterpriseQQUrl;
    private String serviceQq;
    private String officialQq;
    private String webchat;
    /**
     * Kept as a String, so any leading zeros in the key survive.
     */
    private String groupKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public String getEnterpriseQQ() {
        return enterpriseQQ;
    }

    public void setEnterpriseQQ(String enterpriseQQ) {
        this.enterpriseQQ = enterpriseQQ;
    }

    public String getEnterpriseQQUrl() {
        return enterpriseQQUrl;
    }

    public void setEnterpriseQQUrl(String enterpriseQQUrl) {
        this.enterpriseQQUrl = enterpriseQQUrl;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getOfficialQq() {
        return officialQq;
    }

    public void setOfficialQq(String officialQq) {
        this.officialQq = officialQq;
    }

    public String getWebchat() {
        return webchat;
    }

    public void setWebchat(String webchat) {
        this.webchat = webchat;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }
}
