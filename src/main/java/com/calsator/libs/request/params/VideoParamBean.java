/*
 * Gathers device, screen, network, location and app data for a video ad request and writes it with
 * capitalised keys in toQueryString. create follows the Flash builder's sequence: initialize
 * first, then the utility lookups. It differs in three ways: the ad slot size is copied from the
 * screen size, network type 1 is rewritten after its name is taken, and no serial number or cell
 * location is gathered. deviceType and osType are strings fixed at "1", and create never sets
 * them.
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
 * 视频请求参数
 */
public class VideoParamBean extends BaseParamBean {

    public String androidId;
    /**
     * These four keep "" when create's lookup is blank, so they never hold null after create.
     */
    public String imei = "";
    public String imsi = "";
    public String mac = "";
    public String ip = "";
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String manufacturer = Build.MANUFACTURER;
    public String userAgent;
    /**
     * These are strings here, unlike the int fields of the Flash request, and create leaves both
     * at "1".
     */
    public String deviceType = "1";
    public String osType = "1";
    public String osVersionMajor = Build.VERSION.RELEASE;
    public int osApiLevel = Build.VERSION.SDK_INT;
    public String oaId;

    /**
     * After create this holds the NetworkUtil result, except that 1 becomes 100.
     */
    public int networkType = 0;
    public String networkName;
    public int operatorType = 3;
    public String operatorName;
    public String operatorNo;

    /**
     * create overwrites these defaults with the screen size, so a slot built through create always
     * matches the screen.
     */
    public int adslotHeight = 1920;
    public int adslotWidth = 1080;
    public int screenHeight = 1920;
    public int screenWidth = 1080;
    public int screenOrientation = 1;
    public double screenDensity;
    public int ppi;
    public int dpi;
    public float screenInch;

    public String longitude;
    public String latitude;
    public int locationType;
    public String country;
    public String language;

    public String pkgName;
    public String versionName;
    public int versionCode;
    public String appName;

    public String wifi;

    /**
     * 获取像素信息等
     *
     * @param ctx
     */
    public static VideoParamBean create(Context ctx, String appId, String token) {
        String lip = PreferenceUtil.getInstance().getString("s_ip_global");
        String lmac = DeviceUtil.getMac(ctx);
        String imei = DeviceUtil.getImei(ctx);
        String mis = DeviceUtil.getImsi(ctx);

        VideoParamBean instance = new VideoParamBean();
        instance.initialize(appId, token);

        // Same blank fallback as the Flash builder; whitespace-only values count as blank.
        instance.ip = isBlank(lip) ? instance.ip : lip;
        instance.mac = isBlank(lmac) ? instance.mac : lmac;
        instance.imei = isBlank(imei) ? instance.imei : imei;
        instance.imsi = isBlank(mis) ? instance.imsi : mis;
        instance.androidId = orEmpty(DeviceUtil.getAndroidId(ctx));

        instance.screenDensity = ScreenUtil.getDensity();
        instance.dpi = ScreenUtil.getDpi();
        instance.ppi = ScreenUtil.getPpi();
        instance.screenInch = ScreenUtil.getScreenInch();
        instance.screenWidth = ScreenUtil.getScreenWidth();
        instance.screenHeight = ScreenUtil.getScreenHeight();

        instance.userAgent = orEmpty(DeviceUtil.getUserAgent(ctx));
        // Must follow the screenWidth and screenHeight reads. Placed earlier, it would copy the
        // 1080x1920 defaults instead of the real size.
        instance.adslotWidth = instance.screenWidth;
        instance.adslotHeight = instance.screenHeight;

        instance.screenOrientation = DeviceUtil.getScreenOrientation(ctx);
        instance.country = orEmpty(DeviceUtil.getCountry());
        instance.language = orEmpty(DeviceUtil.getLanguage());

        instance.networkType = NetworkUtil.getNetworkType(ctx);
        // The name is looked up before the remap, so type 1 still gets the name for 1 even though
        // 100 is sent.
        instance.networkName = NetworkUtil.getNetworkName(instance.networkType);
        // network type 1 is sent as 100
        if (instance.networkType == 1) {
            instance.networkType = 100;
        }
        instance.operatorName = orEmpty(NetworkUtil.getOperatorName(ctx));
        // Derived from the null-guarded operatorName, so the lookup never receives null.
        instance.operatorType = NetworkUtil.getOperatorType(instance.operatorName);
        instance.operatorNo = orEmpty(NetworkUtil.getOperatorNo(ctx));

        // Not passed through orEmpty, so a null prints as "null" in the query string.
        instance.latitude = DeviceUtil.getLatitude(ctx);
        instance.longitude = DeviceUtil.getLongitude();
        // locationType comes from a stored preference rather than a location lookup.
        instance.locationType =  PreferenceUtil.getInstance().getInt("i_location_type");

        instance.versionCode = AppInfoUtil.getVersionCode(ctx);
        instance.versionName = AppInfoUtil.getVersionName(ctx);
        instance.appName = orEmpty(AppInfoUtil.getAppName(ctx));
        instance.pkgName = orEmpty(ctx.getPackageName());

        instance.wifi = orEmpty(NetworkUtil.getWifi(ctx));
        instance.oaId = orEmpty(AdSdk.getOaid());
        return instance;
    }

