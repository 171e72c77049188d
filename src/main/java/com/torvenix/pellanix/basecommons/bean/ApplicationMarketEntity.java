package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An app store that a praise link opens: the store app and the package it opens.
 */
public class ApplicationMarketEntity implements Serializable {
    private String storePackageName;
    private String bamenPackageName;

    public String getStorePackageName() {
        return storePackageName;
    }

    public void setStorePackageName(String storePackageName) {
        this.storePackageName = storePackageName;
    }

    public String getBamenPackageName() {
        return bamenPackageName;
    }

    public void setBamenPackageName(String bamenPackageName) {
        this.bamenPackageName = bamenPackageName;
    }
}
