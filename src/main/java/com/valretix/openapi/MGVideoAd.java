/*
 * Rewarded video contract. VideoCallback reports load failures and play failures apart, each with
 * a code and a message, and onReward carries a boolean valid flag.
 */
package com.valretix.openapi;

/** A rewarded video ad of the aggregation SDK. */
public interface MGVideoAd {
    interface VideoCallback {
        void onLoaded();

        void onLoadedFailed(int code, String msg);

        void onPlay();

        void onPlayFailed(int code, String msg);

        void onClick();

        void onClose();

        void onReward(boolean valid);
    }

    boolean isValid();

    void load();

    void release();

    void show();
}
