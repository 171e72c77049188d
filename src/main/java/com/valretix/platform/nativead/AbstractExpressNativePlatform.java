package com.valretix.platform.nativead;

import android.app.Activity;

import com.valretix.platform.base.BasicPlatform;

/** An ad network that gives rendered (express) native ads, for an activity. */
public abstract class AbstractExpressNativePlatform extends BasicPlatform {
    private final Activity context;

    public AbstractExpressNativePlatform(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }
}
