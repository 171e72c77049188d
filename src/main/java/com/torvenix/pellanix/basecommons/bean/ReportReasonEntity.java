/*
 * Holds one report reason: its id, its text and a flag.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A report reason.
 */
public class ReportReasonEntity implements Serializable {
    private int id;
    private String content;
    /**
     * Field isFlag is read and written through isFlag() and setFlag(), so JavaBeans tools see a
     * property named flag, while field-based mapping uses the key isFlag.
     */
    private boolean isFlag;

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

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }
}
