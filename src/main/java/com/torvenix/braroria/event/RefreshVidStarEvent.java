/*
 * Plain holder of a video id, a list row position and a star count; until their setters run, the
 * id reads null and both numbers read 0.
 */
package com.torvenix.braroria.event;

/**
 * Posted when a video's like count changes.
 */
public class RefreshVidStarEvent {
    private String videoId;
    private int position;
    private int starNum;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }
}
