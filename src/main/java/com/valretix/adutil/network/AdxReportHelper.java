package com.valretix.adutil.network;

import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;

/**
 * Stand-in for the ad exchange's event reports (an ad service, not rebuilt here): no server is
 * reached, so the report (05 show, 06 click) is logged.
 */
public class AdxReportHelper {
    public static void report(AdData.AdInfo adInfo, String blockId, String event) {
        LogUtil.d("ValretixAds_AdxReport", "report " + event + " for " + blockId);
    }
}
