/*
 * Groups one listing's data: the game, the seller, title, price, recharge total, listing and deal
 * times, description and thumbnail, plus the goods id, order number and buyer. Most fields have
 * getter/setter pairs. gameId, goodsId, orderNo and buyUserId have only getters, so Java code can
 * read but not set them here; they stay 0 or null unless filled directly through the fields.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An account on sale.
 */
public class AtHomeBean implements Serializable {
    private int id;
    private int gameId;
    /**
     * userId, goodsId and buyUserId are long while id and gameId are int; copying a long id into
     * an int field narrows it and can change the value.
     */
    private long userId;
    // The listing and, once sold, its order and buyer.
    private long goodsId;
    private String orderNo;
    private long buyUserId;
    private String gameName;
    private String tradeTitle;
    /**
     * A double, so sums drift: 0.1 + 0.2 gives 0.30000000000000004. Round or format before
     * display.
     */
    private double totalRecharge;
    /**
     * price and amount are text, not numbers; any arithmetic needs parsing, and no currency format
     * is checked here.
     */
    private String price;
    private String amount;
    /**
     * shelvesTime and clinchTime are text without parsing; clinchTime is null until set.
     */
    private String shelvesTime;
    private String clinchTime;
    private String recommendDesc;
    private String thumbnail;

    /**
     * The first of four getters with no matching setter.
     */
    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public double getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(double totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getClinchTime() {
        return clinchTime;
    }

    public void setClinchTime(String clinchTime) {
        this.clinchTime = clinchTime;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getBuyUserId() {
        return buyUserId;
    }
}
