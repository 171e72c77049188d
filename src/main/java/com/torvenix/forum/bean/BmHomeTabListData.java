package com.torvenix.forum.bean;

/**
 * BmHomeTabListData of the forum, as its endpoint answers it.
 */
public class BmHomeTabListData {
    private int status;
    private boolean reqResult;
    private String msg;
    private Object content;

    public BmHomeTabListData() {
    }

    /** An answer made here: reqResult tells whether the request succeeded. */
    public BmHomeTabListData(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public Object getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getStatus() {
        return status;
    }
}
