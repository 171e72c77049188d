/*
 * Holds one shared cloud archive as plain mutable fields, each with a getter and a setter and no
 * other logic: who shared it, its title and text, its counts, where its screenshots and archive
 * are, when it was shared, and its app. Because it is Serializable, an instance can travel through
 * Java serialization, for example as a Bundle extra.
 */
package com.gf.p.bean;

import java.io.Serializable;

/**
 * A cloud archive shared by a player.
 */
public class CloudArchiveShareVosBean implements Serializable {
    /**
     * A long that stays 0 until setId is called.
     */
    private long id;
    private String title;
    private String description;
    private String nickname;
    private String avatar;
    /**
     * The counts are ints that start at 0, and the setters check no range, so a negative or any
     * other value is kept exactly as given.
     */
    private int archiveHeat;
    private String archiveShareScreenshotsUrl;
    private int downloadNum;
    private String newCloudArchivePath;
    /**
     * The date is held as text and never parsed here, so its format is whatever the setter
     * received.
     */
    private String shareDate;
    /**
     * Serializing an instance whose app is set needs AppEntity to be Serializable as well;
     * otherwise ObjectOutputStream throws NotSerializableException.
     */
    private com.torvenix.pellanix.basecommons.bean.AppEntity app;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getArchiveHeat() {
        return archiveHeat;
    }

    public void setArchiveHeat(int archiveHeat) {
        this.archiveHeat = archiveHeat;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
        this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getNewCloudArchivePath() {
        return newCloudArchivePath;
    }

    public void setNewCloudArchivePath(String newCloudArchivePath) {
        this.newCloudArchivePath = newCloudArchivePath;
    }

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public com.torvenix.pellanix.basecommons.bean.AppEntity getApp() {
        return app;
    }

    public void setApp(com.torvenix.pellanix.basecommons.bean.AppEntity app) {
        this.app = app;
    }
}
