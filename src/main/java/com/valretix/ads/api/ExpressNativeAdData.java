package com.valretix.ads.api;

import android.view.View;

import com.valretix.openapi.MGExpressAd;

/** A rendered (express) native ad: its view, which render() draws, and what the user does with it. */
public interface ExpressNativeAdData {
    void destroy();

    int getAdPatternType();

    View getExpressNativeAdView();

    void render();

    void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback);
}
