package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

import app.config.pattern.PatternItem;

/**
 * A forum post as a list shows it: its title, introduction, author, counts, states ("1" set,
 * "0" not; audit_state "4" is under review) and its images, videos and apps.
 */
public class TopicInfo implements Serializable {
    /** The titles (badges) the user wears. */
    public ArrayList<TitleInfo> list_title_img;
    public String id;
    public String b_forum_id;
    public String b_forum_name;
    public String bamen_user_id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public String user_state;
    public String post_name;
    public String post_content;
    public String post_content_introduction;
    public String create_time;
    public String reply_time;
    public String share_url;
    public String audit_state;
    public String essence_state;
    public String top_state;
    public String lock_state;
    public String selected_state;
    public String upvote_state;
    public String follow_state;
    public String collection;
    public String browse_num;
    public String comment_num;
    public int upvote_num;
    public int bamen_dou_num;
    public int video_play_num;
    public ArrayList<ForumImage> list_b_img;
    public ArrayList<ForumVideo> list_b_video;
    public ArrayList<ForumApp> list_b_app;
    /** Set while the post's video plays in a list, and when it started (seconds). */
    public boolean isVideoPlaying;
    public long videoStartTime;

    public ArrayList<ForumImage> getList_b_img() {
        return list_b_img;
    }

    /** The post's images as the addresses an image grid shows; empty when it has none. */
    public ArrayList<PatternItem> getNewList_b_img() {
        ArrayList<PatternItem> items = new ArrayList<>();
        if (list_b_img != null) {
            for (ForumImage image : list_b_img) {
                items.add(new PatternItem(image.getImage_url()));
            }
        }
        return items;
    }
}
