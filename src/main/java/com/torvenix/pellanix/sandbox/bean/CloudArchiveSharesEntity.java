/*
 * Holds one entry of ArchiveDetailsEntity's share list: the same display fields as the details,
 * without the game, the paths or the install position. Unset strings stay null and ints stay 0,
 * and Serializable lets the list go with its details in a Bundle.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * A shared archive in the list of an archive's details.
 */
public class CloudArchiveSharesEntity implements Serializable {
    /**
     * A long like ArchiveDetailsEntity.id, so an entry's id fits where a details id is expected.
     */
    private long id;
    private String title;
    private String description;
    private String nickname;
    private String avatar;
    /**
     * An int that is 0 when unset.
     */
    private int archiveHeat;
    /**
     * Text as received, not parsed here.
     */
    private String shareDate;
    /**
     * One URL string for the screenshots.
     */
    private String archiveShareScreenshotsUrl;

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

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
        this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
    }
}
