package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment (floor) of a post: its author, text, images and apps, likes, and the first replies under it.
 */
public class Comment implements Serializable {
    /** The titles (badges) the user wears. */
    public ArrayList<TitleInfo> list_title_img;
    public String id;
    public String b_post_id;
    public String bamen_user_id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public String user_state;
    public String comment_user_content;
    public String create_time;
    public String floor;
    public String audit_state;
    public String hot_state;
    public String upvote_state;
    public int upvote_num;
    public int comment_num;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumApp> list_b_app;
    public ArrayList<ReplyComment> list_b_reply_comments;
    public int list_b_reply_comments_size;
    public String b_post_name;
}
