package com.bamen.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sandbox engine's empty cell of the launcher grid (the engine is not rebuilt
 * here): a placeholder that a newly added game takes.
 */
public class EmptyAppData implements AppData {

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getName(Context context) {
        return null;
    }

    @Override
    public boolean canDelete() {
        return false;
    }
}
