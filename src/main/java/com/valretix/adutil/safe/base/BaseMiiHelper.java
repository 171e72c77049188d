/*
 * Base for identifier helpers: callers run init, set the AppIdsUpdater kept in _listener, then
 * call getDeviceIds, and subclasses report their results through _listener.
 */
package com.valretix.adutil.safe.base;

import android.content.Context;

public abstract class BaseMiiHelper {
    public abstract void init(Context context) throws Exception;

    public abstract void getDeviceIds(Context context);

    public AppIdsUpdater _listener;

    public void setAppIdsUpdate(AppIdsUpdater updater) {
        _listener = updater;
    }
}
