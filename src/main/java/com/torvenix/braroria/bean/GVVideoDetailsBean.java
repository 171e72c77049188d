package com.torvenix.braroria.bean;

/**
 * One video as the detail request answers it: the video, its text and its author; the author's
 * title badges are TitleInfosBean.
 */
public class GVVideoDetailsBean {
    private String video_url;
    private String content;
    private String user_nick;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    /** A title badge of the author: its image. */
    public static class TitleInfosBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
