/*
 * Holds an author's profile page as plain fields with getters and setters and no logic: nickname,
 * head image, head frame, a list of title badges, nine int counters and the int follow flag. Unset
 * counters read as 0 and unset references read as null.
 */
package com.torvenix.braroria.bean;

import java.util.List;

/**
 * A video author's page data: counts of videos, likes, follows, audits and profit, the title badges, and whether the user follows the author (is_follow 1).
 */
public class GVUserBean {
    private String user_nick;
    private String head_url;
    private BraroRiaHeadframeBean head_frame;
    /**
     * Uses the nested TitleInfosBean below, not the top-level TitleInfos or GVTitleInfos, even
     * though TitleInfos has the same three fields; a list of one type cannot be passed where a
     * list of the other is expected.
     */
    private List<TitleInfosBean> title_infos;
    /**
     * praise_num and like_num are separate counters, and neither is derived from the other here.
     */
    private int praise_num;
    /**
     * user_follow_num and follow_user_num are two distinct counts with mirrored names, so swapping
     * their getters would swap the numbers shown.
     */
    private int user_follow_num;
    private int follow_user_num;
    private int video_num;
    private int like_num;
    private int comment_num;
    /**
     * audit_pass_num and in_audit_num hold two review counts separately, and nothing here keeps
     * them in step with video_num.
     */
    private int audit_pass_num;
    private int in_audit_num;
    private int profit_num;
    /**
     * An int rather than a boolean, so the caller has to handle values other than 1, and an unset
     * flag reads as 0.
     */
    private int is_follow;

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public BraroRiaHeadframeBean getHead_frame() {
        return head_frame;
    }

    public void setHead_frame(BraroRiaHeadframeBean head_frame) {
        this.head_frame = head_frame;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public void setTitle_infos(List<TitleInfosBean> title_infos) {
        this.title_infos = title_infos;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getUser_follow_num() {
        return user_follow_num;
    }

    public void setUser_follow_num(int user_follow_num) {
        this.user_follow_num = user_follow_num;
    }

    public int getFollow_user_num() {
        return follow_user_num;
    }

    public void setFollow_user_num(int follow_user_num) {
        this.follow_user_num = follow_user_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getAudit_pass_num() {
        return audit_pass_num;
    }

    public void setAudit_pass_num(int audit_pass_num) {
        this.audit_pass_num = audit_pass_num;
    }

    public int getIn_audit_num() {
        return in_audit_num;
    }

    public void setIn_audit_num(int in_audit_num) {
        this.in_audit_num = in_audit_num;
    }

    public int getProfit_num() {
        return profit_num;
    }

    public void setProfit_num(int profit_num) {
        this.profit_num = profit_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * A title badge of the user: its image and size.
     */
    public static class TitleInfosBean {
        private String url;
        private String height;
        private String weight;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
