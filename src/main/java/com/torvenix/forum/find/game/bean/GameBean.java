package com.torvenix.forum.find.game.bean;

import java.util.List;

/**
 * GameBean of the forum, as its endpoint answers it.
 */
public class GameBean {
    private String video_share_url;
    private List<VideoListBean> video_list;
    private long videoStartTime;
    private String title;
    private String target_id;
    private String state;
    private String post_share_url;
    private boolean playing;
    private String introduction;
    private String forum_name;
    private String forum_id;

    public String getForum_id() {
        return forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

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

    public String getVideo_share_url() {
        return video_share_url;
    }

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
