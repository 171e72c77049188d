/*
 * Describes one downloadable Android build: what it is (packageName, version, versionCode,
 * signature), its size both as a number and as ready text, and two download addresses, each paired
 * with an MD5 string. It also nests app, detail, count, keyword, corner-mark and discount parts,
 * plus an AppPackageEntity of its own type, so one object can carry a second package description.
 * All members are plain accessors that store and return references unchanged. No value is derived
 * from another, so size and sizeStr, or a URL and its MD5, agree only if both are set together.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The Android package of an app: where to download it and what it is.
 */
public class AppPackageEntity implements Serializable {
    private int id;
    private int appId;
    private String packageName;
    private String version;
    /**
     * A String, not an int: compared as text, "10" sorts before "9", so parse before any numeric
     * comparison.
     */
    private String versionCode;
    /**
     * A long, so sizes past 2147483647 fit; 0 when unset.
     */
    private long size;
    /**
     * Display text set independently of size; nothing here recomputes it when size changes.
     */
    private String sizeStr;
    private String downloadUrl;
    /**
     * Paired with downloadUrl but never checked against any file here.
     */
    private String downloadUrlMd5;
    /**
     * A second address with its own MD5 in speedUrlMd5; when changing one of a pair, change its
     * partner too.
     */
    private String speedUrl;
    private String speedUrlMd5;
    private String signature;
    /**
     * The same nested type AppInfoEntity uses, so a change to AppBtExtend affects both holders.
     */
    private AppInfoEntity.AppBtExtend appBtExtend;
    private AppEntity app;
    private AppDetailEntity appDetail;
    private List<AppKeywordsEntity> appKeywords;
    private List<AppCornerMarkEntity> appCornerMarks;
    /**
     * A field of this class's own type, so an instance can point to another package or even to
     * itself. Java serialization writes a repeated object once and links back to it, so a cycle
     * does not loop there. Code that walks this chain by hand must stop at null or at an object it
     * has already seen.
     */
    private AppPackageEntity androidPackage;
    private AppCountEntity appCount;
    private DiscountAndAmountInfo discountAndAmountInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrlMd5() {
        return downloadUrlMd5;
    }

    public void setDownloadUrlMd5(String downloadUrlMd5) {
        this.downloadUrlMd5 = downloadUrlMd5;
    }

    public String getSpeedUrl() {
        return speedUrl;
    }

    public void setSpeedUrl(String speedUrl) {
        this.speedUrl = speedUrl;
    }

    public String getSpeedUrlMd5() {
        return speedUrlMd5;
    }

    public void setSpeedUrlMd5(String speedUrlMd5) {
        this.speedUrlMd5 = speedUrlMd5;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public AppInfoEntity.AppBtExtend getAppBtExtend() {
        return appBtExtend;
    }

    public void setAppBtExtend(AppInfoEntity.AppBtExtend appBtExtend) {
        this.appBtExtend = appBtExtend;
    }

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public AppDetailEntity getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(AppDetailEntity appDetail) {
        this.appDetail = appDetail;
    }

    public List<AppKeywordsEntity> getAppKeywords() {
        return appKeywords;
    }

    public void setAppKeywords(List<AppKeywordsEntity> appKeywords) {
        this.appKeywords = appKeywords;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public DiscountAndAmountInfo getDiscountAndAmountInfo() {
        return discountAndAmountInfo;
    }

    public void setDiscountAndAmountInfo(DiscountAndAmountInfo discountAndAmountInfo) {
        this.discountAndAmountInfo = discountAndAmountInfo;
    }
}
