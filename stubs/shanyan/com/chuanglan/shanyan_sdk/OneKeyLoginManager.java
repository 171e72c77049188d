// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk, not served). A sign-in service is not
// rebuilt: this answers as a run without network does. Every step fails (code NO_NETWORK), on the main
// thread, so the callers fall back to their other sign-in pages; no auth page ever opens.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class OneKeyLoginManager {
    /** Any code but 1000 (success) is a failure to the callers. */
    public static final int NO_NETWORK = 1023;
    private static final String TAG = "OneKeyLogin";
    private static final String NO_NETWORK_RESULT = "{\"message\":\"network unavailable\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private ShanYanUIConfig authThemeConfig;
    private InitListener initListener;
    private GetPhoneInfoListener phoneInfoListener;
    private OpenLoginAuthListener openLoginAuthListener;
    private OneKeyLoginListener oneKeyLoginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        log("init " + appId);
        initListener = listener;
        mainHandler.post(() -> {
            if (initListener != null) {
                initListener.getInitStatus(NO_NETWORK, NO_NETWORK_RESULT);
            }
        });
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        phoneInfoListener = listener;
        mainHandler.post(() -> {
            if (phoneInfoListener != null) {
                phoneInfoListener.getPhoneInfoStatus(NO_NETWORK, NO_NETWORK_RESULT);
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        authThemeConfig = config;
    }

    /** The auth page needs the carrier's pre-fetch, so it fails to open; the login listener is kept but never called. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openLoginAuthListener = openListener;
        oneKeyLoginListener = loginListener;
        mainHandler.post(() -> {
            if (openLoginAuthListener != null) {
                openLoginAuthListener.getOpenLoginAuthStatus(NO_NETWORK, NO_NETWORK_RESULT);
            }
        });
    }

    /** No auth page is ever open. */
    public void finishAuthActivity() {
        log("finishAuthActivity");
    }

    /** Pending answers are dropped too: each one reads its listener when it runs. */
    public void removeAllListener() {
        initListener = null;
        phoneInfoListener = null;
        openLoginAuthListener = null;
        oneKeyLoginListener = null;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
