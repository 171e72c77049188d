package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * An app that was started in the sandbox during this run (posted on the event bus when it
 * starts); the home screen hands the list on to the start screen.
 */
public class StartedAppInfo implements Serializable {
    public String packageName;
    public String appName;
    public boolean is64apk;

    public StartedAppInfo(String packageName, String appName, boolean is64apk) {
        this.packageName = packageName;
        this.appName = appName;
        this.is64apk = is64apk;
    }
}
