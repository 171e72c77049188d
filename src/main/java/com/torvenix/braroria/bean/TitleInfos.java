/*
 * Holds one title badge as three text fields. The three-argument constructor fills them all at
 * once, while the empty one leaves each field null until its setter runs.
 */
package com.torvenix.braroria.bean;

/**
 * A user's title badge: its image and size.
 */
public class TitleInfos {
    private String url;
    private String height;
    private String weight;

    /**
     * Stores the arguments exactly as given, with no check for null or for numeric text.
     */
    public TitleInfos(String url, String height, String weight) {
        this.url = url;
        this.height = height;
        this.weight = weight;
    }

    public TitleInfos() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
