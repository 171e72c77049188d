package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bamen.bean.AppData;
import com.torvenix.pellanix.sandbox.R;

/**
 * The last cell of the sandbox's app grid: a tap opens the list of apps to add.
 */
public class AddAppButton implements AppData {

    private final Drawable icon;

    public AddAppButton(Context context) {
        icon = context == null ? null : ContextCompat.getDrawable(context, R.drawable.gv_icon_add);
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName(Context context) {
        return "添加应用";
    }

    @Override
    public boolean canDelete() {
        return false;
    }
}
