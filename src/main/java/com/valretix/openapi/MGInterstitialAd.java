/*
 * Interstitial contract with load, show, isValid and release. InterstitialCallback reports the
 * load, show, click and close outcomes, with a code and a message on each failure.
 */
package com.valretix.openapi;

/** An interstitial ad of the aggregation SDK. */
public interface MGInterstitialAd {
    interface InterstitialCallback {
        void onLoaded();

        void onLoadFailed(int code, String msg);

        void onShowFailed(int code, String msg);

        void onShow();

        void onClick();

        void onClose();
    }

    boolean isValid();

    void load();

    void release();

    void show();
}
