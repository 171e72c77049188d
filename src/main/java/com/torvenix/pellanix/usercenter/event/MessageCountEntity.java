package com.torvenix.pellanix.usercenter.event;

/**
 * The unread counts of the message center (replies, praises, their total, notices, system
 * messages), kept once for the app: the message list fills it and the screens read it for their
 * badges.
 */
public class MessageCountEntity {
    private static final MessageCountEntity INSTANCE = new MessageCountEntity();

    private long replyNum;
    private long praiseNum;
    private long replyPraiseTotalNum;
    private long noticeNum;
    private long systemNum;

    public static MessageCountEntity getInstance() {
        return INSTANCE;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public long getReplyPraiseTotalNum() {
        return replyPraiseTotalNum;
    }

    public void setReplyPraiseTotalNum(long replyPraiseTotalNum) {
        this.replyPraiseTotalNum = replyPraiseTotalNum;
    }

    public long getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(long noticeNum) {
        this.noticeNum = noticeNum;
    }

    public long getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(long systemNum) {
        this.systemNum = systemNum;
    }
}
