package com.torvenix.pellanix.forum.bean;

import java.util.ArrayList;

/**
 * One reward given to a post or comment.
 */
public class RewardRecordinfos {
    /** The titles (badges) the user wears. */
    public ArrayList<TitleInfo> list_title_img;
    public String id;
    public String bamen_dou_num;
    public String new_head_url;
    public String reward_words;
    public FrameImage user_head_frame;
    public String user_nick;
}
