/*
 * A plain holder for the published-archives page. MyFilePublishingAdapter binds its nested
 * CloudArchiveShareVosBean rows and reads their title, archiveFile, lastModifiedTime and
 * description, but not their status. The fields carry no checks: ints default to 0 and objects to
 * null.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * My shared cloud archives, one page: the count and the archives (status 1 listed, 2 taken down).
 */
public class FilePublishedBean implements Serializable {
    /**
     * An int code of the page itself; 0 when unset.
     */
    private int code;
    /**
     * A total kept apart from the list; nothing ties it to cloudArchiveShareVos.size(), and the
     * list holds only one page.
     */
    private int archiveNum;
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    /**
     * A nested static type, different from ArchiveAuditFileBean's type of the same name. It has a
     * long id plus file, time and status fields, where that type has sharer data.
     */
    public static class CloudArchiveShareVosBean implements Serializable {
        private long id;
        private String title;
        private String archiveFile;
        /**
         * MyFilePublishingAdapter shows the first ten characters of this text as the submit time,
         * but only when the text is longer than ten characters.
         */
        private String lastModifiedTime;
        private String description;
        private int status;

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

        public String getArchiveFile() {
            return archiveFile;
        }

        public void setArchiveFile(String archiveFile) {
            this.archiveFile = archiveFile;
        }

        public String getLastModifiedTime() {
            return lastModifiedTime;
        }

        public void setLastModifiedTime(String lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
