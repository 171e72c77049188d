/*
 * Asks the device-ID helper for an ID bundle when the helper reports support. The OAID handed to
 * its callback is published in the shared ReportHelper.OAID field for later reporting.
 */
package com.valretix.env;

import android.content.Context;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.safe.DevicesSafeHelper;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.AppIdsUpdater;
import com.valretix.commom.utils.LogUtil;

public class Device {
    public static final String TAG = "tag_valretixDevice";

    public static void getDeviceIds(Context context) {
        try {
            if (DevicesSafeHelper.getInstance().isSupport(context)) {
                DevicesSafeHelper.getInstance().getIds(context, new AppIdsUpdater() {
                    @Override
                    public void onCatch(APPIDS idbean) {
                        // This is written inside the callback, so the field changes only once the
                        // helper calls onCatch.
                        ReportHelper.OAID = idbean.getOAID();
                        LogUtil.d(TAG, "onCatch: oaid=" + idbean.getOAID());
                    }
                });
            } else {
                LogUtil.d(TAG, "unsupport to get oaid");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.d(TAG, "get OAID failed: " + e.getMessage());
        }
    }
}
