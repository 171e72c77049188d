package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The user's bean balance.
 */
public class BamenPeasBean implements Serializable {
    private int bamenPeas;

    public int getBamenPeas() {
        return bamenPeas;
    }

    public void setBamenPeas(int bamenPeas) {
        this.bamenPeas = bamenPeas;
    }
}
