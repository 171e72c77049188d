package com.valretix.core.bus.station;

import com.valretix.core.bus.AdStation;
import com.valretix.core.strategy.AdEvent;

/**
 * Stand-in for the station that reports ad events to the ad server (an ad service, not rebuilt
 * here): no server is reached, so the events are dropped.
 */
public class ReportStation implements AdStation {
    private static final ReportStation INSTANCE = new ReportStation();

    public static ReportStation getInstance() {
        return INSTANCE;
    }

    @Override
    public void onArrival(AdEvent event) {
    }
}
