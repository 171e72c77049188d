/*
 * Wraps one answer with a type parameter T for its data, so one class serves any payload. Because
 * state is a String, a success check compares text, and an absent state is null.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The video server's answer: its state ("1" for success), message and data.
 */
public class GVDataObject<T> implements Serializable {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
