package com.valretix.adx.utils;

/** Hears that the page an ad click opened was closed. */
public interface JumpListener {
    void onBrowserClose();
}
