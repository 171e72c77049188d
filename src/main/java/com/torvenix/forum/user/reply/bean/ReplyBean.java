/*
 * One reply entry: the replier's nick, the thread's title and forum, the reply text, time and
 * counts, all read-only.
 */
package com.torvenix.forum.user.reply.bean;

/**
 * ReplyBean of the forum, as its endpoint answers it.
 */
public class ReplyBean {
    private String user_nick;
    private String title;
    private String target_id;
    private String state;
    /**
     * Counts and the praise flag are strings too, so reply_num, praise_num and is_praise must be
     * parsed or compared as text by the caller.
     */
    private String reply_num;
    private String praise_num;
    private String is_praise;
    private String forum_name;
    private String create_time;
    private String comment_content;

    public String getComment_content() {
        return comment_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getReply_num() {
        return reply_num;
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

    public String getUser_nick() {
        return user_nick;
    }
}
