package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * The frame drawn around a user's avatar.
 */
public class FrameImage implements Serializable {
    public String url;
}
