package com.torvenix.pellanix.forum.bean;

import java.util.ArrayList;

/**
 * A page of forum posts: the posts (data), how many this page holds (size) and how many there
 * are in all (total_size).
 */
public class TopicListInfo {
    public ArrayList<TopicInfo> data;
    public int size;
    public int total_size;
}
