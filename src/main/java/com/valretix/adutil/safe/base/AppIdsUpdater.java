package com.valretix.adutil.safe.base;

/** Hears the device ids (OAID, VAID, AAID) once they are known; all null on a device without support. */
public interface AppIdsUpdater {
    void onCatch(APPIDS ids);
}
