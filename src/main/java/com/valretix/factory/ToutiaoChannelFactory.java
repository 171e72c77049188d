/*
 * Builds the largest of these tables, once in the static block: seven ad-type names mapped to
 * Toutiao adapter entries. Each entry is a key such as "Toutiao" or "Toutiao_V2" plus a fully
 * qualified class name. injectTo copies one type's entries into a caller's map, key to class name,
 * and getCheckerClassName returns a fixed checker class name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToutiaoChannelFactory {
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        // In Video the "Toutiao_V2" entry comes first. List order decides only the order of puts,
        // since the keys differ.
        channelInfoList.add(new ChannelInfo("Toutiao_V2",
                "com.valretix.room.toutiao.platform.video.ToutiaoVideoV2"));
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.video.ToutiaoVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Banner
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Toutiao_V2",
                "com.valretix.room.toutiao.platform.banner.Toutiao2Banner"));
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.banner.ToutiaoBanner"));
        sPlatform.put("Banner", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.splash.ToutiaoSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Native V2
        channelInfoList = new ArrayList<>();
        // NativeV2 has one entry, keyed "Toutiao"; no "Toutiao_V2" native class is registered.
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.nativead.FixedToutiaoNativeAd"));
        sPlatform.put("NativeV2", channelInfoList);

        //Add Interstitial
        channelInfoList = new ArrayList<>();
        // All six Interstitial keys are distinct. Underscore and hyphen spellings such as
        // "Toutiao_CY" and "Toutiao-CY" are different keys mapped to different classes, as are
        // "Toutiao_CY_V2" and "Toutiao-CY_V2".
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.interstitial.ToutiaoInterstitial"));
        channelInfoList.add(new ChannelInfo("Toutiao_CY_V2",
                "com.valretix.room.toutiao.platform.interstitial.Toutiao_CY_V2Interstitial"));
        channelInfoList.add(new ChannelInfo("Toutiao-CY",
                "com.valretix.room.toutiao.platform.interstitial.ToutiaoVideoInterstitial"));
        channelInfoList.add(new ChannelInfo("Toutiao-CY_V2",
                "com.valretix.room.toutiao.platform.interstitial.ToutiaoVideoV2Interstitial"));
        channelInfoList.add(new ChannelInfo("Toutiao_V2",
                "com.valretix.room.toutiao.platform.interstitial.Toutiao2Interstitial"));
        channelInfoList.add(new ChannelInfo("Toutiao_CY",
                "com.valretix.room.toutiao.platform.interstitial.Toutiao_CYInterstitial"));
        sPlatform.put("Interstitial", channelInfoList);

        //Add Template
        channelInfoList = new ArrayList<>();
        // The Template keys "Toutiao" and "Toutiao_V2" map to two different classes.
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.nativead.ExpressTTNativeAd"));
        channelInfoList.add(new ChannelInfo("Toutiao_V2",
                "com.valretix.room.toutiao.platform.nativead.TTDrawExpress"));
        sPlatform.put("Template", channelInfoList);

        //Add Feed
        channelInfoList = new ArrayList<>();
        // Feed uses "Toutiao", "Toutiao_V2" and "Toutiao_V3", and the V3 key appears only in this
        // type.
        channelInfoList.add(new ChannelInfo("Toutiao_V2",
                "com.valretix.room.toutiao.platform.feed.TTDrawFeed"));
        channelInfoList.add(new ChannelInfo("Toutiao_V3",
                "com.valretix.room.toutiao.platform.feed.TTExpressDrawFeed"));
        channelInfoList.add(new ChannelInfo("Toutiao",
                "com.valretix.room.toutiao.platform.feed.TTFeedAdAdapter"));
        sPlatform.put("Feed", channelInfoList);
    }

    /**
     * Inject source to platform factory.
     *
     * @param type    指定注入的类型
     * @param factory 需要注入的类型的集合
     */
    public static void injectTo(String type, Map factory) {
        // A null map returns before the lookup, so the type is never read.
        if (factory == null) {
            return;
        }
        List<ChannelInfo> data = sPlatform.get(type);
        if (data == null) return;
        for (ChannelInfo info : data) {
            // Example: injectTo("Feed", map) adds three entries, "Toutiao_V2" -> TTDrawFeed,
            // "Toutiao_V3" -> TTExpressDrawFeed and "Toutiao" -> TTFeedAdAdapter. These replace
            // any values those keys already had.
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.toutiao.check.ToutiaoChecker";
    }
}
