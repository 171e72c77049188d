/*
 * TimerTask that, when run, looks up one package in the shared StatusMap and records whether its
 * game started. Only the value "success" counts as a start; any other value or no entry counts as
 * a failure. Each result is sent as an analytics event with device model, brand and Android
 * version attached, and is also recorded through TaskUtils.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.util.Log;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class ModTimerTask extends TimerTask {
    public String packageName;
    public String gameName;
    public boolean is64apk;//虚拟app是否64位
    public boolean is64Phone;
    public String appId;
    public Activity context;
    /**
     * Shared by all tasks and keyed by package name; this class only reads it.
     */
    public static Map<String, String> StatusMap = new HashMap<>();
    public int index;

    public ModTimerTask(Activity context, String packageName, String gameName, String appId, boolean is64apk, boolean is64Phone, int index) {
        this.packageName = packageName;
        this.gameName = gameName;
        this.appId = appId;
        this.is64apk = is64apk;
        this.is64Phone = is64Phone;
        this.index = index;
        this.context = context;
    }

    @Override
    public void run() {
        Map<String, Object> statusMap = new HashMap<>();
        statusMap.put("model", com.torvenix.pellanix.basecommons.utils.SystemUtil.Companion.getModel());//品牌和型号
        statusMap.put("deviceBrand", com.torvenix.pellanix.basecommons.utils.SystemUtil.Companion.getBrand());//设备品牌
        statusMap.put("androidVersion", com.torvenix.pellanix.basecommons.utils.SystemUtil.Companion.getOsVersion());//安卓版本号

        String pkgStartStatus = StatusMap.get(packageName);
        if (pkgStartStatus != null && pkgStartStatus.equals("success")) {
            Log.i("janus_test", "startGameStatus: 启动成功 " + gameName);
            TCAgent.onEvent(BaseApplication.instance, "MOD管理器-启动成功游戏", gameName, statusMap);
            // The bitness tag is "64" only when both the app and the phone are 64-bit, otherwise
            // "32".
            TaskUtils.recordStartStatus(BaseApplication.instance, appId, gameName, packageName, "success", is64apk && is64Phone ? "64" : "32");
        } else {
            Log.i("janus_test", "startGameStatus: 启动失败 " + gameName);
            TCAgent.onEvent(BaseApplication.instance, "MOD管理器-启动失败游戏", gameName, statusMap);
            TaskUtils.recordStartStatus(BaseApplication.instance, appId, gameName, packageName, "fail", is64apk && is64Phone ? "64" : "32");
        }
    }
}
