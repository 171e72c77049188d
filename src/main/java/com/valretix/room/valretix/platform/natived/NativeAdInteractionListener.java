package com.valretix.room.valretix.platform.natived;

/** Hears what happens to a shown ad exchange native ad. */
public interface NativeAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdError(int code, String msg);
}
