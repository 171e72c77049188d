/*
 * Carries a list answer whose items come either in the public data field or in content, together
 * with status and msg.
 */
package com.torvenix.forum.bean;

import java.util.List;

/**
 * A list the forum's endpoints answer (data).
 */
public class DataSet<T> {
    /**
     * Public and not read by any getter here, unlike content.
     */
    public List<T> data;
    private int status;
    private String msg;
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
