package com.valretix.openapi;

/** A splash ad of the aggregation SDK, loaded and shown in one go. */
public interface MGSplashAd {
    interface SplashCallback {
        void onClick();

        void onClose();

        void onFailed(int code, String message);

        void onReady();

        void onShow();

        void onSkip();

        void onTick(long millisUntilFinished);
    }

    void load();

    void loadAndShow();
}
