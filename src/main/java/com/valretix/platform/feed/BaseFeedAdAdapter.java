package com.valretix.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.platform.base.BasicPlatform;

import java.util.List;

/**
 * Stand-in for an ad network's feed ads (an ad service, not rebuilt here): no network gives an
 * ad, so there is nothing to make clickable or to free.
 */
public abstract class BaseFeedAdAdapter extends BasicPlatform {
    public void registerViewForInteraction(ViewGroup container, ViewGroup contentView, List<View> clickViews, List<View> creativeViews, Object ad) {
    }

    public void release(Object ad) {
    }
}
