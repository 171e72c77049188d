/*
 * Holds a payment result: the order number and two separate integer states, status and payStatus.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A payment's result.
 */
public class PayResultBean implements Serializable {
    private String orderNo;
    private int status;
    /**
     * Only a getter exists here, so this value stays 0 unless the field is filled directly.
     */
    private int payStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
