package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * A forum (board): its id, name, icon, introduction and its post counts.
 */
public class BForumInfo implements Serializable {
    public String id;
    public String forum_name;
    public String head_img_url;
    public String forum_introduction;
    public String forum_all_speak_num;
    public String post_num;
}
