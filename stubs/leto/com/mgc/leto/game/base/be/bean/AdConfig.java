// Stand-in for the mini-game SDK (not served): one ad placement's settings, a plain holder.
package com.mgc.leto.game.base.be.bean;

public class AdConfig {
    public int id;
    public int type;
    public String platform;
    public String app_id;
    public String banner_pos_id;
    public String interstitial_pos_id;
    public String feed_pos_id;
    public String video_pos_id;
    public String video_horizontal_pos_id;
    public String url;
    public String videoToken;
    public String bannerToken;
    private int show_times;
    private int adType;
    private int strategyIndex;
    private String requestTag;
    private boolean isDefault;
    private double ecpmPrice;
    private int mgcAdInterval;
    private int mgcLeft;
    private int mgcTop;
    private int mgcWidth;
    private int mgcHeight;

    public String getPlatform() {
        return platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getBanner_pos_id() {
        return banner_pos_id;
    }

    public String getInterstitial_pos_id() {
        return interstitial_pos_id;
    }

    public String getFeed_pos_id() {
        return feed_pos_id;
    }

    public String getVideo_pos_id() {
        return video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }

    public int getShow_times() {
        return show_times;
    }

    public void setShow_times(int show_times) {
        this.show_times = show_times;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getStrategyIndex() {
        return strategyIndex;
    }

    public void setStrategyIndex(int strategyIndex) {
        this.strategyIndex = strategyIndex;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public double getEcpmPrice() {
        return ecpmPrice;
    }

    public void setMgcAdInterval(int mgcAdInterval) {
        this.mgcAdInterval = mgcAdInterval;
    }

    public void setMgcLeft(int mgcLeft) {
        this.mgcLeft = mgcLeft;
    }

    public void setMgcTop(int mgcTop) {
        this.mgcTop = mgcTop;
    }

    public void setMgcWidth(int mgcWidth) {
        this.mgcWidth = mgcWidth;
    }

    public void setMgcHeight(int mgcHeight) {
        this.mgcHeight = mgcHeight;
    }
}
