package app.base.download.event.model;

/**
 * Posted (sticky) when the user taps install on a downloaded app; appInfo is its AppInfo.
 */
public class InstallClickEvent {
    public Object appInfo;

    public InstallClickEvent(Object appInfo) {
        this.appInfo = appInfo;
    }
}
