/*
 * Registers a single ad type, "Video", that maps the key "Alliance" to an adapter class name.
 * injectTo copies a requested type's entries into a caller's map, and getCheckerClassName returns
 * a fixed checker class name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllianceChannelFactory {
    /**
     * The static block fills this once, when the class is first used. Keys are ad-type names, and
     * values are lists of key and class-name pairs.
     */
    public static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<>();

    static {
        List<ChannelInfo> channelInfoList;

        //Add Video
        channelInfoList = new ArrayList<>();
        channelInfoList.add(new ChannelInfo("Alliance",
                "com.valretix.room.alliance.platform.video.AAV"));
        sPlatform.put("Video", channelInfoList);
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
        // Any type other than "Video" returns here and adds nothing.
        if (data == null) return;
        for (ChannelInfo info : data) {
            factory.put(info.getKey(), info.getQualifiedClassName());
        }
    }

    public static String getCheckerClassName() {
        return "com.valretix.room.alliance.check.AllianceChecker";
    }
}
