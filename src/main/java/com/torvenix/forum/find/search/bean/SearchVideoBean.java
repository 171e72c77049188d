/*
 * Holds one video found by the search, as one element of the list that the search_video_list
 * request answers. Author, cover, address, title and counts are read-only. The like flag, like
 * count, playing flag and playback start time have setters, so they may change after the bean is
 * built. Width and height are Strings, so a caller must parse them before doing any arithmetic on
 * them.
 */
package com.torvenix.forum.find.search.bean;

import java.util.List;

/**
 * SearchVideoBean of the forum, as its endpoint answers it.
 */
public class SearchVideoBean {
    /**
     * A String, like height. For example, "720" wide and "1280" high parse to an aspect ratio of
     * 0.5625.
     */
    private String width;
    private String video_user_nick;
    private String video_url;
    private String video_head_url;
    private String video_cover_img;
    /**
     * Playback start position as a long. It is 0 until setVideoStartTime is called.
     */
    private long videoStartTime;
    private List<TitleInfosBean> title_infos;
    private String title;
    private boolean playing;
    private int play_num;
    private int like_num;
    private String jump_rule;
    /**
     * is_praise stays a String flag, while like_num is an int. Both have setters so a like can
     * update them in place.
     */
    private String is_praise;
    private String id;
    private String height;
    private HeadFrameBean head_frame;
    private String create_time;
    private int comment_num;
    private int bm_dou_num;

    public int getBm_dou_num() {
        return bm_dou_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getJump_rule() {
        return jump_rule;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getPlay_num() {
        return play_num;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getTitle() {
        return title;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getVideo_head_url() {
        return video_head_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_user_nick() {
        return video_user_nick;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Same shape as SearchPostBean.HeadFrameBean but a separate type, so one cannot be passed
     * where the other is expected.
     */
    public static class HeadFrameBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Element type of title_infos. It holds only a url.
     */
    public static class TitleInfosBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
