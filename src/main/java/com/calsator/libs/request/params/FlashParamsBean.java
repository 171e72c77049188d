/*
 * Gathers device, screen, network, location and app data for a Flash ad request and turns it into
 * a query string. create builds an instance in one pass: initialize runs first for the
 * credentials, then the fields are filled from DeviceUtil, ScreenUtil, NetworkUtil, AppInfoUtil,
 * PreferenceUtil and AdSdk. toQueryString writes the fields under their wire keys. Fields that
 * create leaves at their class default (model, brand, manufacturer, osVersion, apiLevel,
 * deviceType, osType) are sent as they stand.
 */
package com.calsator.libs.request.params;

import android.content.Context;
import android.os.Build;

import ads.sdk.core.AdSdk;
import ads.sdk.core.util.AppInfoUtil;
import ads.sdk.core.util.DeviceUtil;
import ads.sdk.core.util.NetworkUtil;
import ads.sdk.core.util.PreferenceUtil;
import ads.sdk.core.util.ScreenUtil;

/**
 * Flash 广告基础数据
 */
public class FlashParamsBean extends BaseParamBean {

    public String pkgName;
    public int versionCode;
    public String versionName;
    public String appName;

    /**
     * Empty defaults are kept whenever create's lookup comes back blank, so ip, mac, imei and imsi
     * never hold null after create.
     */
    public String ip = "";
    public String mac = "";
    public String imei = "";
    public String imsi = "";
    /**
     * Build values are read when the object is constructed; create does not change them.
     */
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String osVersion = Build.VERSION.RELEASE;
    public int apiLevel = Build.VERSION.SDK_INT;
    public String androidId;
    public String serialNo;

    /**
     * Fallback screen size; create overwrites both with ScreenUtil values.
     */
    public int screenWidth = 1080;
    public int screenHeight = 1920;
    public double screenDensity;
    public int ppi;
    public int dpi;
    public float screenInch;
    public int screenOrientation = 1;

    /**
     * Filled from DeviceUtil.getCellLocation, with infoLa taken from index 0 and cellId from index
     * 1.
     */
    public int infoLa;
    public int cellId;

    public String userAgent;
    public int deviceType = 1;
    public int osType = 0;
    public String country;
    public String language;
    public String oaId;
    /**
     * Zero here means no slot size. toQueryString writes neither key unless both are positive.
     */
    public int adsLotWidth = 0;
    public int adsLotHeight = 0;
    public int networkType;
    public String networkName;
    /**
     * The default 3 is replaced in create by the type derived from the operator name.
     */
    public int operatorType = 3;
    public String operatorName;
    public String operatorNo;
    public int locationType;
    public String longitude;
    public String latitude;
    public String wifi;

    /**
     * 获取像素信息等
     *
     * @param ctx
     * @param appId
     * @param token
     */
    public static FlashParamsBean create(Context ctx, String appId, String token, int adsWidth, int adsHeight) {
        // The IP comes from a stored preference, not from a device query.
        String localIP = PreferenceUtil.getInstance().getString("s_ip_global");
        String localMac = DeviceUtil.getMac(ctx);
        String localImei = DeviceUtil.getImei(ctx);
        String localImsi = DeviceUtil.getImsi(ctx);

        FlashParamsBean instance = new FlashParamsBean();
        // initialize sets timestamp and apiToken; nothing later in create touches them.
        instance.initialize(appId, token);

        // Blank means null, empty or whitespace. A MAC of " ", for example, leaves mac as "".
        instance.ip = isBlank(localIP) ? instance.ip : localIP;
        instance.mac = isBlank(localMac) ? instance.mac : localMac;
        instance.imei = isBlank(localImei) ? instance.imei : localImei;
        instance.imsi = isBlank(localImsi) ? instance.imsi : localImsi;
        instance.androidId = orEmpty(DeviceUtil.getAndroidId(ctx));
        instance.serialNo = orEmpty(DeviceUtil.getSerialNo(ctx));
        instance.screenDensity = ScreenUtil.getDensity();
        instance.dpi = ScreenUtil.getDpi();
        instance.ppi = ScreenUtil.getPpi();
        instance.screenInch = ScreenUtil.getScreenInch();
        instance.screenWidth = ScreenUtil.getScreenWidth();
        instance.screenHeight = ScreenUtil.getScreenHeight();
        instance.screenOrientation = DeviceUtil.getScreenOrientation(ctx);

        // Index 1 is read, so the returned array must hold at least two elements, or
        // ArrayIndexOutOfBoundsException is thrown.
        int[] loc = DeviceUtil.getCellLocation(ctx);
        instance.infoLa = loc[0];
        instance.cellId = loc[1];
        instance.userAgent = orEmpty(DeviceUtil.getUserAgent(ctx));

        instance.versionCode = AppInfoUtil.getVersionCode(ctx);
        instance.versionName = AppInfoUtil.getVersionName(ctx);
        instance.appName = orEmpty(AppInfoUtil.getAppName(ctx));
        instance.pkgName = orEmpty(ctx.getPackageName());

        instance.operatorName = orEmpty(NetworkUtil.getOperatorName(ctx));
        // operatorType is derived from operatorName after orEmpty, so the lookup never gets null.
        // networkName likewise comes from the networkType just read.
        instance.operatorType = NetworkUtil.getOperatorType(instance.operatorName);
        instance.operatorNo = orEmpty(NetworkUtil.getOperatorNo(ctx));
        instance.networkType = NetworkUtil.getNetworkType(ctx);
        instance.networkName = NetworkUtil.getNetworkName(instance.networkType);
        instance.country = orEmpty(DeviceUtil.getCountry());
        instance.language = orEmpty(DeviceUtil.getLanguage());

        instance.adsLotHeight = adsHeight;
        instance.adsLotWidth = adsWidth;
        instance.oaId = orEmpty(AdSdk.getOaid());
        // latitude and longitude skip orEmpty, so a null ends up as the text "null" in the query
        // string.
        instance.latitude = DeviceUtil.getLatitude(ctx);
        instance.longitude = DeviceUtil.getLongitude();
        // locationType is read from a stored preference, not from a location lookup.
        instance.locationType =  PreferenceUtil.getInstance().getInt("i_location_type");
        instance.wifi = orEmpty(NetworkUtil.getWifi(ctx));
        return instance;
    }

