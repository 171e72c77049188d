package com.torvenix.braroria.event;

/**
 * Posted when the user marks a video as not interesting.
 */
public class InterestRefreshEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
