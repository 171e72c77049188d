/*
 * Adds the author's id, nickname, head image and head frame to all the fields it inherits from
 * GVReleasedBean, so one object carries a video and its author; GVFollowBean reuses this shape
 * unchanged.
 */
package com.torvenix.braroria.bean;

/**
 * A video that the user liked, with its author.
 */
public class GVFavoriteBean extends GVReleasedBean {
    private String user_id;
    private String user_nick;
    private String head_url;
    /**
     * Null until set, like head_url, so a view has to allow an author without a frame.
     */
    private BraroRiaHeadframeBean head_frame;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public BraroRiaHeadframeBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(BraroRiaHeadframeBean head_frame) {
        this.head_frame = head_frame;
    }
}
