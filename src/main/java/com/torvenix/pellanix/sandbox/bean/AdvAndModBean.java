/*
 * Holds one template entry as plain fields with getters and setters; ints stay 0 and objects null
 * until set. MODrecommendAdapter reads app first and falls back to name and imgUrl.
 */
package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * An entry of the sandbox home page's templates: a banner (image, jump) or a recommended MOD (its app).
 */
public class AdvAndModBean implements Serializable {
    /**
     * The label for a recommended MOD when app is null or gives no name.
     */
    private String name;
    private String title;
    private String imgUrl;
    /**
     * Stays 0 when the entry carries no jump type.
     */
    private int jumpType;
    private String jumpUrl;
    private int dataId;
    private String filter;
    /**
     * The basecommons AppEntity, named in full; when it is set, its icon and name win over imgUrl
     * and name.
     */
    private com.torvenix.pellanix.basecommons.bean.AppEntity app;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public com.torvenix.pellanix.basecommons.bean.AppEntity getApp() {
        return app;
    }

    public void setApp(com.torvenix.pellanix.basecommons.bean.AppEntity app) {
        this.app = app;
    }
}
