package com.pellanix.forum.http.bean.forum;

/**
 * How many images and animated images a post may hold, and the hint to show.
 */
public class CheckGifInfo {
    public String state;
    public String msg;
    public int img_max;
    public int gif_max;
    public String hints;
}
