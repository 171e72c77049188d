package app.core.env;

import app.config3.EnvManager;

/**
 * The app's settings under the name its network classes use; they are EnvManager's.
 */
public final class Provider {

    private Provider() {
    }

    public static String getProperty(String key) {
        return EnvManager.getValue(key);
    }
}
