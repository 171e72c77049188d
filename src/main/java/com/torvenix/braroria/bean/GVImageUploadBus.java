package com.torvenix.braroria.bean;

/**
 * Posted when a video's cover upload ends: success true or false.
 */
public class GVImageUploadBus {
    private boolean success;

    public GVImageUploadBus() {
    }

    public GVImageUploadBus(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
