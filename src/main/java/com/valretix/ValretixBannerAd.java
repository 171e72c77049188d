/*
 * Groups the banner's two listener interfaces: AdLoadListener hears whether a load succeeded, and
 * AdInteractionListener hears what happened once the ad was shown, each keyed by block id.
 */
package com.valretix;

/** What the aggregation SDK's banner tells. */
public class ValretixBannerAd {
    public interface AdLoadListener {
        void onAdLoaded(String blockId);

        void onAdLoadFailed(String blockId, int errorCode, String errorMsg);
    }

    public interface AdInteractionListener {
        void onAdError(String blockId, int errorCode, String errorMsg);

        void onAdDisplay(String blockId);

        void onAdClicked(String blockId);

        void onAdClose(String blockId);
    }
}
