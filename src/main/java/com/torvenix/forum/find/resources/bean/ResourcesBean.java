/*
 * Holds one page of the resources tab as a list of selected posts. Each post has its board,
 * author, text, counts, images and videos. Four fields can change after loading through setters:
 * upvote_state, upvote_num, playing and videoStartTime. The image and video types keep URLs and
 * sizes as strings, under different field names.
 */
package com.torvenix.forum.find.resources.bean;

import java.util.List;

/**
 * A page of the resources tab: its selected posts.
 */
public class ResourcesBean {
    /**
     * Null when the answer never filled it, so callers check before iterating.
     */
    private List<SelectedPostListBean> selected_post_list;

    public List<SelectedPostListBean> getSelected_post_list() {
        return selected_post_list;
    }

    /** A selected post: its board, author, text, images or video, and counts. */
    public static class SelectedPostListBean {
        private String id;
        private String b_forum_id;
        private String b_forum_name;
        private String b_forum_head_img_url;
        private String user_nick;
        private String new_head_url;
        private String post_name;
        private String post_content_introduction;
        private String share_url;
        /**
         * Kept as the raw string, with no parsing here.
         */
        private String create_time;
        /**
         * A string, so the upvote check compares text; it has a setter so a tap can flip it in
         * place.
         */
        private String upvote_state;
        /**
         * The counts are ints and read as 0 when unfilled; upvote_num is the only one with a
         * setter.
         */
        private int upvote_num;
        private int bamen_dou_num;
        private int browse_num;
        private int comment_num;
        /**
         * Images and videos are separate lists, and either may be null or empty.
         */
        private List<ImgBean> list_b_img;
        private List<VideoBean> list_b_video;
        /**
         * Both this flag and videoStartTime are set from outside; this class only stores them.
         */
        private boolean playing;
        private long videoStartTime;

        public String getId() {
            return id;
        }

        public String getB_forum_id() {
            return b_forum_id;
        }

        public String getB_forum_name() {
            return b_forum_name;
        }

        public String getB_forum_head_img_url() {
            return b_forum_head_img_url;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public String getNew_head_url() {
            return new_head_url;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getPost_content_introduction() {
            return post_content_introduction;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpvote_state() {
            return upvote_state;
        }

        public void setUpvote_state(String upvote_state) {
            this.upvote_state = upvote_state;
        }

        public int getUpvote_num() {
            return upvote_num;
        }

        public void setUpvote_num(int upvote_num) {
            this.upvote_num = upvote_num;
        }

        public int getBamen_dou_num() {
            return bamen_dou_num;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public List<ImgBean> getList_b_img() {
            return list_b_img;
        }

        public List<VideoBean> getList_b_video() {
            return list_b_video;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public long getVideoStartTime() {
            return videoStartTime;
        }

        public void setVideoStartTime(long videoStartTime) {
            this.videoStartTime = videoStartTime;
        }
    }

    /** An image of a post, with its size. */
    public static class ImgBean {
        private String b_img_url;
        /**
         * The size is a string and needs parsing before it is used as a number.
         */
        private String width;
        private String height;

        public String getB_img_url() {
            return b_img_url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /** A post's video: its address and its cover with the cover's size. */
    public static class VideoBean {
        /**
         * The cover fields use b_img_width and b_img_height, not width and height as in ImgBean,
         * so code that reads both types has to use the right getter.
         */
        private String b_video_url;
        private String b_img_url;
        private String b_img_width;
        private String b_img_height;

        public String getB_video_url() {
            return b_video_url;
        }

        public String getB_img_url() {
            return b_img_url;
        }

        public String getB_img_width() {
            return b_img_width;
        }

        public String getB_img_height() {
            return b_img_height;
        }
    }
}
