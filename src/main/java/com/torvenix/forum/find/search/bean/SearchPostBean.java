/*
 * Holds one post found by the search, as one element of the list that the search_post_list request
 * answers. Most values are read-only, but four can change after the bean is built: the like state,
 * the like count, the playing flag and the playback start time. Its media comes as three lists.
 * Title images use this class's own nested type, while videos and images reuse ResourcesBean's
 * nested types.
 */
package com.torvenix.forum.find.search.bean;

import com.torvenix.forum.find.resources.bean.ResourcesBean;

import java.util.List;

/**
 * SearchPostBean of the forum, as its endpoint answers it.
 */
public class SearchPostBean {
    /**
     * Playback start position as a long, with a setter. It is 0 until something sets it.
     */
    private long videoStartTime;
    private String user_nick;
    private HeadFrameBean user_head_frame;
    /**
     * This and upvote_num are the only counts or states here with setters, so a like can be shown
     * in place without fetching the post again.
     */
    private String upvote_state;
    private int upvote_num;
    private String share_url;
    private String post_name;
    private String post_content_introduction;
    private boolean playing;
    private String new_head_url;
    private List<ListTitleImgBean> list_title_img;
    /**
     * These lists reuse ResourcesBean.VideoBean and ResourcesBean.ImgBean, so changing those
     * classes changes what this bean carries too.
     */
    private List<ResourcesBean.VideoBean> list_b_video;
    private List<ResourcesBean.ImgBean> list_b_img;
    private String id;
    private String create_time;
    private int comment_num;
    private int browse_num;
    /**
     * The counts are ints, while create_time and id stay Strings.
     */
    private int bamen_dou_num;

    public int getBamen_dou_num() {
        return bamen_dou_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public List<ResourcesBean.ImgBean> getList_b_img() {
        return list_b_img;
    }

    public List<ResourcesBean.VideoBean> getList_b_video() {
        return list_b_video;
    }

    public List<ListTitleImgBean> getList_title_img() {
        return list_title_img;
    }

    public String getNew_head_url() {
        return new_head_url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getPost_content_introduction() {
        return post_content_introduction;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getUpvote_num() {
        return upvote_num;
    }

    public void setUpvote_num(int upvote_num) {
        this.upvote_num = upvote_num;
    }

    public String getUpvote_state() {
        return upvote_state;
    }

    public void setUpvote_state(String upvote_state) {
        this.upvote_state = upvote_state;
    }

    public HeadFrameBean getUser_head_frame() {
        return user_head_frame;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    /**
     * Element type of list_title_img. It carries only an image url.
     */
    public static class ListTitleImgBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** The user's avatar frame. */
    public static class HeadFrameBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
