package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.ForumImage;

import java.util.ArrayList;

/**
 * What a complaint is about (data): the author and text of the post, comment or reply, and the
 * reasons the user may pick.
 */
public class ComplaintBean {
    public String state;
    public String msg;
    public ComplaintData data;

    public static class ComplaintData {
        public String b_user_id;
        public String user_nick;
        public String new_head_url;
        public String post_content_introduction;
        public String comment_user_content;
        public String reply_comments_content;
        public ArrayList<ForumImage> list_b_img;
        public ArrayList<ComplaintOptionsInfo> list_complaint_options;
    }
}
