package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TitleInfo;

import com.torvenix.pellanix.forum.bean.FrameImage;
import java.util.ArrayList;

/**
 * SearchUserData of the forum, as its endpoint answers it.
 */
public class SearchUserData {
    /** The titles (badges) the user wears. */
    public ArrayList<TitleInfo> list_title_img;
    public String new_head_url;
    public String post_num;
    public FrameImage user_head_frame;
    public String user_nick;
}
