// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), a service no run here may reach: records and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> extras) {
    }

    public static void onPageStart(Context context, String pageId) {
    }

    public static void onPageEnd(Context context, String pageId) {
    }
}
