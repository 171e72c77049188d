/*
 * Read-only access to an ad exchange native ad's texts, image URLs, logo and type, plus the call
 * that binds the ad to the host's own views and an interaction listener.
 */
package com.valretix.room.valretix.platform.natived.data;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;

import java.util.List;

/** An ad exchange native ad's material, shown in the app's own views. */
public interface NativeAdData {
    void bindAdToView(ViewGroup container, List<View> clickableViews, List<View> creativeViews, NativeAdInteractionListener listener);

    String getActionText();

    Bitmap getAdLogo();

    int getAdType();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrlList();

    String getTitle();
}
