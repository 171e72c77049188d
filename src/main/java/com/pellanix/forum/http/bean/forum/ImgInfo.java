package com.pellanix.forum.http.bean.forum;

/**
 * An image uploaded for a post: its public url and its size tag "w_<width>@h_<height>".
 */
public class ImgInfo {
    public String url;
    public String wh;
}
