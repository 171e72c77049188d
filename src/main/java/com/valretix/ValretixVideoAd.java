/*
 * One listener covers loading, display, clicks, reward and errors; only the two load callbacks
 * carry no block id.
 */
package com.valretix;

/** What the aggregation SDK's rewarded video tells. */
public class ValretixVideoAd {
    public interface AdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);

        void onAdDisplayed(String blockId);

        void onAdDismissed(String blockId);

        void onAdClicked(String blockId);

        void onReward(String blockId, boolean valid);

        void onAdError(String blockId, int code, String message);
    }
}
