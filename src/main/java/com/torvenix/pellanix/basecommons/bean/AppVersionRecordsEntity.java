/*
 * Describes one release as a flat record: its owner (appId), how it is shown (icon, name,
 * content), what it is (packageName, version, versionCode, size, signature) and where to fetch it
 * (downloadUrl with its MD5). Values are stored as given, and none is derived from another.
 * publishTime stays text, so ordering records by time needs parsing unless the format happens to
 * sort as text.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * One published version of an app.
 */
public class AppVersionRecordsEntity implements Serializable {
    private int id;
    private int appId;
    private String icon;
    private String name;
    private String packageName;
    private String version;
    /**
     * A String: parse it before ordering, since as text "100" sorts before "99".
     */
    private String versionCode;
    /**
     * A long with no paired text field here, unlike AppPackageEntity.sizeStr, so any display form
     * must be built from this number.
     */
    private long size;
    private String signature;
    private String downloadUrl;
    private String downloadUrlMd5;
    /**
     * Free text with no length or format check.
     */
    private String content;
    private String publishTime;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
