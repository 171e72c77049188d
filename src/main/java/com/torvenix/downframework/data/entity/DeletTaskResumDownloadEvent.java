package com.torvenix.downframework.data.entity;

/**
 * Asks the download manager to restart the download of obj (an AppInfo) after its task was deleted.
 */
public class DeletTaskResumDownloadEvent {
    public Object obj;

    public DeletTaskResumDownloadEvent(Object obj) {
        this.obj = obj;
    }
}
