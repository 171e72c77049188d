package com.calsator.libs.event;

/** What the rewarded video tells its owner: a status and a message. */
public class RewardVideoCallbackEvent {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
