package com.torvenix.pellanix.forum.bean;

/**
 * An answer of the forum's servers: its status (1 is success) and what it holds (content).
 */
public class DataObject<T> {
    private int status;
    private T content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
