/*
 * Holds the same three strings as CommonSingleConfig, as one element of CommonSwitchContent; no
 * method here decodes the value, so readers must decode it themselves.
 */
package com.torvenix.pellanix.basecommons.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One config entry: its key, switch ("on"/"off") and URL-encoded value.
 */
public class CommonSwitchEntity implements Serializable {
    private String key;
    /**
     * Maps the JSON key "switch", a Java keyword, onto switchX.
     */
    @SerializedName("switch")
    private String switchX;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
