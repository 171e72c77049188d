// Stand-in for the mini-game SDK (not served): one ad as the ad server describes it, a plain holder.
package com.mgc.leto.game.base.be.bean.mgc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MgcAdBean {
    public String adId;
    public String adTitle;
    public String adSubtitle;
    public String adIcon;
    public String adIconUrl;
    public int adType;
    public int adActionType;
    public String clickUrl;
    public String alternateClickUrl;
    public String dappPkgName;
    public String dappName;
    public VideoBean video;
    public String appId;
    public String posId;
    public String platform;
    public int width;
    public int height;
    public long loadTime;
    public int finalAdFrom;
    public List<String> clickReportUrls;
    public Map<String, List<String>> exposeReportUrls;
    public String mgcClickReportUrl;
    public String mgcExposeReportUrl;

    /** Report addresses need the SDK's report server, which no run has: none are built. */
    public void buildMgcReportUrl(Context context, String gameId, int originId, int adType) {
    }
}
