package braroria.media;

import android.app.Activity;
import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Holds the player of a list page (the user's released videos): a page that is left releases it,
 * and the next one that plays creates its own again.
 */
public class VideoPlayHelper {
    public BraroRiaView playerManager;

    /** Stops and releases the player, if the page has one. */
    public void releasePlayer() {
        if (playerManager != null) {
            playerManager.stop();
            playerManager.release();
        }
    }

    /**
     * Shows a list's post video large: the list's own player (playerView) goes full screen and
     * plays videoUrl, from where it is if it already plays. The post's title, text and share link
     * stay on the post's page.
     */
    public static void openVideoDetail(Activity activity, String id, String type, String videoUrl, String coverUrl,
                                       View playerView, int width, int height, String postId, String title,
                                       String introduction, String coverHeight, String shareUrl) {
        if (activity == null || !(playerView instanceof VideoView)) {
            return;
        }
        VideoView player = (VideoView) playerView;
        if (!player.isPlaying()) {
            player.setUrl(videoUrl);
            player.start();
        }
        player.startFullScreen();
    }
}
