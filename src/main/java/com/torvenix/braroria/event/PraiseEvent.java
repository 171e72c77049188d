package com.torvenix.braroria.event;

/**
 * Posted when the user follows (add true) or unfollows (add false) an author from a video screen.
 */
public class PraiseEvent {
    private boolean add;

    public PraiseEvent() {
    }

    public PraiseEvent(boolean add) {
        this.add = add;
    }

    public boolean getAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
