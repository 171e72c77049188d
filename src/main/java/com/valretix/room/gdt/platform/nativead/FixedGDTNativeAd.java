package com.valretix.room.gdt.platform.nativead;

import com.valretix.platform.base.BasicPlatform;

/**
 * Stand-in for the aggregation SDK's adapter of an ad network (an ad service, not rebuilt here): the
 * network is never reached, so no ad of it is ever made; its native ads' events go out as the platform's.
 */
public class FixedGDTNativeAd extends BasicPlatform {
    @Override
    public int getPlatformType() {
        return ExpressGDTNativeAd.PLATFORM_TYPE;
    }
}
