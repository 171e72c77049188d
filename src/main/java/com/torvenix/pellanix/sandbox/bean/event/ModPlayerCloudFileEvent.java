package com.torvenix.pellanix.sandbox.bean.event;

import java.io.Serializable;
import java.util.List;

/**
 * The shared cloud archives of a game, asked for by a game in the sandbox: status 1 with the list and count, or -1 with a message.
 */
public class ModPlayerCloudFileEvent implements Serializable {
    private int status;
    private String msg;
    private List<com.gf.p.bean.CloudArchiveShareVosBean> list;
    private int sum;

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

    public List<com.gf.p.bean.CloudArchiveShareVosBean> getList() {
        return list;
    }

    public void setList(List<com.gf.p.bean.CloudArchiveShareVosBean> list) {
        this.list = list;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
