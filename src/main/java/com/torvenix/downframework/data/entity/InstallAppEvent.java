package com.torvenix.downframework.data.entity;

/**
 * Posted on the EventBus when an app was installed; object is its AppInfo.
 */
public class InstallAppEvent {
    public Object object;

    public InstallAppEvent(Object object) {
        this.object = object;
    }
}
