package com.torvenix.braroria.bean;

/**
 * Posted when a release changes the user's own video lists; status 0 re-reads the drafts.
 */
public class ReleaseToMyBus {
    public int status;

    public ReleaseToMyBus() {
    }

    public ReleaseToMyBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
