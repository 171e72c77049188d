package com.bamen.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the sandbox engine's launcher entry (the engine, which runs other apps inside this
 * one, is not rebuilt here): one cell of the sandbox's app grid, a game installed in it or a button.
 */
public interface AppData {

    Drawable getIcon();

    String getName(Context context);

    boolean canDelete();

    default boolean isFirstOpen() {
        return false;
    }

    default boolean isLoading() {
        return false;
    }

    default boolean canReorder() {
        return false;
    }

    default boolean canLaunch() {
        return false;
    }

    default boolean canCreateShortcut() {
        return false;
    }

    /** The install action of a button that installs something. */
    default View.OnClickListener getInstallListener() {
        return null;
    }

    /** Marks a game that is still in test. */
    default boolean isShowTestFlag() {
        return false;
    }

    /** A button that installs something (the Google framework, the cloud phone). */
    default boolean isCanInstall() {
        return false;
    }

    default String getInstallText() {
        return null;
    }
}
