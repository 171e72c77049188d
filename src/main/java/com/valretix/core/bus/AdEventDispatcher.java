package com.valretix.core.bus;

import com.valretix.core.strategy.AdEvent;

/** Hands the events of one platform type to its ads. */
public interface AdEventDispatcher {
    void dispatchEvent(AdEvent event);
}
