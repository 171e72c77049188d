/*
 * Carries one keyword's id, its text and a display color, each stored as given.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A keyword of an app.
 */
public class AppKeywordsEntity implements Serializable {
    private int id;
    private String word;
    /**
     * Kept as text; no color format is parsed or checked here.
     */
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
