/*
 * The page's archives sit in the nested CloudArchiveShareVosBean list next to the game's local
 * archive path. FilePublishedBean and CloudFileBean use other types with the same simple name, so
 * imports must name the nested type of this class.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shared archives of a game under audit, one page.
 */
public class ArchiveAuditFileBean implements Serializable {
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;
    /**
     * Set once for the whole page, not per archive.
     */
    private String localArchivePath;

    /**
     * Returns the list itself, not a copy, so changes made through it reach the bean; it is null
     * until set.
     */
    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    /**
     * Static, so an instance holds no outer bean and serializes on its own.
     */
    public static class CloudArchiveShareVosBean implements Serializable {
        /**
         * id is an int while shareId is a long, so keep the two apart when passing an archive on.
         */
        private int id;
        private long shareId;
        private String title;
        private String description;
        private String nickname;
        private String avatar;
        private String archiveShareScreenshotsUrl;
        private String newCloudArchivePath;
        /**
         * The audit state of each archive, separate from the game-level auditStatus of
         * ArchiveAuditBean; 0 when unset.
         */
        private int auditStatus;
        /**
         * An int that is 0 when unset.
         */
        private int shareDays;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getShareId() {
            return shareId;
        }

        public void setShareId(long shareId) {
            this.shareId = shareId;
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

        public String getArchiveShareScreenshotsUrl() {
            return archiveShareScreenshotsUrl;
        }

        public void setArchiveShareScreenshotsUrl(String archiveShareScreenshotsUrl) {
            this.archiveShareScreenshotsUrl = archiveShareScreenshotsUrl;
        }

        public String getNewCloudArchivePath() {
            return newCloudArchivePath;
        }

        public void setNewCloudArchivePath(String newCloudArchivePath) {
            this.newCloudArchivePath = newCloudArchivePath;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public int getShareDays() {
            return shareDays;
        }

        public void setShareDays(int shareDays) {
            this.shareDays = shareDays;
        }
    }
}
