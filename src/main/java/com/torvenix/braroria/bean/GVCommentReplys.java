package com.torvenix.braroria.bean;

import java.util.List;

/**
 * A page of the replies to a comment, and how many replies it has.
 */
public class GVCommentReplys {
    private int reply_num;
    private List<GVCommentBean> list;

    public int getReply_num() {
        return reply_num;
    }

    public List<GVCommentBean> getList() {
        return list;
    }
}
