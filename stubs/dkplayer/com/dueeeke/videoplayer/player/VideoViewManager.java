// Stand-in for dkplayer (not served): remembers one player per tag so that it can be released from elsewhere.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView> players = new HashMap<>();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /** Puts the player under the tag, in place of the one there before. */
    public void add(VideoView videoView, String tag) {
        players.put(tag, videoView);
    }

    public void releaseByTag(String tag) {
        VideoView videoView = players.remove(tag);
        if (videoView != null) {
            videoView.release();
        }
    }
}
