package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * An image of a post: its address (b_img_url, which a screen may size down), the address of the
 * full image and its size in pixels (as the server sends them, text).
 */
public class ForumImage implements Serializable {
    public String b_img_url;
    public String original_url;
    public String width;
    public String height;

    public String getImage_url() {
        return b_img_url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "ForumImage{b_img_url=" + b_img_url + ", width=" + width + ", height=" + height + "}";
    }
}
