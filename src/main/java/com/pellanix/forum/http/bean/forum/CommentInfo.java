package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

import java.io.Serializable;

/**
 * One comment, as its detail endpoint answers (data).
 */
public class CommentInfo implements Serializable {
    public String state;
    public String msg;
    public Comment data;
}
