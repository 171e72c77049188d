package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A VIP gift bag.
 */
public class VipGiftBagEntity implements Serializable {
    private int id;
    private String name;
    private long price;
    private String priceStr;
    /** 1: the user has bought (received) this bag. */
    private int receiveStatus;
    /** 1: the user may buy it; 0: the VIP level is too low (recharge first). */
    private int condition;
    /** The tip shown above the list for this condition. */
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public int getCondition() {
        return condition;
    }

    public String getText() {
        return text;
    }
}
