/*
 * A serializable bean of three int counters, each with a getter and setter.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Counters of an app.
 */
public class AppCountEntity implements Serializable {
    /**
     * Every counter is an int, so it holds at most 2,147,483,647 and reads 0 when unset.
     */
    private int downloadNum;
    private int h5PlayNum;
    private int heatNumber;

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public int getH5PlayNum() {
        return h5PlayNum;
    }

    public void setH5PlayNum(int h5PlayNum) {
        this.h5PlayNum = h5PlayNum;
    }

    public int getHeatNumber() {
        return heatNumber;
    }

    public void setHeatNumber(int heatNumber) {
        this.heatNumber = heatNumber;
    }
}
