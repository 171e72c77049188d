package com.torvenix.pellanix.forum.bean;

import java.util.ArrayList;

/**
 * What a forum's moderation queue holds: a page of posts waiting (data), and how many posts,
 * comments and replies wait.
 */
public class AuditBean {
    public ArrayList<AuditInfo> data;
    public int postNum;
    public int commentNum;
    public int replyCommentNum;
}
