package com.torvenix.forum.find.resources.bean;

/**
 * ResourcesBulletinBean of the forum, as its endpoint answers it.
 */
public class ResourcesBulletinBean {
    private String b_post_id;
    private String b_notice_name;

    public String getB_notice_name() {
        return b_notice_name;
    }

    public String getB_post_id() {
        return b_post_id;
    }
}
