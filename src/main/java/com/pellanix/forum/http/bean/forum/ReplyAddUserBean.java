/*
 * Carries one user's fields read from an answer: nick, id, head and frame image urls, two flags
 * and four counts kept as strings. Only check has a setter, so it is the one field code can change
 * after the object is filled; the rest are read-only.
 */
package com.pellanix.forum.http.bean.forum;

/**
 * ReplyAddUserBean of the forum, as its endpoint answers it.
 */
public class ReplyAddUserBean {
    private String user_nick;
    private String user_id;
    private String user_head_url;
    private String user_head_frame_url;
    private boolean search;
    /**
     * The counts come as strings exactly as answered; parse them before doing any arithmetic or
     * comparison.
     */
    private String release_num;
    private String publish_num;
    private String praise_num;
    private String fans_num;
    /**
     * Starts false unless the answer sets it; setCheck is the only way code changes any field of
     * this object after it is built.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getPublish_num() {
        return publish_num;
    }

    public String getRelease_num() {
        return release_num;
    }

    public boolean isSearch() {
        return search;
    }

    public String getUser_head_frame_url() {
        return user_head_frame_url;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }
}
