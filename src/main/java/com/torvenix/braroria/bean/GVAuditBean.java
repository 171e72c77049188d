package com.torvenix.braroria.bean;

/**
 * A video of the user that waits for review: its text.
 */
public class GVAuditBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
