/*
 * Holds a table from ad-type name ("Video", "Banner", "Splash", "Feed") to the Baidu adapter
 * entries for that type, built once in the static block. injectTo copies one type's entries into a
 * caller's map as key to fully qualified class name. getCheckerClassName gives a fixed checker
 * class name. Only strings are handled here, so no class is loaded.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduChannelFactory {
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Baidu",
                "com.valretix.room.baidu.platform.video.BaiduVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Banner
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Baidu",
                "com.valretix.room.baidu.platform.banner.BaiduBanner"));
        sPlatform.put("Banner", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Baidu",
                "com.valretix.room.baidu.platform.splash.BaiduSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Feed
        channelInfoList = new ArrayList<>();
        // Feed is the one type registered under "Baidu_V2" instead of "Baidu", so a Feed map
        // receives only the key "Baidu_V2".
        channelInfoList.add(new ChannelInfo("Baidu_V2",
                "com.valretix.room.baidu.platform.feed.BaiduVideoFeed"));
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
        // An ad type absent from the table, such as "Interstitial", leaves the caller's map
        // untouched.
        if (data == null) return;
        for (ChannelInfo info : data) {
            // Map.put replaces existing values, so a "Baidu" key the map already holds is
            // overwritten by this type's class name.
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.baidu.check.BaiduChecker";
    }
}
