package com.valretix.ads.api;

import java.util.List;

/** Hears the feed ads that a load got, or why it got none. */
public interface FeedAdLoadListener {
    void onAdLoaded(List<MGFeedData> data);

    void onAdError(int errorCode, String errorMsg);
}
