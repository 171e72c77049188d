// Stand-in for the ad SDK's native ad (not served): no ad is filled, so nothing hands one in
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    String getTitle();

    String getDesc();

    int getAdPatternType();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();
}