    /**
     * Keys are the wire names and differ from the field names (so, dip, info_la, info_ci). Only
     * appName, networkName, operatorName and the user agent are URL-encoded; every other value is
     * appended raw.
     */
    public String toQueryString() {
        StringBuilder str = new StringBuilder();
        // The result has no leading or trailing "&". It is separate from baseParams, and a
        // separator is needed to join them.
        str.append("pkgName=" + pkgName);
        str.append("&");
        str.append("versionName=" + versionName);
        str.append("&");
        str.append("versionCode=" + versionCode);
        str.append("&");
        str.append("appName=" + urlEncode(appName));
        str.append("&");
        str.append("ip=" + ip);
        str.append("&");
        str.append("mac=" + mac);
        str.append("&");
        str.append("imei=" + imei);
        str.append("&");
        str.append("imsi=" + imsi);
        str.append("&");
        str.append("model=" + model);
        str.append("&");
        str.append("brand=" + brand);
        str.append("&");
        str.append("manufacturer=" + manufacturer);
        str.append("&");
        str.append("api_level=" + apiLevel);
        str.append("&");
        str.append("osv=" + osVersion);
        str.append("&");
        str.append("androidId=" + androidId);
        str.append("&");
        str.append("serialno=" + serialNo);
        str.append("&");
        str.append("sw=" + screenWidth);
        str.append("&");
        str.append("sh=" + screenHeight);
        str.append("&");
        // screenDensity is a double and prints with a decimal point, for example 2.75 or 3.0.
        str.append("dip=" + screenDensity);
        str.append("&");
        str.append("dpi=" + dpi);
        str.append("&");
        str.append("ppi=" + ppi);
        str.append("&");
        str.append("screenInch=" + screenInch);
        str.append("&");
        str.append("so=" + screenOrientation);
        str.append("&");
        str.append("net=" + networkType);
        str.append("&");
        str.append("networkName=" + urlEncode(networkName));
        str.append("&");
        str.append("operatorType=" + operatorType);
        str.append("&");
        str.append("operatorName=" + urlEncode(operatorName));
        str.append("&");
        str.append("operatorNo=" + operatorNo);
        str.append("&");
        str.append("info_la=" + infoLa);
        str.append("&");
        str.append("info_ci=" + cellId);
        str.append("&");
        // The user agent is URL-encoded, since it usually holds spaces, parentheses and semicolons.
        str.append("ua=" + urlEncode(userAgent));
        str.append("&");
        str.append("deviceType=" + deviceType);
        str.append("&");
        str.append("osType=" + osType);
        str.append("&");
        // When built through create, country and language were null-guarded, so they never print
        // "null".
        str.append("country=" + country);
        str.append("&");
        str.append("language=" + language);
        // Both sizes must be positive. create(ctx, id, token, 640, 0), for example, omits both
        // keys.
        if (adsLotWidth > 0 && adsLotHeight > 0) {
            str.append("&");
            str.append("adsLotHeight=" + adsLotHeight);
            str.append("&");
            str.append("adsLotWidth=" + adsLotWidth);
        }
        // This separator sits outside the if, so the string stays well-formed whether or not the
        // slot size was written.
        str.append("&");
        str.append("latitude=" + latitude);
        str.append("&");
        str.append("longitude=" + longitude);
        str.append("&");
        str.append("locationType=" + locationType);
        str.append("&");
        str.append("wifi=" + wifi);
        str.append("&");
        str.append("oaId=" + oaId);
        return str.toString();
    }
}
