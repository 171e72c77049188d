/*
 * Holds a row position, a bmd_num amount and a status flag for subscribers; GVShangActivity sets
 * all three from its position, REWARD and shangType, then posts it on EventBus.
 */
package com.torvenix.braroria.event;

/**
 * Posted when a video's reward changes in a list row.
 */
public class RefreshShangFromFavoriteEvent {
    private int position;
    private int bmdNum;
    private String statusFlag;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBmdNum() {
        return bmdNum;
    }

    public void setBmdNum(int bmdNum) {
        this.bmdNum = bmdNum;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }
}
