package com.calsator.libs.bean;

import java.io.Serializable;

/** The tracking URLs to call once the video has played so far (progress in percent). */
public class VideoPlayProgressBean implements Serializable {
    public int progress;
    public String[] urls;
    public boolean reported;
}
