package com.torvenix.pellanix.forum.bean;

/**
 * Posted (sticky) on the event bus when a sign-in finished; complete tells whether it succeeded.
 */
public class LoginComplete {
    private final boolean complete;

    public LoginComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean getComplete() {
        return complete;
    }
}
