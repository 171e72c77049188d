/*
 * One row of the user's replies list: every field is a string, the states and the time included,
 * and none of them is parsed here.
 */
package com.pellanix.forum.http.bean.forum;

/**
 * One of the user's replies.
 */
public class MyReplyItem {
    public String id;
    public String comment_audit_state;
    public String new_head_url;
    public String post_audit_state;
    public String post_name;
    public String reply_content;
    public String reply_time;
    public String user_nick;
}
