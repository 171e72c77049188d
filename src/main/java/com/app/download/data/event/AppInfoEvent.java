package com.app.download.data.event;

/**
 * Carries a download record (obj, an AppInfo) whose progress a page shows.
 */
public class AppInfoEvent {
    public Object obj;

    public AppInfoEvent(Object obj) {
        this.obj = obj;
    }
}
