package com.modifier.aidl;

/**
 * Stand-in for the sandbox engine's event that its 64-bit companion installed a game (the engine is not
 * rebuilt here): posted on the default EventBus with the game's package.
 */
public class App64AddSuccess {
    public String packageName;

    public App64AddSuccess(String packageName) {
        this.packageName = packageName;
    }
}
