package com.torvenix.braroria.bean;

/**
 * What the reward page shows: the user's beans (八门豆).
 */
public class GVShangData {
    private int bmd_num;

    public int getBmd_num() {
        return bmd_num;
    }

    public void setBmd_num(int bmd_num) {
        this.bmd_num = bmd_num;
    }
}
