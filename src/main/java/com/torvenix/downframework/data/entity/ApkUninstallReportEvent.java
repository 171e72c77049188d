package com.torvenix.downframework.data.entity;

/**
 * Posted when a game whose install was recorded is uninstalled, so that the uninstall is reported.
 */
public class ApkUninstallReportEvent {
    public String appId;
    public String pkg;

    public ApkUninstallReportEvent(String appId, String pkg) {
        this.appId = appId;
        this.pkg = pkg;
    }
}
