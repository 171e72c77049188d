/*
 * Builds a table, once in the static block, from "Video", "Splash" and "Interstitial" to Sigmob
 * adapter entries, each a key and a fully qualified class name. injectTo copies one type's entries
 * into a caller's map, and getCheckerClassName returns a fixed checker class name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobChannelFactory {
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Sigmob",
                "com.valretix.room.sigmob.platform.video.SigMobVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Sigmob",
                "com.valretix.room.sigmob.platform.splash.SigMobSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Interstitial
        channelInfoList = new ArrayList<>();
        // Interstitial is the only type with two keys, "Sigmob_V2" and "Sigmob", each mapped to
        // its own class, so injecting it adds both.
        channelInfoList.add(new ChannelInfo("Sigmob_V2",
                "com.valretix.room.sigmob.platform.interstitial.SigmobInterstitialV2"));
        channelInfoList.add(new ChannelInfo("Sigmob",
                "com.valretix.room.sigmob.platform.interstitial.SigmobInterstitial"));
        sPlatform.put("Interstitial", channelInfoList);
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
        // Lookup is by exact, case-sensitive string, so "video" instead of "Video" finds nothing
        // and the map is left as is.
        List<ChannelInfo> data = sPlatform.get(type);
        if (data == null) return;
        for (ChannelInfo info : data) {
            // An existing "Sigmob" value in the caller's map is overwritten by the injected class
            // name.
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.sigmob.check.SigmobChecker";
    }
}
