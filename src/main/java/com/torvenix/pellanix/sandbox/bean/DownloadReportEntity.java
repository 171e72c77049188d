package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * The answer to a download report.
 */
public class DownloadReportEntity implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
