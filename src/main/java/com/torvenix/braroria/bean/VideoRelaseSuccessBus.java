/*
 * Carries a release's outcome as an int status and a message. The empty constructor leaves status
 * at 0 and msg null, so a default object reads the same as one built with status 0 and a null
 * message.
 */
package com.torvenix.braroria.bean;

/**
 * Posted when a video release ends: its status and message.
 */
public class VideoRelaseSuccessBus {
    private int status;
    private String msg;

    public VideoRelaseSuccessBus() {
    }

    public VideoRelaseSuccessBus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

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
