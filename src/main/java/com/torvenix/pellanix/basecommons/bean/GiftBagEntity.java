/*
 * Describes one gift bag with the same core fields as BmUserVipStatusInfo plus a name, requirement
 * text, total count, app id and bag form. Those last five fields have getters only, so other code
 * can read them but not set them; they get values only when the private fields are written
 * directly, as reflection-based deserializers do, and otherwise keep their defaults.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A gift bag of a game.
 */
public class GiftBagEntity implements Serializable {
    private int id;
    private String priceStr;
    /**
     * A long, as in BmUserVipStatusInfo; priceStr is never derived from it, so the two can
     * disagree.
     */
    private long price;
    private int remainNum;
    private String remark;
    private int condition;
    private String text;
    private String introduction;
    private int type;
    private String validityStr;
    private String cdk;
    private int receive;
    private String name;
    private String requireStr;
    /**
     * An Integer, not an int, so it is null when no total was given; unboxing it into an int
     * without a check throws NullPointerException.
     */
    private Integer totalNum;
    private int appId;
    /** How the bag is handed out (AppDetailsGiftTabFragment.GIFT_CDK: a code). */
    private int bagForm;

    /**
     * Reads 0 when the field was never written.
     */
    public int getBagForm() {
        return bagForm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public String getName() {
        return name;
    }

    public String getRequireStr() {
        return requireStr;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public int getAppId() {
        return appId;
    }
}
