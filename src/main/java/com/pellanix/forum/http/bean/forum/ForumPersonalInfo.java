package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import java.util.ArrayList;

/**
 * The user's forum profile as the personal centre answers it (userCenterData).
 */
public class ForumPersonalInfo {
    public String state;
    public String msg;
    public UserCenterData userCenterData;

    /** The user's avatar, head frame and titles. */
    public static class UserCenterData {
        public String new_head_url;
        public FrameImage user_head_frame;
        public ArrayList<TitleInfo> list_title_img;
    }
}
