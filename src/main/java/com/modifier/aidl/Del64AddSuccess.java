package com.modifier.aidl;

/**
 * Stand-in for the sandbox engine's event that its 64-bit companion removed a game (the engine is not
 * rebuilt here): posted on the default EventBus with the game's package.
 */
public class Del64AddSuccess {
    public String packageName;

    public Del64AddSuccess(String packageName) {
        this.packageName = packageName;
    }
}
