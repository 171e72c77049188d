package com.calsator.libs.event;

/** What the media video screen did (its event type). */
public class MediaVideoEvent {
    private final int type;

    public MediaVideoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
