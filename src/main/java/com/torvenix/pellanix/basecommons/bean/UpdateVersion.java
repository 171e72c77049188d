/*
 * Holds the version check answer, with the newest version in content; requestSuccess is a flag
 * stored beside status and msg, and nothing derives one from the other.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The answer of the version check ({status, msg, content}); requestSuccess tells an answer from the UpdateVersion(false) that a failed check posts.
 */
public class UpdateVersion implements Serializable {
    /**
     * Defaults to false, so an answer built with the no-arg constructor reads as failed until
     * setRequestSuccess(true) runs; for example, new UpdateVersion() gives getRequestSuccess()
     * false even with status and content set.
     */
    private boolean requestSuccess;
    private int status;
    private String msg;
    /**
     * Null on a failed check built by UpdateVersion(false), since that constructor sets only the
     * flag.
     */
    private VersionInfo content;

    public boolean getRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VersionInfo getContent() {
        return content;
    }

    public void setContent(VersionInfo content) {
        this.content = content;
    }

    public UpdateVersion() {
    }

    /**
     * Sets only requestSuccess; status stays 0, and msg and content stay null.
     */
    public UpdateVersion(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /** The newest version: what the update dialog shows and where the package is. */
    public static class VersionInfo implements Serializable {
        private String packageName;
        /**
         * versionCode and versionName are separate; nothing derives one from the other.
         */
        private int versionCode;
        private String versionName;
        private String updateLog;
        /**
         * Kept as text and not parsed here.
         */
        private String size;
        /**
         * An int, not a boolean, so it can hold more than two states; 0 when never set.
         */
        private int forceUpdateState;
        /**
         * Null until set; the class does not check the address form.
         */
        private String downloadUrl;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getForceUpdateState() {
            return forceUpdateState;
        }

        public void setForceUpdateState(int forceUpdateState) {
            this.forceUpdateState = forceUpdateState;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
