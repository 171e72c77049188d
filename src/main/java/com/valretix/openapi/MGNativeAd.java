package com.valretix.openapi;

import com.valretix.ads.api.NativeData;

import java.util.List;

/** Native ads of the aggregation SDK. */
public interface MGNativeAd {
    interface NativeAdLoadCallback {
        void onLoaded(List<NativeData> data);

        void onLoadFailed(int code, String msg);
    }

    /** What the user does with a shown native ad (the ad network tells it). */
    interface NativeAdInteractCallback {
    }

    void load();
}
