package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The user's bean balance.
 */
public class BamenPeasBean implements Serializable {
    private int bamenPeas;
    // The balance as the wallet endpoint names it.
    private int amount;

    public int getBamenPeas() {
        return bamenPeas;
    }

    public void setBamenPeas(int bamenPeas) {
        this.bamenPeas = bamenPeas;
    }

    public int getAmount() {
        return amount;
    }
}
