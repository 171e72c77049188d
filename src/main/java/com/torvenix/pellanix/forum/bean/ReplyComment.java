package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply under a comment: its author, text, images and apps, and whether the user may delete it.
 */
public class ReplyComment implements Serializable {
    /** The titles (badges) the user wears. */
    public ArrayList<TitleInfo> list_title_img;
    public String id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public String user_state;
    public String reply_comments_content;
    public String create_time;
    public String deleting_permissions;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumApp> list_b_app;
    public String by_type;
    public String by_user_nick;
}
