package com.torvenix.braroria.bean;

/**
 * A video that a search found: its id and text.
 */
public class GVSearchVideoBean {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
