// Stand-in for the push SDK (not served): registration is never done, so no client id or message arrives
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** Looked up by reflection by the app; no push ever opens the activity. */
    public void registerPushActivity(Context context, Class<?> activityClass) {
    }
}
