package shared.app.sandbox.core.launch;

import android.content.Intent;

/**
 * Stand-in for the launcher of the sandbox engine (the engine, which runs other apps inside this
 * one, is not rebuilt here): it would start the intent inside the sandbox for the given sandbox
 * user; with no engine it starts nothing.
 */
public class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void dispatchLaunch(Intent intent, int userId) {
    }
}
