/*
 * Unlike the banner, only the load callbacks carry the block id; the interaction callbacks give an
 * error code and message, or nothing.
 */
package com.valretix;

/** What the aggregation SDK's interstitial tells. */
public class ValretixInterstitialAd {
    public interface AdLoadListener {
        void onAdLoaded(String blockId);

        void onAdLoadFailed(String blockId, int code, String msg);
    }

    public interface AdInteractionListener {
        void onAdError(int errorCode, String errorMsg);

        void onAdDisplayed();

        void onAdClicked();

        void onAdDismissed();
    }
}
