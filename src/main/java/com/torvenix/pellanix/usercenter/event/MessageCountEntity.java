package com.torvenix.pellanix.usercenter.event;

/**
 * The unread counts of the message center (replies, praises, their total, notices, system
 * messages), kept once for the app: the message list fills it and the screens read it for their
 * badges.
 */
public class MessageCountEntity {
    private static final MessageCountEntity INSTANCE = new MessageCountEntity();

    private int replyNum;
    private int praiseNum;
    private int replyPraiseTotalNum;
    private int noticeNum;
    private int systemNum;

    public static MessageCountEntity getInstance() {
        return INSTANCE;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getReplyPraiseTotalNum() {
        return replyPraiseTotalNum;
    }

    public void setReplyPraiseTotalNum(int replyPraiseTotalNum) {
        this.replyPraiseTotalNum = replyPraiseTotalNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public int getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(int systemNum) {
        this.systemNum = systemNum;
    }
}
