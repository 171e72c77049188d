/*
 * Starts the TTAdSdk ad library once per process and hands out its ad manager. A static flag
 * records that init has run, and getAdManager throws until then, so init or ensureInit must come
 * first. createConfig builds the settings from a string resource and the app name.
 */
package app.common.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torvenix.pellanix.basecommons.R;

public class AdSdkManager {

    public static boolean initialized;

    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        } else {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        TTAdSdk.init(context, createConfig(context));
        // Set only after TTAdSdk.init returns, so an exception there leaves the flag false and the
        // next call tries again.
        initialized = true;
    }

    public static void ensureInit(Context context) {
        init(context);
    }

    public static TTAdConfig createConfig(Context context) {
        return new TTAdConfig.Builder().appId(context.getString(R.string.ttad_app_id))
                .useTextureView(true)
                .appName(AppBrand.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }
}
