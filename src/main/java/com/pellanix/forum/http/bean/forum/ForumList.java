package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.BForumInfo;

import java.util.ArrayList;

/**
 * The boards of a board group (data) and how many columns the list shows.
 */
public class ForumList {
    public String state;
    public String msg;
    public int column;
    public ArrayList<BForumInfo> data;
}
