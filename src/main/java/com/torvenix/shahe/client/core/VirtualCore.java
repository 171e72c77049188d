package com.torvenix.shahe.client.core;

import android.content.Intent;
import android.os.RemoteException;

import com.bamen.bean.AppInfoLite;
import com.torvenix.shahe.c.InstallResult;

/**
 * Stand-in for the core of the sandbox engine (a virtualization engine that runs other apps inside
 * this one, not rebuilt here). No app is ever installed in it: it knows no installed app, has no
 * launch intent for any, and refuses installs.
 */
public class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();

    public static VirtualCore get() {
        return INSTANCE;
    }

    /** The app as installed in the sandbox for a user, or null. */
    public AppInfoLite getInstalledAppInfo(String packageName, int userId) {
        return null;
    }

    /** The intent that starts the app inside the sandbox, or null when it isn't installed there. */
    public Intent getLaunchIntent(String packageName, int userId) {
        return null;
    }

    public void setUiCallback(Intent intent, UiCallback callback) {
    }

    /** The engine's optimisation of an installed app before its first start. */
    public void preOpt(String packageName) {
    }

    public InstallResult installPackage(String apkPath) {
        return InstallResult.makeFailure("沙盒引擎不可用");
    }

    public boolean uninstallPackageAsUser(String packageName, int userId) {
        return false;
    }

    /** Told when a sandboxed app has opened, or failed to. */
    public interface UiCallback {
        void onAppOpened(String packageName, int userId) throws RemoteException;

        void onOpenFailed(String packageName, int userId) throws RemoteException;
    }
}
