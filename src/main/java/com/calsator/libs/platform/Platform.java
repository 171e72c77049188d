package com.calsator.libs.platform;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;

import ad.callback.AdActionCallback;

/**
 * Stand-in for the third-party ad platforms that resolve a click (an ad service, not rebuilt
 * here): no platform is reached, so no ad counts as a platform ad, a request only starts, and
 * the answers leave the ad as it is.
 */
public class Platform {
    public static boolean isPlatformAd(FlashBean bean) {
        return false;
    }

    public static boolean isPlatformAd(VideoBean bean) {
        return false;
    }

    public static boolean isSpecialPlatform(FlashBean bean) {
        return false;
    }

    public static void requestPlatform(FlashBean bean, AdActionCallback callback) {
        callback.onStart();
    }

    public static void requestPlatform(VideoBean bean, AdActionCallback callback) {
        callback.onStart();
    }

    public static void requestAction(FlashBean bean, AdActionCallback callback) {
        callback.onStart();
    }

    public static void requestDeviceInfo(FlashBean bean, AdActionCallback callback) {
        callback.onStart();
    }

    public static FlashBean applyPlatform(FlashBean bean, String event, String key, String value) {
        return bean;
    }

    public static VideoBean applyPlatform(VideoBean bean, String event, String key, String value) {
        return bean;
    }

    public static FlashBean applyAction(FlashBean bean, String event, String key, String value) {
        return bean;
    }

    public static FlashBean fillDeviceInfo(FlashBean bean, String type, String imei, String mac) {
        return bean;
    }
}
