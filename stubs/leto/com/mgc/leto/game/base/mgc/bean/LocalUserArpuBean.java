// Stand-in for the mini-game SDK (not served): a user's revenue on one day, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

public class LocalUserArpuBean {
    private String date;
    private float arpu;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getArpu() {
        return arpu;
    }

    public void setArpu(float arpu) {
        this.arpu = arpu;
    }
}
