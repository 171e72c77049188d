package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A commodity's state.
 */
public class TradingCommodityInfo implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
