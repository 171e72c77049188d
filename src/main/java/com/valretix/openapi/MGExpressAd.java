package com.valretix.openapi;

import com.valretix.ads.api.ExpressNativeAdData;

import java.util.List;

/** Rendered (express) native ads of the aggregation SDK. */
public interface MGExpressAd {
    interface ExpressAdLoadCallback {
        void onLoaded(List<ExpressNativeAdData> data);

        void onLoadFailed(int code, String msg);
    }

    /** What the user does with a shown express ad (the ad network tells it). */
    interface ExpressAdInteractCallback {
    }

    void load();
}
