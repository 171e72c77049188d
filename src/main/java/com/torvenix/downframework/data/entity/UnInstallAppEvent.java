package com.torvenix.downframework.data.entity;

/**
 * Posted on the EventBus when an app was uninstalled; object is its AppInfo.
 */
public class UnInstallAppEvent {
    public Object object;

    public UnInstallAppEvent(Object object) {
        this.object = object;
    }
}
