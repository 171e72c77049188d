package com.valretix.core.bus;

import com.valretix.core.strategy.AdEvent;

/** Sees every event that goes over the AdBus. */
public interface AdStation {
    void onArrival(AdEvent event);
}
