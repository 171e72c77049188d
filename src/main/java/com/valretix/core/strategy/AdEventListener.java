package com.valretix.core.strategy;

/** Hears the events of an ad. */
public interface AdEventListener {
    void onEvent(AdEvent event);
}
