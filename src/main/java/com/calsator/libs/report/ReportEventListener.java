package com.calsator.libs.report;

/** Reports what happens to an ad's app after the ad: its download, install and first open. */
public interface ReportEventListener {
    void onDownloadStart(Object bean);

    void onDownloadComplete(Object bean);

    void onInstallStart(Object bean);

    void onInstallComplete(Object bean);

    void onAppOpen(Object bean);
}
