package com.valretix.ads.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.valretix.openapi.MGNativeAd;

/** A native ad's material, shown in the app's own views, which bindAdToView makes clickable. */
public interface NativeData {
    List<String> getImageUrlList();

    String getIconUrl();

    Bitmap getAdLogo();

    String getImageUrl();

    String getTitle();

    String getDescription();

    String getActionText();

    int getAdType();

    void bindAdToView(ViewGroup container, List<View> clickViewList, List<View> creativeViewList, MGNativeAd.NativeAdInteractCallback listener);

    void release();
}
