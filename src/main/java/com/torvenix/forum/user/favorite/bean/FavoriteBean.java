/*
 * Holds one saved item. It carries the author's nick, avatar, head frame and title badges, the
 * forum name and icon, the item's title, introduction and state, its counts, and its media as two
 * lists, images and videos. Every field is read-only, since no setter exists, so a like made
 * elsewhere cannot be written back into this bean. Media sizes are Strings and must be parsed
 * before use.
 */
package com.torvenix.forum.user.favorite.bean;

import java.util.List;

/**
 * FavoriteBean of the forum, as its endpoint answers it.
 */
public class FavoriteBean {
    private List<VideoListBean> video_list;
    private String user_nick;
    private String user_head_url;
    private List<TitleListBean> title_list;
    private String title;
    /**
     * The item's id as a String. The counts below are ints, while is_praise and state stay
     * Strings.
     */
    private String target_id;
    private String state;
    private int reply_num;
    private int praise_num;
    /**
     * A String flag, unlike praise_num, which is an int. Neither can change once the bean is
     * built.
     */
    private String is_praise;
    private String introduction;
    private List<ImgListBean> img_list;
    /**
     * The head frame and title badges use this class's own nested types, not those of
     * SearchPostBean or ForumUserData.
     */
    private HeadFrameBean head_frame;
    private String forum_name;
    private String forum_icon;
    private int dou_num;
    private String create_time;
    private int browse_num;

    public int getBrowse_num() {
        return browse_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDou_num() {
        return dou_num;
    }

    public String getForum_icon() {
        return forum_icon;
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

    public int getPraise_num() {
        return praise_num;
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

    public String getUser_nick() {
        return user_nick;
    }

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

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
     * The size values are Strings. For example, img_weight "720" and img_height "1280" parse to a
     * ratio of 0.5625.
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
     * A video entry: its address plus a cover image, whose size fields have the same names and
     * String type as ImgListBean's.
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
