package com.bamen.bean;

/**
 * Stand-in for the sandbox engine's light description of an app to install in the sandbox (the
 * engine is not rebuilt here): its package, the APK's path and its name.
 */
public class AppInfoLite {

    public String packageName;
    public String path;
    public String appName;
    /** Install from the path in place, without copying the APK. */
    public boolean notCopyApk;

    public AppInfoLite(String packageName, String path, String appName, boolean notCopyApk) {
        this.packageName = packageName;
        this.path = path;
        this.appName = appName;
        this.notCopyApk = notCopyApk;
    }
}
