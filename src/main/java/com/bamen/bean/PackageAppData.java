package com.bamen.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sandbox engine's record of a game installed in the sandbox (the engine is not
 * rebuilt here): its package, name and icon, and the flags the launcher grid shows.
 */
public class PackageAppData implements AppData {

    public String packageName;
    public String name;
    public Drawable icon;
    /** Installed through the 64-bit companion. */
    public boolean is64apk;
    /** Starts without the engine's optimisation step. */
    public boolean fastOpen;
    public boolean isFirstOpen;
    public boolean isLoading;
    public String appId;

    public PackageAppData() {
    }

    public PackageAppData(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return name;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean canLaunch() {
        return true;
    }
}
