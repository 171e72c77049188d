package com.torvenix.braroria.bean;

/**
 * A user who follows the video author: id, nickname and whether the author follows back
 * (follow_state 0 not followed, 1 followed, 2 each other).
 */
public class GVFansBean {
    private String user_id;
    private String user_nick;
    private int follow_state;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }


    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }
}
