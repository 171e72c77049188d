// Stand-in for the ad SDK's manager (not served): hands out loaders that fill no ad
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** No permission is needed when no ad is ever loaded. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
