/*
 * Builds a table, once in the static block, from six ad-type names ("Video", "Banner", "Splash",
 * "Interstitial", "Template", "Feed") to Mobvista adapter entries, each a key plus a fully
 * qualified class name. injectTo copies the entries of one type into a caller's map, key to class
 * name. getCheckerClassName returns a fixed checker class name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobvistaChannelFactory {
    /**
     * The map is public and mutable, so entries added or removed elsewhere after the static block
     * change what injectTo later copies.
     */
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Mobvista",
                "com.valretix.room.mobvista.platform.video.MintegralVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Banner
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Mobvista",
                "com.valretix.room.mobvista.platform.banner.MintegralBannerAdapter"));
        sPlatform.put("Banner", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Mobvista",
                "com.valretix.room.mobvista.platform.splash.MTGSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Interstitial
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Mobvista",
                "com.valretix.room.mobvista.platform.interstitial.MintegralInterstitial"));
        // "Mobvista_CY" and "Mobvista-CY" differ only by underscore versus hyphen. They are
        // separate map keys pointing to different classes, so the exact spelling decides which
        // adapter a lookup returns.
        channelInfoList.add(new ChannelInfo("Mobvista_CY",
                "com.valretix.room.mobvista.platform.interstitial.Mintegral_CYInterstitial"));
        channelInfoList.add(new ChannelInfo("Mobvista-CY",
                "com.valretix.room.mobvista.platform.interstitial.MintegralVideoInterstitial"));
        sPlatform.put("Interstitial", channelInfoList);

        //Add Template
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Mobvista",
                "com.valretix.room.mobvista.platform.nativead.ExpressMintegralNativeAdAdapter"));
        sPlatform.put("Template", channelInfoList);

        //Add Feed
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Mobvista",
                "com.valretix.room.mobvista.platform.feed.MTGFeedAdAdapter"));
        sPlatform.put("Feed", channelInfoList);
    }

    /**
     * Inject source to platform factory.
     *
     * @param type    指定注入的类型
     * @param factory 需要注入的类型的集合
     */
    public static void injectTo(String type, Map factory) {
        if (factory == null) {
            return;
        }
        List<ChannelInfo> data = sPlatform.get(type);
        // Example: injectTo("Template", map) puts one entry, "Mobvista" ->
        // ExpressMintegralNativeAdAdapter. A null map or unknown type returns earlier with nothing
        // added.
        if (data == null) return;
        for (ChannelInfo info : data) {
            // Map.put replaces values, so injecting two types into one map keeps only the later
            // type's class for the shared key "Mobvista".
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.mobvista.check.MobvistaChecker";
    }
}
