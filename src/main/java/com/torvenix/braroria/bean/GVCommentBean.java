package com.torvenix.braroria.bean;

/**
 * A comment that the user wrote, on the video video_id.
 */
public class GVCommentBean {
    private String video_id;
    private String content;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