    /**
     * Keys are the capitalised wire names, which differ from those of the Flash request. Only
     * NetworkName, OperatorName, AppName and Ua are URL-encoded; other values go in raw.
     */
    public String toQueryString() {
        // Each pair is built separately, and the join in the return sets the wire order, not the
        // order of these lines.
        String androidIdItem = "AndroidId=" + androidId;
        String imeiItem = "Imei=" + imei;
        String imsiItem = "Imsi=" + imsi;
        String macItem = "Mac=" + mac;
        String ipItem = "IP=" + ip;
        String modelItem = "Model=" + model;
        String brandItem = "Brand=" + brand;
        String makeItem = "Manufacturer=" + manufacturer;
        String uaItem = "Ua=" + urlEncode(userAgent);
        String osvItem = "OsVersionMajor=" + osVersionMajor;
        // Key casing varies: osApiLevel, screenInch and wifi start lower-case, unlike the rest.
        // Copy names exactly when adding fields.
        String apiItem = "osApiLevel=" + osApiLevel;
        String deviceTypeItem = "DeviceType=" + deviceType;
        String netTypeItem = "NetworkType=" + networkType;
        String netNameItem = "NetworkName=" + urlEncode(networkName);
        String opTypeItem = "OperatorType=" + operatorType;
        String opNoItem = "OperatorNo=" + operatorNo;
        String opNameItem = "OperatorName=" + urlEncode(operatorName);
        String osTypeItem = "OsType=" + osType;
        String adlotHeightItem = "AdslotHeight=" + adslotHeight;
        String adslotWidthItem = "AdslotWidth=" + adslotWidth;
        // AppVersionMajor and AppVersionName both carry versionName; versionCode appears only
        // under AppVersionCode.
        String appVersionMajorItem = "AppVersionMajor=" + versionName;
        String screenHeightItem = "ScreenHeight=" + screenHeight;
        String screenWidthItem = "ScreenWidth=" + screenWidth;
        String screenOrientationItem = "ScreenOrientation=" + screenOrientation;
        // The double density is written as it stands, for example 2.75.
        String screenDensityItem = "ScreenPixelDensity=" + screenDensity;
        String dpiItem = "Dpi=" + dpi;
        String ppiItem = "Ppi=" + ppi;
        String screenInchItem = "screenInch=" + screenInch;
        String countryItem = "Country=" + country;
        String languageItem = "Language=" + language;
        String latitudeItem = "Latitude=" + latitude;
        String longitudeItem = "Longitude=" + longitude;
        String locationTypeItem = "LocationType=" + locationType;
        String oaidItem = "Oaid=" + oaId;
        String ppNameItem = "AppPkgName=" + pkgName;
        String apnItem = "AppVersionName=" + versionName;
        String avcItem = "AppVersionCode=" + versionCode;
        String anameItem = "AppName=" + urlEncode(appName);
        String wifiItem = "wifi=" + wifi;
        // Join order runs from identifiers through device, network, slot and screen, then location
        // and app data, with wifi last. There is no leading or trailing "&".
        return androidIdItem + "&"
                + imeiItem + "&"
                + imsiItem + "&"
                + macItem + "&"
                + ipItem + "&"
                + modelItem + "&"
                + brandItem + "&"
                + makeItem + "&"
                + uaItem + "&"
                + osvItem + "&"
                + apiItem + "&"
                + deviceTypeItem + "&"
                + netTypeItem + "&"
                + netNameItem + "&"
                + opTypeItem + "&"
                + opNoItem + "&"
                + opNameItem + "&"
                + osTypeItem + "&"
                + adlotHeightItem + "&"
                + adslotWidthItem + "&"
                + appVersionMajorItem + "&"
                + screenHeightItem + "&"
                + screenWidthItem + "&"
                + screenOrientationItem + "&"
                + screenDensityItem + "&"
                + dpiItem + "&"
                + ppiItem + "&"
                + screenInchItem + "&"
                + countryItem + "&"
                + languageItem + "&"
                + latitudeItem + "&"
                + longitudeItem + "&"
                + locationTypeItem + "&"
                + oaidItem + "&"
                + ppNameItem + "&"
                + apnItem + "&"
                + avcItem + "&"
                + anameItem + "&"
                + wifiItem;
    }
}
