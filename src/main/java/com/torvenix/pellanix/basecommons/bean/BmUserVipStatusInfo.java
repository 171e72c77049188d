/*
 * Describes one VIP gift as plain fields with paired getters and setters. The price is held twice,
 * as text in priceStr and as a long in price; the bean never derives one from the other, so
 * whoever sets one must keep the other in step.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A VIP gift's status for the user.
 */
public class BmUserVipStatusInfo implements Serializable {
    private int id;
    private String priceStr;
    /**
     * A long, so values past the int limit of 2,147,483,647 still fit; the bean fixes no unit.
     */
    private long price;
    /**
     * A plain count with no floor; a negative value set here is kept as it is.
     */
    private int remainNum;
    private int condition;
    private String text;
    private String introduction;
    private int type;
    private String remark;
    private String validityStr;
    /**
     * Null until set; nothing here ties it to receive, so one being set says nothing about the
     * other.
     */
    private String cdk;
    /**
     * An int flag, not a boolean, so any value, not only 0 and 1, is kept.
     */
    private int receive;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
}
