/*
 * A plain holder of one audit entry, filled through its setters; Serializable lets it travel in an
 * Intent or Bundle.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * A game whose shared archives wait for the user's audit.
 */
public class ArchiveAuditBean implements Serializable {
    /**
     * The game's app data and, apart from it, its Android package data, both basecommons beans
     * named in full.
     */
    private com.torvenix.pellanix.basecommons.bean.AppEntity app;
    private com.torvenix.pellanix.basecommons.bean.AppPackageEntity androidPackage;
    /**
     * An int whose values aren't read here; it is 0 when unset.
     */
    private int auditStatus;
    /**
     * Kept as the text it arrives in, since nothing here parses it.
     */
    private String cutOffTime;
    /**
     * A count that is 0 when absent.
     */
    private int unAuditNum;

    public com.torvenix.pellanix.basecommons.bean.AppEntity getApp() {
        return app;
    }

    public void setApp(com.torvenix.pellanix.basecommons.bean.AppEntity app) {
        this.app = app;
    }

    public com.torvenix.pellanix.basecommons.bean.AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(com.torvenix.pellanix.basecommons.bean.AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCutOffTime() {
        return cutOffTime;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }

    public int getUnAuditNum() {
        return unAuditNum;
    }

    public void setUnAuditNum(int unAuditNum) {
        this.unAuditNum = unAuditNum;
    }
}
