package com.torvenix.forum.bean;

/**
 * BmHomeTabListData of the forum, as its endpoint answers it.
 */
public class BmHomeTabListData {
    private String status;
    private boolean reqResult;
    private String msg;
    private String content;

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getStatus() {
        return status;
    }
}
