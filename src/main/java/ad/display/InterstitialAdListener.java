/*
 * Callbacks InterstitialAd sends for loading, readiness, clicks and close.
 */
package ad.display;

/**
 * 插屏广告回调
 */
public interface InterstitialAdListener {

    void onAdLoaded();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String msg);

    void onAdReady();
}
