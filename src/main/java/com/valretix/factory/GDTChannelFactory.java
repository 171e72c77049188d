/*
 * Builds a table, once in the static block, from six ad-type names to the GDT adapter entries for
 * each. Each entry pairs a version-style key such as "GDT" or "GDT_V2" with a fully qualified
 * adapter class name. injectTo copies one type's entries into a caller's map, key to class name,
 * and getCheckerClassName returns a fixed checker class name. Only strings move through here, and
 * the classes are not loaded.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDTChannelFactory {
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("GDT_V2",
                "com.valretix.room.gdt.platform.video.GDTExpressVideo"));
        channelInfoList.add(new ChannelInfo("GDT",
                "com.valretix.room.gdt.platform.video.GDTVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Banner
        channelInfoList = new ArrayList<>();
        // Two keys, "GDT_V2" and "GDT_New", point at the same GDT2Banner class, so either key in a
        // Banner map resolves to one adapter.
        channelInfoList.add(new ChannelInfo("GDT_V2",
                "com.valretix.room.gdt.platform.banner.GDT2Banner"));
        channelInfoList.add(new ChannelInfo("GDT_New",
                "com.valretix.room.gdt.platform.banner.GDT2Banner"));
        sPlatform.put("Banner", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("GDT",
                "com.valretix.room.gdt.platform.splash.GDTSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Native V2
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("GDT",
                "com.valretix.room.gdt.platform.nativead.FixedGDTNativeAd"));
        channelInfoList.add(new ChannelInfo("GDT_V2",
                "com.valretix.room.gdt.platform.nativead.FixedGDTNativeAdV2"));
        sPlatform.put("NativeV2", channelInfoList);

        //Add Interstitial
        channelInfoList = new ArrayList<>();
        // Likewise "GDT_V2" and "GDT" share GDT2Interstitial, while "GDT_CY" has its own class.
        channelInfoList.add(new ChannelInfo("GDT_V2",
                "com.valretix.room.gdt.platform.interstitial.GDT2Interstitial"));
        channelInfoList.add(new ChannelInfo("GDT",
                "com.valretix.room.gdt.platform.interstitial.GDT2Interstitial"));
        channelInfoList.add(new ChannelInfo("GDT_CY",
                "com.valretix.room.gdt.platform.interstitial.GDT_CYInterstitial"));
        sPlatform.put("Interstitial", channelInfoList);

        //Add Template
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("GDT_V3",
                "com.valretix.room.gdt.platform.nativead.ExpressGDTNativeAdV3"));
        channelInfoList.add(new ChannelInfo("GDT_V2",
                "com.valretix.room.gdt.platform.nativead.ExpressGDTNativeAdV2"));
        channelInfoList.add(new ChannelInfo("GDT",
                "com.valretix.room.gdt.platform.nativead.ExpressGDTNativeAd"));
        sPlatform.put("Template", channelInfoList);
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
        // A type with no table entry, such as "Feed", returns here with no change.
        if (data == null) return;
        for (ChannelInfo info : data) {
            // Entries are put in list order, and Map.put replaces existing values, so any key the
            // caller's map already holds is overwritten. For example, injectTo("Video", map)
            // leaves map with "GDT_V2" -> GDTExpressVideo and "GDT" -> GDTVideo.
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.gdt.check.GDTChecker";
    }
}
