/*
 * Keeps a start and an end as raw strings; nothing parses them or checks that the start comes
 * first.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A date range.
 */
public class DateBean implements Serializable {
    private String starttime;
    private String endtime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
