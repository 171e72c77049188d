/*
 * Carries two independent flags about the ad's web page, read and written through plain getters
 * and setters; both start false.
 */
package com.calsator.libs.event;

/** The ad's web page was clicked or closed. */
public class HtmlEvent {
    private boolean clicked;
    private boolean closed;

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
