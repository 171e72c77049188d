/*
 * A plain serializable bean holding one int field with its getter and setter.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Whether account-transaction verification is on.
 */
public class AccountTransactionVerifyBean implements Serializable {
    /**
     * Kept as an int rather than a boolean; it reads 0 when unset.
     */
    private int recycleSwitch;

    public int getRecycleSwitch() {
        return recycleSwitch;
    }

    public void setRecycleSwitch(int recycleSwitch) {
        this.recycleSwitch = recycleSwitch;
    }
}
