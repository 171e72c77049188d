// Stand-in for the ad SDK's feed ad (not served): no ad is filled, so nothing hands one in
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTFeedAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    int getInteractionType();

    TTImage getIcon();

    List<TTImage> getImageList();
}
