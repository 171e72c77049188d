/*
 * A serializable bean for one app entry. Each field has a getter and a setter except source, which
 * has a getter only. taurusGameId is the only long; the other numbers are ints that read 0 when
 * unset, and the strings read null.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An app as the server lists it.
 */
public class AppEntity implements Serializable {
    /**
     * 0 when unset, so an unset bean can't be told apart from one with id 0.
     */
    private int id;
    private String name;
    private String icon;
    private String summary;
    private int categoryId;
    /**
     * startMode, state and virus are int codes with no range check here.
     */
    private int startMode;
    private int state;
    private int virus;
    /**
     * Held as a long, unlike id, so values beyond the int range fit.
     */
    private long taurusGameId;
    /**
     * A String rather than an int or boolean, so callers compare it as text.
     */
    private String forumSwitch;
    private int startForeignAccelerator;
    /**
     * Null unless set.
     */
    private String jumpUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getVirus() {
        return virus;
    }

    public void setVirus(int virus) {
        this.virus = virus;
    }

    public long getTaurusGameId() {
        return taurusGameId;
    }

    public void setTaurusGameId(long taurusGameId) {
        this.taurusGameId = taurusGameId;
    }

    public String getForumSwitch() {
        return forumSwitch;
    }

    public void setForumSwitch(String forumSwitch) {
        this.forumSwitch = forumSwitch;
    }

    public int getStartForeignAccelerator() {
        return startForeignAccelerator;
    }

    public void setStartForeignAccelerator(int startForeignAccelerator) {
        this.startForeignAccelerator = startForeignAccelerator;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /** Where the app comes from: "biu" for a shared app. */
    private String source;

    /**
     * With no setter, source stays null unless it is filled by direct field access.
     */
    public String getSource() {
        return source;
    }
}
