package com.torvenix.braroria.weiget.caijian;

/**
 * Limits of the video cutting screens.
 */
public class FinalConstants {
    /**
     * Largest video size in MB that may be uploaded; MainVM sets it from the "videoSizeLimit" of
     * the forum settings, 80 when that value can't be read.
     */
    public static int VIDEOSIZE = 80;
}
