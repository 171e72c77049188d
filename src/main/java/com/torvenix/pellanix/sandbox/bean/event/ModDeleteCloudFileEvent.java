package com.torvenix.pellanix.sandbox.bean.event;

import java.io.Serializable;

/**
 * The result of deleting a cloud archive for a game in the sandbox: status 1, or -1 with a message.
 */
public class ModDeleteCloudFileEvent implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
