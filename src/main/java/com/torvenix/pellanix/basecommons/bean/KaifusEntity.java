/*
 * Holds one server opening's id, area and three time or rule strings, all unparsed text, with
 * getters and setters. areaName has a getter but no setter, so it is filled only when the private
 * field is written directly and stays null otherwise.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * One server opening.
 */
public class KaifusEntity implements Serializable {
    private int id;
    /**
     * Separate from areaName; neither is derived from the other.
     */
    private String area;
    /**
     * openTime and startTime are stored apart; nothing here orders or compares them.
     */
    private String openTime;
    private String startTime;
    private String startServerRule;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartServerRule() {
        return startServerRule;
    }

    public void setStartServerRule(String startServerRule) {
        this.startServerRule = startServerRule;
    }
}
