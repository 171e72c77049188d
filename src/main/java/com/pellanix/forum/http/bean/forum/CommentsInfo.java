package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

import java.util.ArrayList;

/**
 * A page of a post's comments (data), where it starts, how many it holds and how many there are.
 */
public class CommentsInfo {
    public String state;
    public String msg;
    public ArrayList<Comment> data;
    public int page_start;
    public int size;
    public int num;
    public int total_size;
}
