package com.torvenix.forum.bean;

/**
 * TabIndexData of the forum, as its endpoint answers it.
 */
public class TabIndexData {
    private String data;

    public String getData() {
        return data;
    }
}
