package com.valretix.core.strategy;

import com.valretix.platform.base.BasicPlatform;

/**
 * One event of an ad (loaded 1, failed 2, shown 3, clicked 4, ... and the SDK's own from 4096 on):
 * the platform it came from, a code, a message and the objects it carries.
 */
public class AdEvent {
    private int type;
    private BasicPlatform platform;
    private int code;
    private String msg;
    private String params;
    private Object[] extras;

    public AdEvent(int type) {
        this.type = type;
    }

    public static AdEvent obtain(BasicPlatform platform, int type) {
        AdEvent event = new AdEvent(type);
        event.platform = platform;
        return event;
    }

    public int getType() {
        return type;
    }

    public BasicPlatform getPlatform() {
        return platform;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Object[] getExtras() {
        return extras;
    }

    public void setExtras(Object... extras) {
        this.extras = extras;
    }

    /** Drops what the event holds once every receiver had it. */
    public void recycle() {
        platform = null;
        msg = null;
        params = null;
        extras = null;
    }
}
