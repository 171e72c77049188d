package app.ads.api;

/**
 * Single entry point for requesting an ad; loading returns nothing.
 */
public interface AdLoader {
    /**
     * load an ad
     */
    void loadAd();
}
