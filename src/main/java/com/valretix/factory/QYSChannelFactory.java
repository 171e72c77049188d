/*
 * Builds a table, once in the static block, from five ad-type names to a single QYS adapter entry
 * each. All entries use the key "QYS", with class names in the platfom package. injectTo copies
 * one type's entry into a caller's map, and getCheckerClassName returns a fixed checker class
 * name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QYSChannelFactory {
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        // Each type holds exactly one entry keyed "QYS". Injecting any type writes one mapping and
        // replaces whatever "QYS" held in that map before.
        channelInfoList.add(new ChannelInfo("QYS",
                "com.valretix.room.qys.platfom.video.QYSVideo"));
        sPlatform.put("Video", channelInfoList);

        //Add Banner
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("QYS",
                "com.valretix.room.qys.platfom.banner.QYSBanner"));
        sPlatform.put("Banner", channelInfoList);

        //Add Splash
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("QYS",
                "com.valretix.room.qys.platfom.splash.QYSSplash"));
        sPlatform.put("Splash", channelInfoList);

        //Add Interstitial
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("QYS",
                "com.valretix.room.qys.platfom.interstitial.QYSInterstitial"));
        sPlatform.put("Interstitial", channelInfoList);

        //Add Template
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("QYS",
                "com.valretix.room.qys.platfom.template.QYSExpress"));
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
        // "Feed" and "NativeV2" have no entry here, so injectTo returns at this null check for
        // them.
        if (data == null) return;
        for (ChannelInfo info : data) {
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    /**
     * This is returned as a plain string, and nothing here checks that the class exists.
     */
    public static String getCheckerClassName() {
        return "com.valretix.room.qys.check.QYSChecker";
    }
}
