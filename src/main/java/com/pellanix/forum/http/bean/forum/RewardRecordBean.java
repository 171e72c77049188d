package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.RewardRecordinfos;

import java.util.ArrayList;

/**
 * A page of a post's rewards (data) and how many there are.
 */
public class RewardRecordBean {
    public String state;
    public String msg;
    public ArrayList<RewardRecordinfos> data;
    public int size;
}
