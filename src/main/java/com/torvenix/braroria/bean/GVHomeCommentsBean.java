package com.torvenix.braroria.bean;

import java.util.List;

/**
 * A page of a video's comments and how many the video has.
 */
public class GVHomeCommentsBean {
    private int comment_num;
    private List<GVCommentBean> list;

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<GVCommentBean> getList() {
        return list;
    }

    public void setList(List<GVCommentBean> list) {
        this.list = list;
    }
}
