package com.bamen.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sandbox engine's record of a second copy of a game, installed for another
 * sandbox user (the engine is not rebuilt here).
 */
public class MultiplePackageAppData implements AppData {

    public AppInfoLite appInfo;
    public int userId;
    public String name;
    public Drawable icon;

    public MultiplePackageAppData(AppInfoLite appInfo, int userId) {
        this.appInfo = appInfo;
        this.userId = userId;
        this.name = appInfo.appName;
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
}
