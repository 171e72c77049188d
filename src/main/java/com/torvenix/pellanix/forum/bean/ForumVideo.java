package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * A video of a post: its address and its cover image; while it plays, when it started (seconds).
 */
public class ForumVideo implements Serializable {
    public String b_video_url;
    public String b_img_url;
    public boolean isVideoPlaying;
    public long videoStartTime;
}
