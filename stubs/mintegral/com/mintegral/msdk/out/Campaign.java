// Stand-in for the ad SDK's ad offer (not served): no ad is filled, so nothing hands one in
package com.mintegral.msdk.out;

public interface Campaign {
    String getId();

    int getType();

    String getAppName();

    String getAppDesc();

    String getAdCall();

    String getIconUrl();

    String getImageUrl();

    double getRating();
}
