package com.valretix.openapi.other;

import com.valretix.openapi.MGVideoAd;

/** A video callback that hears the start of the video in its own form. */
public interface LenovoVideoCallback extends MGVideoAd.VideoCallback {
    void onLenovoVideoStart();
}
