package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.ReplyComment;

import java.util.ArrayList;

/**
 * A page of the replies under a comment (data), and how many there are.
 */
public class ReplyCommentInfo {
    public String state;
    public String msg;
    public ArrayList<ReplyComment> data;
    public int total_size;
}
