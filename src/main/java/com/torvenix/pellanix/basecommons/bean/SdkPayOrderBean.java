package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A payment order.
 */
public class SdkPayOrderBean implements Serializable {
    private int status;
    private String msg;
    private String orderNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
