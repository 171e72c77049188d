/*
 * Builds a table, once in the static block, from ad-type name ("Video", "Splash", "Interstitial",
 * "Template") to Kuaishou adapter entries, each a key plus a fully qualified class name. injectTo
 * copies one type's entries into a caller's map. getCheckerClassName returns a fixed checker class
 * name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaishouChannelFactory {
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Kuaishou_V2",
                "com.valretix.room.kuaishou.platform.video.KuaiShouVideoV2"));
        channelInfoList.add(new ChannelInfo("Kuaishou",
                "com.valretix.room.kuaishou.platform.video.KuaiShouVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Kuaishou",
                "com.valretix.room.kuaishou.platform.splash.KuaiShouSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Interstitial
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Kuaishou",
                "com.valretix.room.kuaishou.platform.interstitial.KuaiShouIntestitial"));
        // The three Interstitial keys are distinct, so injecting "Interstitial" adds three map
        // entries: "Kuaishou", "Kuaishou_CY_V2" and "Kuaishou_CY", each to a different class.
        channelInfoList.add(new ChannelInfo("Kuaishou_CY_V2",
                "com.valretix.room.kuaishou.platform.interstitial.KuaiShou_CYInterstitialV2"));
        channelInfoList.add(new ChannelInfo("Kuaishou_CY",
                "com.valretix.room.kuaishou.platform.interstitial.KuaiShou_CYInterstitial"));
        sPlatform.put("Interstitial", channelInfoList);

        //Add Template
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Kuaishou",
                "com.valretix.room.kuaishou.platform.natived.KuaiShouTemplateAd"));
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
        // Types not in the table, such as "Banner" or "Feed", return here with the caller's map
        // unchanged.
        if (data == null) return;
        for (ChannelInfo info : data) {
            // A key already present in the caller's map, say "Kuaishou" from an earlier injection
            // of another type, is replaced by this type's class name.
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.kuaishou.check.KuaiShouCheck";
    }
}
