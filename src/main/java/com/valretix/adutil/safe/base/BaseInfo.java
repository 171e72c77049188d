package com.valretix.adutil.safe.base;

/** What one version of the device-id SDK needs on the device: its classes and asset files. */
public abstract class BaseInfo {
    /** The classes that must load; null skips the check. */
    public abstract String[] getClassName();

    /** The asset files that must exist. */
    public abstract String[] getAssert();
}
