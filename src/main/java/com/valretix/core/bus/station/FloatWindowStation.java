package com.valretix.core.bus.station;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.AdStation;
import com.valretix.core.strategy.AdEvent;

/** Logs the floating debug info (event 8197): its state, params and message. */
public class FloatWindowStation implements AdStation {
    public static final String TAG = "ValretixAds_Float";

    @Override
    public void onArrival(AdEvent event) {
        if (event.getType() == 8197) {
            LogUtil.d(TAG, event.getCode() + " " + event.getParams() + " " + event.getMsg());
        }
    }
}
