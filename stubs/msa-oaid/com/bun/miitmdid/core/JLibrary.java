// Stand-in for the device-id SDK's loader (not served): keeps the context, loads nothing
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.content.ContextKeeper;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
        ContextKeeper.setApplicationContext(context);
    }
}
