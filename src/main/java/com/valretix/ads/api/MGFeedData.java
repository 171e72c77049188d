package com.valretix.ads.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.valretix.openapi.MGFeedAd;

/** A feed ad's material, shown in the app's own views, which registerView makes clickable. */
public interface MGFeedData {
    String getActionText();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    double getRating();

    String getTitle();

    void registerView(ViewGroup container, ViewGroup adView, List<View> clickViews, List<View> creativeViews, MGFeedAd.FeedADInteractCallback callback);

    void release();
}
