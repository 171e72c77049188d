package app.core.base.net.api;

import app.config3.EnvManager;

/**
 * Base URLs that are not read straight from EnvManager.
 */
public final class BmBaseUrlConfig {

    private BmBaseUrlConfig() {
    }

    /** The video servers' base URL. */
    public static String getVideoUrl() {
        return EnvManager.getValue("VIDEO_DOMAIN");
    }
}
