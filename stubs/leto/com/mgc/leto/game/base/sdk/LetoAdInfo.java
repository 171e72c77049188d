// Stand-in for the mini-game SDK (not served): what an ad callback says about the ad, a plain holder.
package com.mgc.leto.game.base.sdk;

public class LetoAdInfo {
    private String adPlatform;
    private int adPlatformId;
    private String adAppId;
    private String adsourceId;
    private String adPlaceId;
    private int adSourceIndex;
    private boolean isDefault;
    private String requestTag;

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdsourceId(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}
