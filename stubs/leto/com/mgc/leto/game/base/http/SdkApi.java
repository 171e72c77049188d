// Stand-in for the mini-game SDK (not served): addresses on the SDK's server; it can't be had, so they point at this machine, where nothing answers.
package com.mgc.leto.game.base.http;

public class SdkApi {
    private static final String BASE = "http://localhost/leto/api/";

    public static String getBiddingAdSettingNew() {
        return BASE + "bidding_ad_setting";
    }

    public static String getAdSettingInfoByMobile() {
        return BASE + "ad_setting";
    }

    public static String getDefaultVideo() {
        return BASE + "default_video";
    }

    public static String getIntegralWallTaskList() {
        return BASE + "integral_wall_tasks";
    }
}
