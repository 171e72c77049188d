package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A commodity's state: its trade status ("1" bought ... "6", as the detail screens key them) and,
 * once it is sold, the order's number.
 */
public class TradingCommodityInfo implements Serializable {
    private String status;
    private String orderNo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
