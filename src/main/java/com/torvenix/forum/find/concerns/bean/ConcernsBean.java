/*
 * Holds one post or video of a followed user as the endpoint returns it: author, board, text,
 * counts, share links, images and videos. Only four fields have setters: is_praise, praise_num,
 * playing and videoStartTime. Those four are the values the list can change after loading, and
 * every other field stays as it was filled. The nested types carry the head frame, the title
 * images, the post images and the videos, each as URL strings, with sizes also held as strings.
 */
package com.torvenix.forum.find.concerns.bean;

import java.util.List;

/**
 * ConcernsBean of the forum, as its endpoint answers it.
 */
public class ConcernsBean {
    private String video_share_url;
    private List<VideoListBean> video_list;
    /**
     * Set and read back only through its accessors; nothing in this class computes it.
     */
    private long videoStartTime;
    private String user_nick;
    private String user_id;
    private String user_head_url;
    private List<TitleListBean> title_list;
    private String title;
    private String target_id;
    /**
     * A string, so callers compare it as text and not as a number.
     */
    private String state;
    /**
     * The counts are ints, so a value that is never filled reads as 0, not null.
     */
    private int reply_num;
    private int praise_num;
    private String post_share_url;
    /**
     * A flag the list sets on the row whose video is playing; it has no link to any other field
     * here.
     */
    private boolean playing;
    private int play_num;
    /**
     * Held as a String, not a boolean, so the praised check compares text.
     */
    private String is_praise;
    private String introduction;
    private List<ImgListBean> img_list;
    private HeadFrameBean head_frame;
    private String forum_name;
    private String forum_id;
    private String forum_icon;
    private int dou_num;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public int getDou_num() {
        return dou_num;
    }

    public String getForum_icon() {
        return forum_icon;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getForum_name() {
        return forum_name;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public int getPlay_num() {
        return play_num;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getPost_share_url() {
        return post_share_url;
    }

    public int getPraise_num() {
        return praise_num;
    }

    /**
     * Changed together with setIs_praise, so a praise toggle updates both the state and the count
     * shown.
     */
    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public String getState() {
        return state;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public List<TitleListBean> getTitle_list() {
        return title_list;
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

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    /**
     * HeadFrameBean and TitleListBean both hold only a url.
     */
    public static class HeadFrameBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class TitleListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The sizes are strings and need parsing before any layout arithmetic.
     */
    public static class ImgListBean {
        private String img_url;
        private String img_weight;
        private String img_height;

        public String getImg_url() {
            return img_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public String getImg_height() {
            return img_height;
        }
    }

    /**
     * Has the same cover fields as ImgListBean plus video_url, but it is a separate type with no
     * shared base.
     */
    public static class VideoListBean {
        private String video_url;
        private String img_url;
        private String img_weight;
        private String img_height;

        public String getVideo_url() {
            return video_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_weight() {
            return img_weight;
        }

        public String getImg_height() {
            return img_height;
        }
    }
}
