package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shared cloud archives of a game, one page, with the game, its local archive path and
 * where its archives are used.
 */
public class CloudFileBean implements Serializable {
    private com.torvenix.pellanix.basecommons.bean.AppInfoEntity appInfo;
    private String localArchivePath;
    private int archiveNum;
    private int installPosition;
    private String shareSwitch;
    private List<com.gf.p.bean.CloudArchiveShareVosBean> cloudArchiveShareVos;

    public com.torvenix.pellanix.basecommons.bean.AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(com.torvenix.pellanix.basecommons.bean.AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public int getArchiveNum() {
        return archiveNum;
    }

    public void setArchiveNum(int archiveNum) {
        this.archiveNum = archiveNum;
    }

    public String getLocalArchivePath() {
        return localArchivePath;
    }

    public void setLocalArchivePath(String localArchivePath) {
        this.localArchivePath = localArchivePath;
    }

    public List<com.gf.p.bean.CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public void setCloudArchiveShareVos(List<com.gf.p.bean.CloudArchiveShareVosBean> cloudArchiveShareVos) {
        this.cloudArchiveShareVos = cloudArchiveShareVos;
    }

    /** Where the game installs: 0 in the MOD (the sandbox), 1 on the device, 2 either. */
    public int getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(int installPosition) {
        this.installPosition = installPosition;
    }

    /** "1" when the players may share archives of the game. */
    public String getShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(String shareSwitch) {
        this.shareSwitch = shareSwitch;
    }
}
