package com.pellanix.forum.http.bean.forum;

/**
 * RecommendNotice of the forum, as its endpoint answers it.
 */
public class RecommendNotice {
    public String b_notice_name;
    public String b_post_id;
}
