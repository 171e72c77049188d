package com.torvenix.pellanix.sandbox.utils;

import android.app.Application;
import android.content.Context;

import app.sandbox.Sandbox;

/**
 * Starts the sandbox for the app: hooks of the sandbox engine (not rebuilt here, so its own start
 * and attach steps do nothing), the registration of the sandbox facade and the list of the games
 * installed in the sandbox.
 */
public class SandboxUtils {

    /**
     * The engine's attach step, from Application.attachBaseContext. The engine isn't rebuilt.
     */
    public static void initAttachSandbox(Context base) {
    }

    /**
     * The engine's start step, from Application.onCreate. The engine isn't rebuilt.
     */
    public static void initOnCrateSandbox(Application application) {
    }

    /**
     * Registers the sandbox's implementation behind the Sandbox facade that the other parts ask.
     */
    public static void initSandboxMethod() {
        Sandbox.INSTANCE.setSandboxApi(new SandboxImpl());
    }

    /**
     * Loads the list of the games installed in the sandbox.
     */
    public static void initModInstalled(Context context) {
        MODInstalledAppUtils.getModApps(context);
    }
}
