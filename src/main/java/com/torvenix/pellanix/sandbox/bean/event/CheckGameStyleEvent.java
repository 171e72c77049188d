package com.torvenix.pellanix.sandbox.bean.event;

/**
 * Asks the home screen to check the style of a game started in the sandbox (accelerated or
 * not, 64-bit or not).
 */
public class CheckGameStyleEvent {
    private final boolean isAccelerator;
    private final boolean is64Apk;

    public CheckGameStyleEvent(boolean isAccelerator, boolean is64Apk) {
        this.isAccelerator = isAccelerator;
        this.is64Apk = is64Apk;
    }

    public boolean isAccelerator() {
        return isAccelerator;
    }

    public boolean isIs64Apk() {
        return is64Apk;
    }
}
