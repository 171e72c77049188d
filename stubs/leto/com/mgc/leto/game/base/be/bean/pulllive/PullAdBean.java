// Stand-in for the mini-game SDK (not served): a wake-up ad, a plain holder.
package com.mgc.leto.game.base.be.bean.pulllive;

public class PullAdBean {
    private String awaken_ad_video;

    public String getAwaken_ad_video() {
        return awaken_ad_video;
    }
}
