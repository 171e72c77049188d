package com.torvenix.forum.user.bean;

/**
 * One of the user's posts or videos in audit: where it goes, the audit state ("0" to "3"), the
 * audit's explanation and tips, and its cover (video first, else image).
 */
public class ToBePulishedData {
    private String title;
    private String forum_name;
    private String audit_state;
    private String audit_explain;
    private String audit_tips;
    private String create_time;
    private String target_type;
    private Media img_data;
    private Media video_data;

    public String getTitle() {
        return title;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public String getAudit_explain() {
        return audit_explain;
    }

    public String getAudit_tips() {
        return audit_tips;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTarget_type() {
        return target_type;
    }

    public Media getImg_data() {
        return img_data;
    }

    public Media getVideo_data() {
        return video_data;
    }

    /** A cover image, and for a video its address. */
    public static class Media {
        private String img_url;
        private String video_url;

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
