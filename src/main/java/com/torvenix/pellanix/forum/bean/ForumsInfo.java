package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum's detail: the forum, its pinned posts and its moderators (data).
 */
public class ForumsInfo {
    public ForumModel data;

    public static class ForumModel implements Serializable {
        public BForumInfo b_forum;
        public ArrayList<TopicInfo> list_top_post;
        public ArrayList<ForumUser> list_forum_admin;
    }
}
