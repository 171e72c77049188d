/*
 * Holds a play-online entry's switch and jump address, both as text.
 */
package com.torvenix.pellanix.basecommons.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The decoded value of a play-online config entry.
 */
public class PlayOfOnlineBean implements Serializable {
    /**
     * Gson maps the JSON key "switch" to this field, since switch is a Java keyword and cannot be
     * a field name.
     */
    @SerializedName("switch")
    private String switchX;
    private String jumpUrl;

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
