/*
 * Callbacks BannerAd sends for loading, clicks, closing and readiness.
 */
package ad.display;

/**
 * banner广告回调
 */
public interface BannerAdListener {

    void onAdLoaded();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String msg);

    void onAdReady();
}
