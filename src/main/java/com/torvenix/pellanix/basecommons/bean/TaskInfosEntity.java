package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A task of a game.
 */
public class TaskInfosEntity implements Serializable {
    private int id;
    private String name;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
