package com.modifier.aidl;

/**
 * Stand-in for the sandbox engine's event that its 64-bit companion could not install a game (the engine is not
 * rebuilt here): posted on the default EventBus with the game's package.
 */
public class App64AddFail {
    public String packageName;

    public App64AddFail(String packageName) {
        this.packageName = packageName;
    }
}
