/*
 * Holds one comment as plain fields with getters and setters and no logic. GVHomeCommentsBean and
 * GVCommentReplys both carry lists of it, and each comment can nest more comments of the same type
 * through reply_list.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * A comment on the video video_id: its id, its author, its text, and the replies to it that the
 * comment page has loaded (reply_list).
 */
public class GVCommentBean {
    /**
     * Ids are kept as text, unlike the int ids of GVReleasedBean and GVSearchVideoBean, so
     * comparing against those needs a conversion.
     */
    private String id;
    private String user_id;
    private String user_nick;
    private String video_id;
    private String content;
    /**
     * Stays null until set, so code that walks the replies has to check for null first;
     * getReply_list returns this same list, not a copy.
     */
    private List<GVCommentBean> reply_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<GVCommentBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<GVCommentBean> reply_list) {
        this.reply_list = reply_list;
    }
}
