/*
 * Holds a home-feed video's values in private fields, each with a plain getter and setter and no
 * checks, so a read returns just the last value set. Until they are set, the ints read 0 and the
 * Strings and head_frame read null.
 */
package com.torvenix.braroria.bean;

/**
 * A video of the home feed, with its author and whether the user follows the author (is_follow 1),
 * whether the user likes it (is_like "1"), and its like, comment and share counts.
 */
public class BraroRiaHomeBean {
    /**
     * The video's id is an int, while app_id and video_user_id are Strings.
     */
    private int id;
    private String app_id;
    private String video_url;
    private String video_cover_img;
    private String content;
    /**
     * The like, comment and share counts are plain ints that a setter overwrites. Nothing here
     * adds to them or keeps them from going below zero.
     */
    private int like_num;
    private String video_user_id;
    private String video_user_nick;
    private String video_head_url;
    /**
     * This is a nested bean, so code that reads the frame image must check it for null first.
     */
    private BraroRiaHeadframeBean head_frame;
    /**
     * is_follow is an int (1 when followed) but is_like is a String ("1" when liked), so one is
     * compared as a number and the other as text.
     */
    private int is_follow;
    private String is_like;
    private int comment_num;
    private int share_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public void setVideo_cover_img(String video_cover_img) {
        this.video_cover_img = video_cover_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getVideo_user_id() {
        return video_user_id;
    }

    public void setVideo_user_id(String video_user_id) {
        this.video_user_id = video_user_id;
    }

    public String getVideo_user_nick() {
        return video_user_nick;
    }

    public void setVideo_user_nick(String video_user_nick) {
        this.video_user_nick = video_user_nick;
    }

    public String getVideo_head_url() {
        return video_head_url;
    }

    public void setVideo_head_url(String video_head_url) {
        this.video_head_url = video_head_url;
    }

    public BraroRiaHeadframeBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(BraroRiaHeadframeBean head_frame) {
        this.head_frame = head_frame;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }
}
