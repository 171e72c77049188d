/*
 * Banner contract: load, show into a ViewGroup, isValid and destroy. Outcomes arrive through the
 * six BannerAdCallback methods, and failures carry a code and a message.
 */
package com.valretix.openapi;

import android.view.ViewGroup;

/** A banner ad of the aggregation SDK. */
public interface MGBannerAd {
    interface BannerAdCallback {
        void onLoaded();

        void onLoadFailed(int code, String msg);

        void onShowFailed(int code, String msg);

        void onShow();

        void onClick();

        void onCLose();
    }

    boolean isValid();

    void destroy();

    void load();

    void show(ViewGroup container);
}
