package com.modifier.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the service of the sandbox plug-in engine (the engine is not rebuilt here): a
 * plain Service that makes itself known while it runs. procMaps holds the processes of the
 * games started in the sandbox; with no engine none is started, so it stays empty.
 */
public class PluginModifierService extends Service {

    /** Set by a sandboxed game that waits for a result (e.g. of a cloud archive upload). */
    public static IResultListener mod64Resluttener;

    private static PluginModifierService instance;

    /** The sandboxed game processes, by package name. */
    public final Map<String, ProcInfo> procMaps = new ConcurrentHashMap<>();

    /** The running service, or null. */
    public static PluginModifierService get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A game process started in the sandbox. */
    public static class ProcInfo {
        public String packageName;
        /** 1 when the game runs with the accelerator. */
        public int accelerator;
        public boolean is64Apk;

        public int isAccelerator() {
            return accelerator;
        }

        public boolean isIs64Apk() {
            return is64Apk;
        }
    }
}
