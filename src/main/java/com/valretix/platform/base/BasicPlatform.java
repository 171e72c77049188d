package com.valretix.platform.base;

import com.valretix.core.bus.AdBus;
import com.valretix.core.strategy.AdEvent;

/** One ad network inside the aggregation SDK; its events go out through the AdBus. */
public abstract class BasicPlatform {
    /** The network's type, under which its dispatcher is registered on the bus. */
    public abstract int getPlatformType();

    /** Sends an event of this platform to the stations and to its dispatcher. */
    public void callEventToPlatform(int type, int code, String msg, Object extra) {
        AdEvent event = AdEvent.obtain(this, type);
        event.setCode(code);
        event.setMsg(msg);
        event.setExtras(extra);
        AdBus.getInstance().onEvent(event);
    }

    /** Tells the stations of an event of this platform. */
    public void report(int type) {
        AdBus.getInstance().postSimplyInfoToStation(this, type, 0, "");
    }
}
