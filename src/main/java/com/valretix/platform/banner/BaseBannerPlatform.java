package com.valretix.platform.banner;

/** One ad network's banner; a strategy chooses among them by their id. */
public abstract class BaseBannerPlatform {
    /** The network's app key and block id, which the config names too. */
    public abstract String getUniqueId();
}
