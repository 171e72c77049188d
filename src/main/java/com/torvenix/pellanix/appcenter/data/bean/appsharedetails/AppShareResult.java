package com.torvenix.pellanix.appcenter.data.bean.appsharedetails;

/**
 * The answer to publishing or updating a shared game, posted to its screens: whether it went
 * through, the server's status and message when it didn't, the package and the game's id.
 */
public class AppShareResult {
    private boolean requestSuccess;
    private int status;
    private String msg;
    private String packageName;
    private int appId;

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    /** The same flag, under the name the view models set it by. */
    public boolean getRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
