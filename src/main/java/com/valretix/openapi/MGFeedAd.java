package com.valretix.openapi;

import com.valretix.ads.api.MGFeedData;

import java.util.List;

/** Feed ads of the aggregation SDK. */
public interface MGFeedAd {
    interface FeedADLoadCallback {
        void onLoaded(List<MGFeedData> data);

        void onLoadFailed(int code, String msg);
    }

    /** What the user does with a shown feed ad (the ad network tells it). */
    interface FeedADInteractCallback {
    }

    void load();
}
