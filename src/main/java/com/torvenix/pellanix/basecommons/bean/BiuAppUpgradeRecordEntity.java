/*
 * Describes one uploaded version as a flat record. It holds the app id, icon, name, version and
 * versionCode, size text, feature, introduction and update texts, package name, creation time,
 * state text and screenshots. It also holds the package's download address, MD5, numeric size and
 * signature. Every member is a plain getter/setter pair that stores the value or list reference as
 * given, checking and deriving nothing. Unlike BiuAppEntity, it keeps only the text form of the
 * state, with no numeric state field.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One uploaded version of a shared app.
 */
public class BiuAppUpgradeRecordEntity implements Serializable {
    private int id;
    private int appId;
    private String icon;
    private String name;
    /**
     * Text kept apart from the numeric size further down; changing one leaves the other as it was.
     */
    private String sizeStr;
    private String version;
    /**
     * A String, so compared as text "10" comes before "9"; parse it before comparing versions.
     */
    private String versionCode;
    private String features;
    private String introduction;
    private String packageName;
    /**
     * Kept as text; parse it before sorting or comparing times unless the format sorts as text.
     */
    private String createTime;
    private String stateStr;
    private String updateContent;
    private List<AppScreenshotsEntity> appScreenshots;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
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

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public List<AppScreenshotsEntity> getAppScreenshots() {
        return appScreenshots;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in this
     * record; null until set.
     */
    public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
        this.appScreenshots = appScreenshots;
    }

    /** The version's package: where it downloads from, its size, checksum and signature. */
    private String downloadUrl;
    /**
     * Not compared with anything here; a downloaded file is only known to match if a reader
     * computes its MD5 and compares.
     */
    private String downloadUrlMd5;
    /**
     * A long, as in AppPackageEntity, so large packages fit; 0 when unset.
     */
    private long size;
    private String signature;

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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
