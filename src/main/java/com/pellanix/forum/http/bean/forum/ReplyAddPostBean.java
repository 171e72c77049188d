/*
 * Carries one post's fields read from an answer: poster name, title, id, board name and creation
 * time, all strings. There are only getters, so whatever deserializes the answer fills the fields,
 * not code here.
 */
package com.pellanix.forum.http.bean.forum;

/**
 * ReplyAddPostBean of the forum, as its endpoint answers it.
 */
public class ReplyAddPostBean {
    private String post_user_name;
    private String post_name;
    private String post_id;
    private String post_forum_name;
    private String post_create_time;

    public String getPost_create_time() {
        return post_create_time;
    }

    public String getPost_forum_name() {
        return post_forum_name;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getPost_user_name() {
        return post_user_name;
    }
}
