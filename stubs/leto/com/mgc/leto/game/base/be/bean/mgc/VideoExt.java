// Stand-in for the mini-game SDK (not served): the end-card part of a video ad, a plain holder.
package com.mgc.leto.game.base.be.bean.mgc;

public class VideoExt {
    public String preimgurl;
    public String endhtml;
    public String endimgurl;
    public String endiconurl;
    public String endtitle;
    public String enddesc;
    public String endbuttonurl;
    public String endbutton;
    public long endcomments;
    public long endrating;
}
