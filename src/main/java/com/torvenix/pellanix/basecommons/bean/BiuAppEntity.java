/*
 * Holds a share record's id, owner, numeric state, review reason, points gained and an
 * identification string, together with text forms of the state, the share date and the points.
 * Each number and its text form are set separately, so state and stateStr, or gainPoints and
 * gainPointsStr, agree only if both are set together. Every member is a plain accessor with no
 * checks.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A shared app's review state.
 */
public class BiuAppEntity implements Serializable {
    private int id;
    private long userId;
    /**
     * A plain int with no named constants here; its text form is set separately in stateStr.
     */
    private int state;
    private String auditReason;
    /**
     * Default 0, which a reader cannot tell apart from a share that gained nothing.
     */
    private int gainPoints;
    /**
     * Kept as given; not parsed here.
     */
    private String identification;
    /** The share's state as the server words it (shown beside the state in the share header). */
    private String stateStr;

    /** The share's date and the points it gained, as the server words them (my-share list). */
    private String shareDateStr;
    private String gainPointsStr;

    public String getShareDateStr() {
        return shareDateStr;
    }

    public void setShareDateStr(String shareDateStr) {
        this.shareDateStr = shareDateStr;
    }

    public String getGainPointsStr() {
        return gainPointsStr;
    }

    public void setGainPointsStr(String gainPointsStr) {
        this.gainPointsStr = gainPointsStr;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public int getGainPoints() {
        return gainPoints;
    }

    public void setGainPoints(int gainPoints) {
        this.gainPoints = gainPoints;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
