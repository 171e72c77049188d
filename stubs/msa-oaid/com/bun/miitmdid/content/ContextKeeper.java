// Stand-in for the device-id SDK's context holder (not served)
package com.bun.miitmdid.content;

import android.content.Context;

public final class ContextKeeper {
    private static Context context;

    private ContextKeeper() {
    }

    public static void setApplicationContext(Context value) {
        if (value != null) {
            context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
        }
    }

    public static Context getApplicationContext() {
        if (context == null) {
            try {
                // The running application, for reads made before the SDK was started.
                setApplicationContext((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }
}
