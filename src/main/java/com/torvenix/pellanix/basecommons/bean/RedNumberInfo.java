/*
 * Pairs a menu code with its red-dot count.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A red-dot count of a menu.
 */
public class RedNumberInfo implements Serializable {
    private String code;
    /**
     * Plain int with no range check; 0 when never set.
     */
    private int number;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
