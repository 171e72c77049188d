package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * The cloud archive settings of a game: where its archives are kept, locally and in the cloud, and whether sharing is on ("1").
 */
public class CloudEntity implements Serializable {
    private String localArchivePath;
    private String cloudArchivePath;
    private String shareSwitch;

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public String getCloudArchivePath() {
        return cloudArchivePath;
    }

    public void setCloudArchivePath(String cloudArchivePath) {
        this.cloudArchivePath = cloudArchivePath;
    }

    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }
}
