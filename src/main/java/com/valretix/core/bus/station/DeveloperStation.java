/*
 * A bus station that logs only events of type 8195, writing their message under its own tag. It
 * ignores all other types.
 */
package com.valretix.core.bus.station;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdStation;
import com.valretix.core.strategy.AdEvent;
import com.valretix.platform.base.BasicPlatform;

/** Logs the debug info (event 8195) for the developer. */
public class DeveloperStation implements AdStation {
    public static final String TAG = "ValretixAds_Developer";

    public static String getBaseInfoString(BasicPlatform platform) {
        // Builds a bracketed suffix with the platform's simple class name and its type, for
        // example " [platform X, type 3]".
        return " [platform " + platform.getClass().getSimpleName() + ", type " + platform.getPlatformType() + "]";
    }

    @Override
    public void onArrival(AdEvent event) {
        if (event.getType() == 8195) {
            LogUtil.d(TAG, event.getMsg());
        }
    }
}
