/*
 * Routes ad events to two kinds of receivers: every AdStation in mStations, and the
 * AdEventDispatcher registered for the event's platform type. The constructor installs the
 * ReportStation singleton. Developer and float-window stations are added on request and recorded
 * by class name in mSpecialStationNameSet, which also gates postDebugInfo. onEvent sends an event
 * to the stations, then to the dispatcher, and then recycles it. The post helpers build events
 * with AdEvent.obtain and send them to the stations only, without recycling.
 */
package com.valretix.core.bus;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bus.station.DeveloperStation;
import com.valretix.core.bus.station.FloatWindowStation;
import com.valretix.core.bus.station.ReportStation;
import com.valretix.platform.base.BasicPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.valretix.core.strategy.AdEvent;

public class AdBus {
    public static final String TAG = "ValretixAds_AdBus";
    /**
     * Keyed by platform type; register keeps the first dispatcher for a type and ignores later
     * ones.
     */
    public HashMap<Integer, AdEventDispatcher> mDispatchers = new HashMap<>();//保存所有已注册的渠道调度器
    public List<AdStation> mStations = new ArrayList<>();//初始化默认的广告消息站
    public Set<String> mSpecialStationNameSet = new HashSet<>();

    public static AdBus getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final AdBus instance = new AdBus();

        public static AdBus getInstance() {
            return instance;
        }
    }

    /**
     * 推送消息
     */
    public void onEvent(AdEvent event) {
        // Stations see the event before the platform's dispatcher does.
        eventToStation(event);
        //发布消息到相关广告渠道
        AdEventDispatcher dispatcher = mDispatchers.get(event.getPlatform().getPlatformType());
        if (dispatcher != null) {
            dispatcher.dispatchEvent(event);
        } else {
            LogUtil.d(TAG, "dispatchEvent() but have nor dispatcher can deal with, the channel type is " + event.getPlatform().getPlatformType());
        }
        // Recycling happens only here, after both the stations and the dispatcher have run; the
        // post methods below skip it.
        event.recycle();
    }

    /**
     * 推送开发者调试信息到消息站
     */
    public void postDebugInfo(BasicPlatform basicPlatform, String msg) {
        // Does nothing unless a platform is given and setUpDeveloperStation has run; the
        // platform's base info is appended to the message before full onEvent routing.
        if (basicPlatform != null && mSpecialStationNameSet.contains(DeveloperStation.class.getName())) {
            AdEvent event = AdEvent.obtain(basicPlatform, 8195);
            event.setMsg(msg + DeveloperStation.getBaseInfoString(basicPlatform));
            onEvent(event);
        }
    }

    /**
     * 推送浮动Debug信息到消息站
     */
    public void postFloatInfo(String params, int state, String msg) {
        // Sent to the stations only, with no platform and no dispatcher lookup.
        AdEvent event = AdEvent.obtain(null, 8197);
        event.setMsg(msg);
        event.setCode(state);
        event.setParams(params);
        eventToStation(event);
    }

    /**
     * 发布消息到消息站 可自行维护是否需要空闲回收
     *
     * @param basicPlatform basicPlatform
     * @param type          事件类型
     * @param code          错误码
     * @param msg           消息
     */
    public void postSimplyInfoToStation(BasicPlatform basicPlatform, int type, int code, String msg) {
        // The caller supplies the type and code; like postFloatInfo, this reaches the stations but
        // no dispatcher.
        AdEvent event = AdEvent.obtain(basicPlatform, type);
        event.setMsg(msg);
        event.setCode(code);
        eventToStation(event);
    }

    private void eventToStation(AdEvent event) {
        for (AdStation station : mStations) {
            station.onArrival(event);
        }
    }

    /**
     * 注册渠道信息
     *
     * @param dispatcher 渠道事件分发器
     */
    public void register(int platformType, AdEventDispatcher dispatcher) {
        // Locks on the map so that the check and the insert happen together when registrations run
        // concurrently.
        synchronized (mDispatchers) {
            if (!mDispatchers.containsKey(platformType)) {
                mDispatchers.put(platformType, dispatcher);
            }
        }
    }

    public void setUpDeveloperStation() {
        // The unlocked test skips the lock once the station exists, and the second test under the
        // lock stops two threads from both adding it.
        if (!mSpecialStationNameSet.contains(DeveloperStation.class.getName())) {
            synchronized (this) {
                if (!mSpecialStationNameSet.contains(DeveloperStation.class.getName())) {//二次验证
                    mStations.add(new DeveloperStation());
                    mSpecialStationNameSet.add(DeveloperStation.class.getName());
                }
            }
        }
    }

    /**
     * Same pattern as setUpDeveloperStation, keyed by the FloatWindowStation class name.
     */
    public void setUpFloatWindowStation() {
        if (!mSpecialStationNameSet.contains(FloatWindowStation.class.getName())) {
            synchronized (this) {
                if (!mSpecialStationNameSet.contains(FloatWindowStation.class.getName())) {//二次验证
                    mStations.add(new FloatWindowStation());
                    mSpecialStationNameSet.add(FloatWindowStation.class.getName());
                }
            }
        }
    }

    /**
     * ReportStation is added here, so it is the first station in the list and receives every event
     * routed to stations.
     */
    public AdBus() {
        //添加一个上报信息站，专门用来接发上报事件
        mStations.add(ReportStation.getInstance());
    }

}
