package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * What the start page of a game of the sandbox shows.
 */
public class ModStartEntity implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
