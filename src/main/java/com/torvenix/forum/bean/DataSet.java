package com.torvenix.forum.bean;

import java.util.List;

/**
 * A list the forum's endpoints answer (data).
 */
public class DataSet<T> {
    public List<T> data;
    private String status;
    private String msg;
    private String content;

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }
}
