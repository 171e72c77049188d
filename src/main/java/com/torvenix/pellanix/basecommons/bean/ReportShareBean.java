/*
 * Same shape as ReportReasonEntity: an id, text and a flag for one report reason of a share.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A report reason of a share.
 */
public class ReportShareBean implements Serializable {
    private int id;
    private String content;
    /**
     * Named flag here, unlike the isFlag field of ReportReasonEntity, so field-based mappings of
     * the two classes use different keys.
     */
    private boolean flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
