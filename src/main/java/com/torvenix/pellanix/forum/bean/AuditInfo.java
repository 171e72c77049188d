package com.torvenix.pellanix.forum.bean;

/**
 * One post waiting for a moderator: its id, title, author and when it was written.
 */
public class AuditInfo {
    public String id;
    public String post_name;
    public String user_nick;
    public String new_head_url;
    public String create_time;
}
