package com.torvenix.forum.user.bean;

import java.util.List;

/**
 * A forum user's profile head: name, avatar and frame, titles, and the counts it shows
 * (posts, replies, likes, beans, follows, fans, posts in audit) and whether the viewer follows.
 */
public class ForumUserData {
    private String user_nick;
    private String user_id;
    private String user_head_url;
    private List<TitleListBean> title_list;
    private String reply_num;
    private String release_num;
    private int praise_num;
    private String like_num;
    private HeadFrame head_frame;
    private int follow_state;
    private String follow_num;
    private String dou_num;
    private int by_follow_num;
    private int audit_num;

    public int getAudit_num() {
        return audit_num;
    }

    public int getBy_follow_num() {
        return by_follow_num;
    }

    public String getDou_num() {
        return dou_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public HeadFrame getHead_frame() {
        return head_frame;
    }

    public String getLike_num() {
        return like_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public String getRelease_num() {
        return release_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public List<TitleListBean> getTitle_list() {
        return title_list;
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

    /** The head frame the user wears. */
    public static class HeadFrame {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** A title (badge) the user wears. */
    public static class TitleListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
