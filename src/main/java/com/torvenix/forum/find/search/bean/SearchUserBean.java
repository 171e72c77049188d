package com.torvenix.forum.find.search.bean;

import com.pellanix.forum.http.bean.forum.SearchUserData;

import java.util.ArrayList;

/**
 * A page of users found by a search.
 */
public class SearchUserBean {
    public String state;
    public String msg;
    private String user_nick;
    private String user_id;
    private String user_head_url;
    private String release_num;
    private String praise_num;
    private HeadFrameBean head_frame;
    private String follow_state;
    public SearchUserPage data;

    public String getFollow_state() {
        return follow_state;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getRelease_num() {
        return release_num;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    /** A found user's head frame. */
    public static class HeadFrameBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** A page of found users (the board search answers them as moderators' list). */
    public static class SearchUserPage {
        public ArrayList<SearchUserData> list_moderator;
    }
}
