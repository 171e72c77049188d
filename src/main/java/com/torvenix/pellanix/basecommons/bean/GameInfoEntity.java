/*
 * Groups the parts of a game's detail view, app info, peripheral info, user detail, counts and
 * Android package, beside a status string. Each part is a separate object that stays null until
 * set, so callers must check each one before use.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A game's detail page data.
 */
public class GameInfoEntity implements Serializable {
    private String status;
    private AppInfoEntity appInfo;
    private PeripheralInformationEntity peripheralInfo;
    private UserInfoEntity userDetail;
    private AppCountEntity appCount;
    private AppPackageEntity androidPackage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public PeripheralInformationEntity getPeripheralInfo() {
        return peripheralInfo;
    }

    public void setPeripheralInfo(PeripheralInformationEntity peripheralInfo) {
        this.peripheralInfo = peripheralInfo;
    }

    public UserInfoEntity getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserInfoEntity userDetail) {
        this.userDetail = userDetail;
    }

    public AppCountEntity getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountEntity appCount) {
        this.appCount = appCount;
    }

    public AppPackageEntity getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(AppPackageEntity androidPackage) {
        this.androidPackage = androidPackage;
    }

    /**
     * Declaring the three-argument constructor removes Java's implicit no-argument one; this
     * restores it for code that builds the bean empty and fills it by setters.
     */
    public GameInfoEntity() {
    }

    /**
     * Sets only appInfo, peripheralInfo and status; userDetail, appCount and androidPackage stay
     * null until their setters run.
     */
    public GameInfoEntity(AppInfoEntity appInfo, PeripheralInformationEntity peripheralInfo, String status) {
        this.appInfo = appInfo;
        this.peripheralInfo = peripheralInfo;
        this.status = status;
    }
}
