/*
 * Holds a voucher's id, its remaining and total counts, and the receive status as plain ints, with
 * no checks between them.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A voucher of an app.
 */
public class AppVoucherEntity implements Serializable {
    private int id;
    /**
     * Nothing keeps 0 <= remainNum <= totalNum. A reader computing a share must guard totalNum ==
     * 0, and note that int division gives 3 / 10 = 0.
     */
    private int remainNum;
    private int totalNum;
    /** 1: the user has taken this voucher. */
    private int receiveStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
