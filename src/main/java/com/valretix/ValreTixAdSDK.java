package com.valretix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valretix.core.ClientProperties;

/**
 * Stand-in for the start of the app's ad aggregation SDK (ad services are not rebuilt here). It
 * answers as a start without network would: the init
 * callback hears an error on the main thread, and the SDK never becomes ready, so every ad
 * request (MGSplashImpl, MGBannerAdImpl, ...) fails with "did not init" and no ad is shown.
 */
public final class ValreTixAdSDK {

    /**
     * Told once how the start went.
     */
    public interface InitCallback {
        void onSuccess();

        void onError(Throwable s);
    }

    private static volatile boolean sdkReady;

    private ValreTixAdSDK() {
    }

    public static void init(Context context, MGAdConfig adConfig) {
        sdkReady = false;
        ClientProperties.sApplicationContext = context.getApplicationContext();
        final InitCallback callback = adConfig == null ? null : adConfig.getInitCallback();
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new java.io.IOException("ad server not reachable"));
            }
        });
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }
}
