/*
 * Holds one listed game's identity, version, checksum text, download addresses, size and tags.
 * Each field is set through its setter and read back unchanged, and no setter checks or converts
 * its value.
 */
package com.torvenix.pellanix.download.bean;

import java.util.List;

/**
 * A game package as the server lists it (search results, update checks): what a download record
 * (AppInfo) is built from.
 */
public class AppListInfo {
    /**
     * The numbers start at 0 and the object fields start null, so any getter may return null until
     * its setter has run.
     */
    private long id;
    private String name;
    private String icon;
    private String packageName;
    private String version;
    /**
     * Kept as text, unlike id and size, so comparing versions by number needs the caller to parse
     * it, and a non-numeric value fails there.
     */
    private String versionCode;
    private String appMd5;
    private String downloadUrl;
    private String speedUpUrl;
    private long size;
    /**
     * Held by reference, so the list passed in and the one returned are the same object, and
     * changes through either show here.
     */
    private List<TagListBean> tagList;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getVersionCode() { return versionCode; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
    public String getAppMd5() { return appMd5; }
    public void setAppMd5(String appMd5) { this.appMd5 = appMd5; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getSpeedUpUrl() { return speedUpUrl; }
    public void setSpeedUpUrl(String speedUpUrl) { this.speedUpUrl = speedUpUrl; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public List<TagListBean> getTagList() { return tagList; }
    public void setTagList(List<TagListBean> tagList) { this.tagList = tagList; }

    /** A tag of the game; startWay "mod" marks a mod game. */
    public static class TagListBean {
        /**
         * Null until set; compare from the literal's side, e.g. "mod".equals(getStartWay()), so
         * that a null startWay gives false instead of a NullPointerException.
         */
        private String startWay;

        public String getStartWay() { return startWay; }
        public void setStartWay(String startWay) { this.startWay = startWay; }
    }
}
