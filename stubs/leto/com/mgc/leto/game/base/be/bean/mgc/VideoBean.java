// Stand-in for the mini-game SDK (not served): the video part of an ad, a plain holder.
package com.mgc.leto.game.base.be.bean.mgc;

public class VideoBean {
    public int xmltype;
    public String vastxml;
    public String videourl;
    public String iconurl;
    public String title;
    public String desc;
    public int duration;
    public int width;
    public int height;
    public VideoExt ext;
}
