/*
 * Holds one details answer as plain fields: the archive's own data, the game as an AppInfoEntity,
 * and further shares as CloudArchiveSharesEntity. That type carries the same title, description,
 * sharer, heat, date and screenshot fields. The getters hand back the stored references unchanged,
 * so a caller that edits the list edits the bean.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shared archive's details: the game, the sharer, the archive and the player's other shares.
 */
public class ArchiveDetailsEntity implements Serializable {
    /**
     * A long, the same type as CloudArchiveSharesEntity.id, so ids from the list and from the
     * details compare without conversion.
     */
    private long id;
    private String newCloudArchivePath;
    private com.torvenix.pellanix.basecommons.bean.AppInfoEntity appInfo;
    /**
     * A raw int with no range check here. CloudFileBean documents a field of the same name as 0
     * for the MOD, 1 for the device and 2 for either.
     */
    private int installPosition;
    private String title;
    private String avatar;
    private String nickname;
    /**
     * 0 when the answer has no heat.
     */
    private int archiveHeat;
    private String description;
    private String archiveShareScreenshotsUrl;
    /**
     * Text as received; nothing here parses or formats it.
     */
    private String shareDate;
    private String localArchivePath;
    /**
     * Null until set, so callers must check for null as well as for an empty list.
     */
    private List<CloudArchiveSharesEntity> cloudArchiveShareVos;

    public com.torvenix.pellanix.basecommons.bean.AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(com.torvenix.pellanix.basecommons.bean.AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public int getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getArchiveHeat() {
        return archiveHeat;
    }

    public void setArchiveHeat(int archiveHeat) {
        this.archiveHeat = archiveHeat;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArchiveShareScreenshotsUrl() {
        return archiveShareScreenshotsUrl;
    }

    public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
        this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
    }

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public List<CloudArchiveSharesEntity> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveSharesEntity> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    /**
     * The accessors of id and newCloudArchivePath come last, apart from the field order, and no
     * behaviour depends on that order.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNewCloudArchivePath() {
        return newCloudArchivePath;
    }

    public void setNewCloudArchivePath(String newCloudArchivePath) {
        this.newCloudArchivePath = newCloudArchivePath;
    }
}
