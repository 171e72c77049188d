package com.torvenix.pellanix.sandbox.bean.event;

/**
 * A cloud archive's state changed: its status (for an audit switch, the row's position) and the
 * object's name ("success" once the switch went through); or, built from an audit switch that
 * went through, the archive, its share, the new audit status and the row (also its status).
 */
public class Mod64CloudEvent {
    private int status;
    private String objectName;
    private String url;
    private long id;
    private long shareId;
    private int auditStatus;
    private int position;

    public Mod64CloudEvent() {
    }

    public Mod64CloudEvent(long id, long shareId, int auditStatus, int position) {
        this.id = id;
        this.shareId = shareId;
        this.auditStatus = auditStatus;
        this.position = position;
        this.status = position;
        this.objectName = "success";
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public long getId() {
        return id;
    }

    public long getShareId() {
        return shareId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getPosition() {
        return position;
    }

    /** The archive's address in the cloud, once downloaded. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
