// Stand-in for the mini-game SDK (not served): a game's settings, a plain holder.
package com.mgc.leto.game.base.config;

public class AppConfig {
    private String appId = "";
    private String baseUrl = "";
    private String userId = "";
    private String requestedOrientation = "portrait";
    private String clientKey = "";
    private String mgcGameVersion = "";
    private int scene;
    private int packageType;
    private int compact;
    private boolean adEnabled;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getRequestedOrientation() {
        return requestedOrientation;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getMgcGameVersion() {
        return mgcGameVersion;
    }

    public int getScene() {
        return scene;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getCompact() {
        return compact;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }
}
