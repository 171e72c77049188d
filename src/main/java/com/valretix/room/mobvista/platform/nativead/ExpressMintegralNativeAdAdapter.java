package com.valretix.room.mobvista.platform.nativead;

import android.app.Activity;
import android.view.View;

import com.mintegral.msdk.out.Campaign;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the aggregation SDK's adapter of an ad network (an ad service, not rebuilt here): the
 * network is never reached, so no ad of it is ever made; it keeps who hears each ad, and a media click counts as the ad's click.
 */
public class ExpressMintegralNativeAdAdapter extends AbstractExpressNativePlatform {
    public static final int PLATFORM_TYPE = 4;
    private final Map<Campaign, Object> listeners = new HashMap<>();

    public ExpressMintegralNativeAdAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getPlatformType() {
        return PLATFORM_TYPE;
    }

    /** Makes the ad's views clickable; false as the network can't. */
    public boolean registerView(View view, List<View> clickViews, Campaign campaign) {
        return false;
    }

    public void unregisterView(View view, Campaign campaign) {
    }

    public void registerInteractionListener(Campaign campaign, Object listener) {
        listeners.put(campaign, listener);
    }

    public void unregisterInteractionListener(Campaign campaign) {
        listeners.remove(campaign);
    }

    public void onNativeAdMediaViewClick(Campaign campaign) {
        callEventToPlatform(8, -1, "", listeners.get(campaign));
    }
}
