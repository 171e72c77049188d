/*
 * Read-only fields of one forum post as the response gives them, except playing and
 * videoStartTime, which alone have setters.
 */
package com.torvenix.forum.user.publish.bean;

import java.util.List;

/**
 * PublishBean of the forum, as its endpoint answers it.
 */
public class PublishBean {
    private List<VideoListBean> video_list;
    /**
     * videoStartTime and playing start as 0 and false and change only through their setters.
     */
    private long videoStartTime;
    private String title;
    private String target_id;
    private String state;
    private String post_share_url;
    private boolean playing;
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public String getState() {
        return state;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    /**
     * One entry of video_list: the video and picture urls and the picture size in img_weight and
     * img_height, all kept as strings, so any number has to be parsed by the reader.
     */
    public static class VideoListBean {
        private String video_url;
        private String img_url;
        private String img_weight;
        private String img_height;

        public String getVideo_url() {
            return video_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public String getImg_height() {
            return img_height;
        }
    }
}
