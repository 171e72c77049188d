/*
 * Carries one follow change: gz holds the new state, userId names the author and position is an
 * int index. If they are never set, gz reads as false, position as 0 and userId as null.
 */
package com.torvenix.braroria.event;

/**
 * Posted when the user follows or unfollows a video's author.
 */
public class GVGzEvent {
    private boolean gz;
    private int position;
    private String userId;

    public boolean getGz() {
        return gz;
    }

    public void setGz(boolean gz) {
        this.gz = gz;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
