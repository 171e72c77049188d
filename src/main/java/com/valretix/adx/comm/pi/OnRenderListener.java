package com.valretix.adx.comm.pi;

/** Hears whether an ad view could draw its ad. onRenderFail tells the reason, and then onRenderFailed. */
public interface OnRenderListener {
    void onRenderSuccess();

    default void onRenderFailed() {
    }

    default void onRenderFail(int code, String msg) {
        onRenderFailed();
    }
}
