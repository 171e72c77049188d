package com.calsator.libs.event;

/**
 * What a dialog or banner ad tells its owner: its type (1 loaded, 2 failed, 4 click, 5 close,
 * 6 ready; the ad screens set it as their event) and a message.
 */
public class DialogCallbackEvent {
    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The ad screen's event (4 click, 5 close, 6 ready) is the event's type. */
    public void setEvent(int event) {
        this.type = event;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
